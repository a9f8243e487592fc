/*
 * Opens the category screen for a home category row's catId; bindCategory attaches a new instance
 * to the row background on each bind.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.HomeNewDirectSaleBean;
import com.quavibex.xqzg.utils.Navigator;

class ShopClickListener implements View.OnClickListener {
    final HomeListAdapter owner;
    final HomeNewDirectSaleBean sale;

    ShopClickListener(HomeListAdapter owner, HomeNewDirectSaleBean sale) {
        this.owner = owner;
        this.sale = sale;
    }

    @Override
    public void onClick(View view) {
        Navigator.openCategory(owner.context, sale.getCatId());
    }
}
