/*
 * Declares two public int constants, marginSmall and marginLarge, with no behavior.
 */
package com.belvitec.comm;

public final class DimenRes {
	public static final int marginSmall=0x7f060000;

    public static final int marginLarge=0x7f060001;
}
