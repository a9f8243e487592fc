/*
 * Reacts to function clicks by showing the fragment's customer service view, but only for the
 * "wnAssistant" key. Any other key, including null, is ignored because equals is called on the
 * literal.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.adapter.FunctionAdapter;

class HomeCareerAssistantListener implements FunctionAdapter.OnFunctionClickListener {
    
    final HomeCareerFragment fragment;

    HomeCareerAssistantListener(HomeCareerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFunctionClick(String function) {
        if ("wnAssistant".equals(function)) {
            fragment.customerServiceView.show();
        }
    }
}
