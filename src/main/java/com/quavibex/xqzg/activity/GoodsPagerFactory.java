/*
 * Page factory for the goods detail pager that builds a new GoodsPage on each createPage call.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.viewpager.GoodsPage;
import com.quavibex.xqzg.widget.viewpager.PageFactory;

class GoodsPagerFactory implements PageFactory{
    private final GoodsDetailActivityBackup activity;

    GoodsPagerFactory(GoodsDetailActivityBackup activity) {
        this.activity = activity;
    }

    @Override
    public GoodsPage createPage() {
        return new GoodsPage();
    }
}
