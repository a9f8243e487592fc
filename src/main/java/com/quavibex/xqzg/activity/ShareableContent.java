/*
 * Contract for content that can supply a default title.
 */
package com.quavibex.xqzg.activity;

public interface ShareableContent {
    String getDefaultTitle();
}
