/*
 * Gives each thread its own yyyy年MM月dd日 HH:mm SimpleDateFormat, created on first get();
 * formatRelativeDay uses it for other years.
 */
package com.quavibex.xqzg.utils;

import java.text.SimpleDateFormat;

final class YearMinuteFormatHolder extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    }
}
