package com.torteren.secondmoveliveproject.utils;

import java.math.BigDecimal;

public final class NumberFormatUtil {
    private NumberFormatUtil() {
    }

    /** A count as shown: up to 9999 as it is, above that in 万 with one decimal. */
    public static String format(Object value) {
        if (value == null) return "0";
        BigDecimal number;
        try {
            number = new BigDecimal(value.toString());
        } catch (NumberFormatException e) {
            return value.toString();
        }
        if (number.compareTo(BigDecimal.valueOf(10000)) < 0) return number.stripTrailingZeros().toPlainString();
        return number.divide(BigDecimal.valueOf(10000), 1, BigDecimal.ROUND_DOWN).toPlainString() + "万";
    }
}
