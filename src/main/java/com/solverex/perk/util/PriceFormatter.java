/*
 * Formats a price to exactly two decimals, so 3.5 becomes 3.50; DecimalFormat rounds half-even.
 */
package com.solverex.perk.util;

import java.text.DecimalFormat;

/**
 * 格式化价格
 */

public class PriceFormatter {
    public static String formatTwoDecimals(double price) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(price);
    }
}
