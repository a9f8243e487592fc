package com.quavibex.xqzg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the RecyclerView adapters whose rows are plain Holders.
 */
public abstract class BaseRcvAdapter extends RecyclerView.Adapter<BaseRcvAdapter.Holder> {

	/**
	 * Holds nothing but itemView, so each subclass binds its own views.
	 */
	public static class Holder extends RecyclerView.ViewHolder {
		public Holder(View itemView) {
			super(itemView);
		}
	}
}
