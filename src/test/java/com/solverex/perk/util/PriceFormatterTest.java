/*
 * Checks that PriceFormatter.formatTwoDecimals always gives exactly two decimals with rounding,
 * and that CommonUtils.getStringFormatted puts such a value into a price label.
 */
package com.solverex.perk.util;

import static org.junit.Assert.assertEquals;

import com.solverex.perk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceFormatterTest {

    @Test
    public void pricesShowExactlyTwoDecimalsRounded() {
        assertEquals("3.00", PriceFormatter.formatTwoDecimals(3));
        assertEquals("0.50", PriceFormatter.formatTwoDecimals(0.5));
        assertEquals("1.23", PriceFormatter.formatTwoDecimals(1.234));
        // 19.999 rounds up across the integer boundary to 20.00, which shows that rounding carries
        // into the integer part.
        assertEquals("20.00", PriceFormatter.formatTwoDecimals(19.999));
    }

    @Test
    public void aPriceFillsTheXXXXTokenOfItsLabel() {
        // Both labels yield a ¥ sign followed by the argument unchanged, so the argument must
        // already be formatted.
        assertEquals("¥19.90", CommonUtils.getStringFormatted(R.string.order_price12, "19.90"));
        assertEquals("¥3.00", CommonUtils.getStringFormatted(R.string.order_price3, PriceFormatter.formatTwoDecimals(3)));
    }
}
