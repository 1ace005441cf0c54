/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.solverex.perk.widget.popwindow;

public final class PopupUtils {
}
