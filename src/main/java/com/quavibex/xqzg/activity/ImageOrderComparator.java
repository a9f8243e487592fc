/*
 * Orders goods description entries by their position field in ascending order, so a sorted list
 * follows the index each entry was given.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.model.SimpleGoodDesc;

import java.util.Comparator;

class ImageOrderComparator implements Comparator{
    private final GoodsDetailActivityBackup activity;

    ImageOrderComparator(GoodsDetailActivityBackup activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDesc((SimpleGoodDesc) o1, (SimpleGoodDesc)o2);
    }

    public int compareDesc(SimpleGoodDesc o1, SimpleGoodDesc o2) {
        // Subtraction gives the sign: positions 2 and 5 yield -3, so 2 sorts first.
        return o1.getPosition() - o2.getPosition();
    }
}
