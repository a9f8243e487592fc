package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.LinkTextView;

/**
 * Opens the user agreement page when its words are tapped on the register screen.
 */
class RegAgreementClickListener implements LinkTextView.AgreementClickListener {
    final RegActivity activity;

    RegAgreementClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String agreement) {
        // Every agreement link opens the same page; the tapped agreement text is never read.
        Navigator.openWebPage(activity, EnvConfig.getProtoPageUrl());
    }
}
