/*
 * Defines five public static int constants with no behavior, read by other code.
 */
package com.belvitec.comm;

public final class ColorRes {
	
	public static final int colorOne=0x7f050001;
	public static final int colorTwo=0x7f050000;
	public static final int colorThree=0x7f050002;
	public static final int colorFour=0x7f050003;
	public static final int colorFive=0x7f050004;

}
