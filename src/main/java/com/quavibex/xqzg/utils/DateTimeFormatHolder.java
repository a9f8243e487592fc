/*
 * Gives each thread its own SimpleDateFormat for "yyyy-MM-dd HH:mm", created on first use.
 */
package com.quavibex.xqzg.utils;

import java.text.SimpleDateFormat;

final class DateTimeFormatHolder extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
