/*
 * Page factory for the guide pager that builds a new GuidePage each time createPage is called.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.viewpager.GuidePage;
import com.quavibex.xqzg.widget.viewpager.PageFactory;

class GuidePagerFactory implements PageFactory{
    private final GuideActivity activity;

    GuidePagerFactory(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public GuidePage createPage() {
        return new GuidePage();
    }
}
