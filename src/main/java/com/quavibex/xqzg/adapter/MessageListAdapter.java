/*
 * Lists chat messages whose content is a logistics notice. setMessages swaps in the caller's list
 * and refreshes. Each bind casts the content, then fills the date, a shipped or signed status, a
 * buy or sell description naming the goods, the tracking number and the goods picture, and makes
 * the row open the order detail. Any exception during a bind is printed, and the row keeps
 * whatever had been set before it.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.RongMessage.RCLogisticsInfoMessage;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter {

    public MessageListAdapter(Context context, View emptyView) {
        super(context, emptyView);
    }

    /**
     * Replaced, not copied, by setMessages; it is protected, so subclasses can read it.
     */
    protected List<Message>messages = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own params are not applied.
        LogisticsViewHolder holder = new LogisticsViewHolder(LayoutInflater.from(context).inflate(R.layout.logistics_item,null));
        return holder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage(position, (LogisticsViewHolder) holder);
    }

    @Override
    public int getNormalItemCount() {
        return messages.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return 0;
    }

    public void setMessages(List<Message> messages){
        this.messages = messages;
        // An empty list shows the base adapter's empty view; a null list throws
        // NullPointerException on size().
        if (this.messages.size()==0){
            setEmptyVisible(true);
        }
        notifyDataSetChanged();
    }

    private void bindMessage(int position,LogisticsViewHolder holder){
        Message message = messages.get(position);
        // The try covers the cast and every field read. A message of another content type, or one
        // with null fields, is printed and skipped without stopping the list.
        try {
            RCLogisticsInfoMessage logistics = (RCLogisticsInfoMessage) message.getContent();
            holder.dateText.setText(DateUtils.formatRelativeDay(message.getSentTime()));
            String status;
            // Only the exact value "ship" gives the shipped status. Any other value, including
            // another letter case, gives the signed status, and a null status throws into the
            // catch.
            if (logistics.getShipStatus().equals("ship")) status = "已发货";
            else status = "已签收";
            holder.statusText.setText(status + "!");


            String desc = "";
            // getIsBuy picks buyer or seller wording; the goods name is quoted and followed by the
            // status.
            if (logistics.getIsBuy()) desc = "您购买的 \"" +logistics.getGoodsName() +"\" "+status;
            else desc = "您售出的 \"" +logistics.getGoodsName() +"\" "+status;

            holder.descText.setText(desc);
            holder.orderNumText.setText("快递单号:"+logistics.getLogisticsNo());
            ImageLoader.loadLogisticsImage(logistics.getGoodsPicture(),holder.image,context);

            // The listener holds this row's message, so a click uses its own order id.
            holder.itemView.setOnClickListener(new LogisticsOrderClickListener(this,logistics));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    class LogisticsViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        TextView dateText;
        TextView descText;
        TextView orderNumText;
        ImageView image;

        public LogisticsViewHolder(View view) {
            super(view);
            statusText = (TextView) view.findViewById(R.id.express_status);
            dateText = (TextView) view.findViewById(R.id.express_date);
            descText = (TextView) view.findViewById(R.id.express_desc);
            orderNumText = (TextView) view.findViewById(R.id.express_order_num);
            image = (ImageView) view.findViewById(R.id.iv_category);
        }
    }
}
