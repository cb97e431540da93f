/*
 * Does decimal arithmetic on doubles by passing each through Double.toString into a BigDecimal, so
 * values like 0.1 are handled as the decimals they print as, then turns the result back into a
 * double.
 */
package com.norredor.app.mvc.global.controller.utils;

import java.math.BigDecimal;

/**
 * 金额精确计算(BigDecimal)
 * roundingMode取BigDecimal.ROUND_*
 */
public class CapacityFormatter {

    public static double div(double v1, double v2, int scale, int roundingMode) {
        // divide throws ArithmeticException when v2 is zero; otherwise the quotient is rounded to
        // scale digits, e.g. 10 / 3 at scale 2 with ROUND_HALF_UP gives 3.33.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, roundingMode).doubleValue();
    }

    public static double divFormat(double v1, double v2, int scale, int roundingMode) {
        return div(v1, v2, scale, roundingMode);
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double subFormat(double v1, double v2, int scale, int roundingMode) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).setScale(scale, roundingMode).doubleValue();
    }

    public static double mul(double v1, double v2, int scale, int roundingMode) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).setScale(scale, roundingMode).doubleValue();
    }
}
