/*
 * Declares an empty final class with no members of its own.
 */
package com.tordalia.misc;

public final class Placeholder {
}
