/*
 * Gives each thread its own MM月dd日 SimpleDateFormat, created on first get(), since instances must
 * not be shared.
 */
package com.quavibex.xqzg.utils;

import java.text.SimpleDateFormat;

final class MonthDayFormatHolder extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("MM月dd日");
    }
}
