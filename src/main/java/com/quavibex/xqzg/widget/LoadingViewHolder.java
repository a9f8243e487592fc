/*
 * Holds a list row whose item view must itself be a LoadingView; any other view fails the cast.
 */
package com.quavibex.xqzg.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    LoadingView loadingView;

    public LoadingViewHolder(View itemView) {
        super(itemView);

        this.loadingView = (LoadingView) itemView;
    }
}
