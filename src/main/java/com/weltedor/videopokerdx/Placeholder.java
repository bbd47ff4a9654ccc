/*
 * Declares an empty final class with no members or behaviour.
 */
package com.weltedor.videopokerdx;

public final class Placeholder {
}
