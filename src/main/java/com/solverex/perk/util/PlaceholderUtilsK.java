/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.solverex.perk.util;

public final class PlaceholderUtilsK {
}
