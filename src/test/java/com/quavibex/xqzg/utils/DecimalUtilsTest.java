/*
 * Exact equality is checked. Plain doubles give 0.30000000000000004 and 3.3000000000000003 here,
 * so a zero delta catches either.
 */
package com.quavibex.xqzg.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalUtilsTest {
    @Test
    public void addsAndMultipliesPricesWithoutBinaryRoundingErrors() {
        assertEquals(0.3, DecimalUtils.add2(0.1, 0.2), 0);
        assertEquals(3.3, DecimalUtils.multiply2(1.1, 3), 0);
    }
}
