package com.solverex.perk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void pricesShowExactlyTwoDecimalsRounded() {
        assertEquals("3.00", PriceFormatter.formatTwoDecimals(3));
        assertEquals("0.50", PriceFormatter.formatTwoDecimals(0.5));
        assertEquals("1.23", PriceFormatter.formatTwoDecimals(1.234));
        assertEquals("20.00", PriceFormatter.formatTwoDecimals(19.999));
    }
}
