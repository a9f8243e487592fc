/*
 * Builds an explicit Intent for the given class with the boolean extra INTENT_FLAG_SOURCE set to
 * true.
 */
package com.quavibex.xqzg.utils;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {
    public static Intent newIntentWithSource(Context packageContext, Class clazz) {
        Intent intent = new Intent(packageContext, clazz);
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        return intent;
    }
}
