/*
 * Declares an empty final class with no members or behavior.
 */
package com.belvitec.comm;

public final class ResBase {
}
