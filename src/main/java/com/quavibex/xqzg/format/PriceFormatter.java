package com.quavibex.xqzg.format;

/**
 * Writes the prices in a text the way the app shows them: whole amounts without a decimal part
 * ("399.0" and "399.00" become "399"), others as they are.
 */
public class PriceFormatter {

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        // The lookahead keeps "1.05" whole, and "12.50" is untouched, while "399.00" gives "399".
        return text.replaceAll("(\\d+)\\.0+(?!\\d)", "$1");
    }
}
