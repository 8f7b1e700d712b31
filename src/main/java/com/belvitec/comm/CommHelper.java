/*
 * A final class with no members, holding no state or behaviour.
 */
package com.belvitec.comm;

public final class CommHelper {
}
