/*
 * Declares the single public int constant appIcon; the class has no behavior.
 */
package com.belvitec.comm;

public final class DrawableRes {
    public static final int appIcon=0x7f020000;
}
