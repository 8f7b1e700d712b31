/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.belvitec.comm;

class Placeholder {
}
