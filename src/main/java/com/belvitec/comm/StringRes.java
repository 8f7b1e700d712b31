/*
 * Declares the single public int constant appName; the class has no behavior.
 */
package com.belvitec.comm;

public final class StringRes {

    public static final int appName=0x7f070000;
}
