/*
 * Page factory that returns a new GoodsPage on each call; createPage never uses the held fragment.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.widget.viewpager.GoodsPage;
import com.quavibex.xqzg.widget.viewpager.PageFactory;

class GoodsStoryViewFactory implements PageFactory<GoodsPage> {
    
    final GoodsStoryFragment fragment;

    GoodsStoryViewFactory(GoodsStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public GoodsPage createPage() {
        return new GoodsPage();
    }
}
