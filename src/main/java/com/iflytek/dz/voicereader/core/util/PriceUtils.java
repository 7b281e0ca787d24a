/*
 * Does money arithmetic on floats through BigDecimal values built from Float.toString, so the
 * float's short decimal text is used rather than its binary expansion; format, finalPrice and
 * calcCouponPrice only delegate.
 */
package com.iflytek.dz.voicereader.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceUtils {

    public static String formatPrice(float price) {
        // Rounds half up to two places: 12.345f gives "12.35", 5f gives "5.00".
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(String price) {
        // parseFloat throws NumberFormatException on non-numeric text.
        return formatPrice(Float.parseFloat(price));
    }

    public static String format(float price) {
        return formatPrice(price);
    }

    public static float subtract(float price, float coupon) {
        // 9.9f minus 3.3f is computed as decimal 9.9 - 3.3 = 6.6 before converting back to float.
        return new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(coupon))).floatValue();
    }

    public static float finalPrice(float price, float coupon) {
        return subtract(price, coupon);
    }

    public static float calcCouponPrice(float price, float coupon) {
        return subtract(price, coupon);
    }
}
