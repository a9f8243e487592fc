/*
 * Holds a reference to HomeDirectSelectFragment and implements EmptyCallback without declaring any
 * members of its own.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.fragment.callback.EmptyCallback;

class HomeDirectSelectListener implements EmptyCallback {
    
    final HomeDirectSelectFragment fragment;

    HomeDirectSelectListener(HomeDirectSelectFragment fragment) {
        this.fragment = fragment;
    }
}
