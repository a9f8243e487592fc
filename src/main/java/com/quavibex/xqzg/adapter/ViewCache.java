/*
 * Finds child views by id and memoises them in a SparseArray kept as the parent's tag, so repeated
 * lookups skip findViewById.
 */
package com.quavibex.xqzg.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {

    public static <T extends View> T findCachedView(final View parent,
                                                    final int id) {

        // Requires that the parent's tag is unused or already this cache; any other tag type fails
        // this cast.
        SparseArray<View> cachedViews = (SparseArray<View>) parent.getTag();

        if (null == cachedViews) {

            cachedViews = new SparseArray<View>();
            parent.setTag(cachedViews);
        }

        View view = cachedViews.get(id);

        if (null == view) {
            view = parent.findViewById(id);
            cachedViews.put(id, view);
        }

        return (T) view;
    }
}
