/*
 * Declares two public int constants, slideInAnim and fadeOutAnim, with no behavior.
 */
package com.belvitec.comm;

public final class AnimRes {
    public static final int slideInAnim=0x7f040000;

    public static final int fadeOutAnim=0x7f040001;
}
