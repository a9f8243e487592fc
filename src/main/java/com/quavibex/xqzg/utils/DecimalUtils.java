/*
 * Adds or multiplies doubles through BigDecimal values built from each number's decimal string, so
 * 0.1 + 0.2 returns 0.3 rather than 0.30000000000000004, and 1.1 * 3 returns 3.3; the result is
 * converted back to double.
 */
package com.quavibex.xqzg.utils;

import java.math.BigDecimal;

public class DecimalUtils {

    public static double add2(double d1, double d2){
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

    public static double multiply2(double d1, double d2){
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }
}
