/*
 * Declares the single public int constant mainLayout; the class has no behavior.
 */
package com.belvitec.comm;

public final class LayoutRes {
    public static final int mainLayout=0x7f030000;
}
