/*
 * Binds a list to RecyclerView rows. onCreateViewHolder inflates getLayoutResId(viewType) into a
 * BaseViewHolder, and onBindViewHolder passes the holder, position and item to convert.
 */
package com.quavibex.xqzg.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list of items: each row is inflated from getLayoutResId(viewType) and filled by
 * convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
	protected final int layoutResId;
	protected final List<T> data;

	public BaseRecyclerAdapter(int layoutResId, List<T> data) {
		this.layoutResId = layoutResId;
		this.data = data;
	}

	protected abstract void convert(BaseViewHolder helper, int position, T item);

	protected T getItem(int position) {
		return data.get(position);
	}

	/**
	 * Every view type uses the same layout unless a subclass overrides this.
	 */
	protected int getLayoutResId(int itemViewType) {
		return layoutResId;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated with the parent's layout params but not attached, since RecyclerView
		// attaches it.
		return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false));
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		convert(holder, position, getItem(position));
	}

	@Override
	public int getItemCount() {
		// Null data counts as no rows, so getItem is never reached for it.
		return data == null ? 0 : data.size();
	}
}
