/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.solverex.perk.activity.my;

public final class MyActivityPlaceholder {
}
