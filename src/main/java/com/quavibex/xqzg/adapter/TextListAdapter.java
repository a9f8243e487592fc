/*
 * Shows a list of strings, one text row each, choosing a row layout per item: the item equal to
 * the logout text gets type 3, and all others type 1. createTextHolder inflates the layout for the
 * type, and bindText sets the text and, when a callback is set, a listener that reports the row's
 * current position.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

import java.util.ArrayList;

public class TextListAdapter extends RecyclerView.Adapter {

    private ArrayList<String> items;
    private Context context;

    public TextListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindText((TextViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Must be set before rows bind; rows bound while it is null get no click listener.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public TextViewHolder createTextHolder(ViewGroup parent, int viewType) {
        TextViewHolder textViewHolder = null;
        // The type picks one of three item layouts, all bound through the same tv_item text view.
        switch (viewType) {
            case 1:
                textViewHolder = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.include_text_item,parent, false));
                break;
            case 2:
                textViewHolder = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.include_text_item2,parent, false));
                break;
            case 3:
                textViewHolder = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.include_text_item3,parent, false));
                break;
        }
        return textViewHolder;
    }

    public void bindText(TextViewHolder holders, final int position) {
        holders.textView.setText(items.get(position));
        if (itemClickListener != null){
            // The listener holds the holder, not the position, so the reported position follows
            // any moves after binding.
            holders.itemView.setOnClickListener(new TextItemClickListener(this, holders));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // equals is an exact match, so only the logout label itself gives 3; any other text, even
        // with added spaces, gives 1.
        return items.get(position).equals("退出登录") ? 3 : 1;
    }

    class TextViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout itemLayout;
        private TextView textView;
        public TextViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_ll);
            textView = (TextView) view.findViewById(R.id.tv_item);
        }
    }
}
