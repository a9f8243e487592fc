/*
 * Orders goods description entries by ascending id, casting each argument to SimpleGoodDesc.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.model.SimpleGoodDesc;

import java.util.Comparator;

class GoodsDescComparator implements Comparator {
    final GoodsDetailActivity activity;

    GoodsDescComparator(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public int compare(Object a, Object b) {
        SimpleGoodDesc one = (SimpleGoodDesc) a;
        SimpleGoodDesc two = (SimpleGoodDesc) b;
        return compareDesc(one, two);
    }

    public int compareDesc(SimpleGoodDesc o1, SimpleGoodDesc o2) {
        // GoodsImageLoadRunnable sets each id to the entry's list index, so this sort restores the
        // original order. Subtraction is safe for small non-negative ids.
        return o1.getId() - o2.getId();
    }
}
