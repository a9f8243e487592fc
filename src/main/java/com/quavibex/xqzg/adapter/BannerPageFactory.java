/*
 * Supplies banner pages to ConvenientBanner: bindBanner passes this factory to setPages, and each
 * createPage call returns a new BannerItem.
 */
package com.quavibex.xqzg.adapter;

import com.quavibex.xqzg.widget.viewpager.BannerItem;
import com.quavibex.xqzg.widget.viewpager.PageFactory;

class BannerPageFactory implements PageFactory {
    final HomeListAdapter owner;

    BannerPageFactory(HomeListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Object createPage() {
        return newPage();
    }

    public BannerItem newPage() {
        return new BannerItem();
    }
}
