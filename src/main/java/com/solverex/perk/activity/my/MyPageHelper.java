/*
 * Declares an empty final class with no members.
 */
package com.solverex.perk.activity.my;

public final class MyPageHelper {
}
