/*
 * Adapter that shows one text row for each entry of the dialog's items array, sharing the dialog's
 * lazily created inflater and its ItemHolder type.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavibex.xqzg.R;

class DialogListAdapter extends BaseAdapter {
	final CustomDialog dialog;
	
	DialogListAdapter(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		// Null items counts as zero rows, so getView is never asked for a position.
		return this.dialog.items != null ? this.dialog.items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (this.dialog.inflater == null) {
			this.dialog.inflater = (LayoutInflater) dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// A new row is inflated with a holder in its tag; a recycled row reuses its holder, so
		// only the text is reset for each position.
		if (convertView == null) {
			convertView = this.dialog.inflater.inflate(R.layout.custom_split_dialog_list_item, null);
			// ItemHolder is an inner class, so it must be created through the dialog instance.
			CustomDialog.ItemHolder holder = dialog.new ItemHolder();
			holder.itemText = (TextView) convertView.findViewById(R.id.split_text);
			convertView.setTag(holder);
		}

		CustomDialog.ItemHolder holder = (CustomDialog.ItemHolder) convertView.getTag();
		holder.itemText.setText(dialog.items[position]);
		return convertView;
	}
}
