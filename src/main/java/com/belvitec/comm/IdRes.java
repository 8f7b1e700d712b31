/*
 * Declares the single public int constant primaryId; the class has no behavior.
 */
package com.belvitec.comm;

public final class IdRes {
    public static final int primaryId=0x7f080000;
}
