/*
 * Lists order messages from the messaging library, each row showing a relative date and its order
 * content text, and opens the order on tap. It extends BaseRecyclerAdapter by supplying the
 * "normal" item hooks for creation, binding, count and view type. setMessages replaces the list,
 * asks for the empty view when the new list is empty, then refreshes. Binding casts each message's
 * content to RCOrderMessage inside a try. Content of another type prints a stack trace, and the
 * row is left with its title hidden and the other fields unset by this bind.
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
import com.quavibex.xqzg.RongMessage.RCOrderMessage;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageListAdapter extends BaseRecyclerAdapter{

    /**
     * Starts empty so the count is 0 before setMessages is called.
     */
    private List<Message> messages = new ArrayList<>();

    public OrderMessageListAdapter(Context context, View emptyView) {
        super(context, emptyView);
    }

    public void setMessages(List<Message> messages){
        // The given list is kept as is. A null list fails on the size check that follows.
        this.messages = messages;

        // Only the empty case calls setEmptyVisible here.
        if (this.messages.size() == 0) {
            setEmptyVisible(true);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null root means the item root's layout_ attributes get no parent to
        // apply to.
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.message_item,null));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindMessage(i,(MessageViewHolder)viewHolder);
    }

    @Override
    public int getNormalItemCount() {
        return messages.size();
    }

    @Override
    public int getNormalViewType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    private void bindMessage(int position,MessageViewHolder holder){
        Message message = messages.get(position);

        try {
            holder.titleText.setVisibility(View.GONE);
            RCOrderMessage orderMessage = (RCOrderMessage) message.getContent();

            // getSentTime goes to formatRelativeDay unscaled. RefundDetailAdapter multiplies its
            // time by 1000 before the same call.
            holder.dateText.setText(DateUtils.formatRelativeDay(message.getSentTime()));
            holder.contentText.setText(orderMessage.getContent());
            holder.itemView.setOnClickListener(new OrderMessageClickListener(this,orderMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder{

        TextView dateText;
        TextView contentText;
        TextView titleText;
        RelativeLayout itemLayout;

        public MessageViewHolder(View view){
            super(view);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            contentText = (TextView) view.findViewById(R.id.message_content);
            titleText = (TextView) view.findViewById(R.id.message_title);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_itemview);
        }
    }
}
