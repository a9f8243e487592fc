/*
 * Renders messages as a feed of system notices in five row kinds: plain text, subordinate-join
 * notices, system notices, single-picture notices and picture lists. getNormalViewType picks the
 * kind from the message object name and from a messageType number in the TextMessage extra JSON.
 * The matching bind method then parses that extra's data field with Gson into SysMsgBean values,
 * and clickable parts send a bean's action URL to messageClickListener. The header view and
 * normal-item hooks come from BaseRecyclerAdapter. Each bind method catches and logs any
 * exception, which leaves that row only partly filled.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.RongMessage.RCSubordinateJoinMessage;
import com.quavibex.xqzg.model.SysMsgBean;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.RatioImageView;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageAdapter extends BaseRecyclerAdapter {

    /**
     * These values are also what getNormalViewType returns, and 0 doubles as its fallback.
     */
    private final int TYPE_TEXT = 0;
    private final int TYPE_JOIN = 1;
    private final int TYPE_SYS = 2;
    private final int TYPE_PIC = 3;
    private final int TYPE_PIC_LIST = 4;
    /**
     * Starts empty so counting works before setMessages; setMessages keeps the caller's list
     * itself rather than a copy.
     */
    private List<Message> messages;
    /**
     * Optional; each message click listener checks it for null when clicked.
     */
    OnMessageClickListener messageClickListener;


    public SystemMessageAdapter(Context context, View headerView) {
        super(context, headerView);
        messages = new ArrayList<>();
    }

    public void setOnMessageClickListener(OnMessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    /**
     * The list must not be null, since its size is read right away.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
        // An empty list turns on the base adapter's empty view.
        if (this.messages.size() == 0){
            setEmptyVisible(true);
        }
        notifyDataSetChanged();
    }

    private void bindJoinHolder(TextViewHolder holder, int position) {
        Message message = messages.get(position);
        try {
            holder.titleView.setVisibility(View.GONE);
            // Join messages carry their own content type instead of TextMessage, so they get a
            // separate binder and no title.
            RCSubordinateJoinMessage content = (RCSubordinateJoinMessage) message.getContent();
            holder.dateView.setText(DateUtils.formatRelativeDay(message.getSentTime()));
            holder.contentView.setText(content.getContent());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindTextHolder(TextViewHolder holder, int position) {
        Message message = messages.get(position);
        try {
            holder.titleView.setVisibility(View.GONE);
            holder.dateView.setText(DateUtils.formatRelativeDay(message.getSentTime()));
            TextMessage content = (TextMessage) message.getContent();
            holder.dateView.setText(DateUtils.formatRelativeDay(message.getSentTime()));
            // Content is read as HTML, and the link movement method makes any links in it
            // tappable.
            holder.contentView.setText(Html.fromHtml(content.getContent()));
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSysHolder(final SysViewHolder holder, int position) {
        final Message message = messages.get(position);
        try {
            TextMessage content = (TextMessage) message.getContent();
            holder.dateView.setText(DateUtils.formatRelativeDay(message.getSentTime()));
            String extra = content.getExtra();
            // The extra holds a JSON object whose data object is the notice; a missing key or bad
            // JSON throws and is caught below.
            SysMsgBean bean = parseSysMsg(new JSONObject(extra).getJSONObject("data").toString());
            holder.contentView.setText(bean.getContent());
            // The title is hidden for null or empty titles, so untitled notices show only the
            // body.
            if (TextUtils.isEmpty(bean.getTitle())) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(bean.getTitle());
            }

            // Both the body text and the whole row send the same action URL.
            holder.contentView.setOnClickListener(new MessageLinkClickListener(this, bean));
            holder.itemView.setOnClickListener(new MessageItemClickListener(this, bean));
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPicHolder(final PicViewHolder holder, int position) {
        final Message message = messages.get(position);
        try {
            TextMessage content = (TextMessage) message.getContent();
            holder.dateView.setText(DateUtils.formatRelativeDay(message.getSentTime()));
            String extra = content.getExtra();
            SysMsgBean bean = parseSysMsg(new JSONObject(extra).getJSONObject("data").toString());
            // bodyView and contentView are looked up by the same id, so they are the same
            // TextView.
            holder.bodyView.setText(bean.getContent());
            ImageLoader.displayImage(bean.getImage(), holder.image, context);
            holder.titleView.setText(bean.getTitle());
            // With no action name, the action label keeps the text it already has.
            if (!TextUtils.isEmpty(bean.getActionName())) {
                holder.actionView.setText(bean.getActionName());
            }
            holder.itemView.setOnClickListener(new MessageTitleClickListener(this, bean));
            holder.bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPicListHolder(PicListViewHolder holder, int position) {
        final Message message = messages.get(position);

        // Rows are reused, so views added for an earlier message are cleared before rebuilding.
        holder.container.removeAllViews();
        try {
            TextMessage content = (TextMessage) message.getContent();
            holder.dateView.setText(DateUtils.formatRelativeDay(message.getSentTime()));
            String extra = content.getExtra();

            // Here data is an array, and each element becomes one picture entry.
            List<SysMsgBean> list = parseSysMsgList(new JSONObject(extra).getJSONArray("data").toString());

            // A null or empty list leaves the container empty but keeps the date already set.
            if (list == null || list.size() == 0) {
                return;
            }
            // The first entry is drawn large with its own listener; the rest become compact rows.
            SysMsgBean bean = list.get(0);
            View topView = LayoutInflater.from(context).inflate(R.layout.message_0_pic_item, null);
            RatioImageView iv = (RatioImageView) topView.findViewById(R.id.message_image);
            ImageLoader.displayImage(bean.getImage(), iv, context);
            TextView topContent = (TextView) topView.findViewById(R.id.message_content);
            topContent.setText(bean.getTitle());
            topView.setOnClickListener(new PicMessageClickListener(this, bean));
            holder.container.addView(topView);


            // After removing the first entry, list holds only the compact rows, so i counts rows
            // from 0.
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                SysMsgBean rowBean = list.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.message_1_pic_item, null);
                ImageView rowImage = (ImageView) view.findViewById(R.id.message_image);
                ImageLoader.displayImage(rowBean.getImage(), rowImage, context);
                TextView rowContent = (TextView) view.findViewById(R.id.message_content);
                rowContent.setText(rowBean.getTitle());
                view.setOnClickListener(new PicListClickListener(this, rowBean));
                holder.container.addView(view);
                // Dividers go only between rows, e.g. 4 entries give a top view, 3 rows and 2
                // dividers.
                if (i != list.size() - 1) {
                    View divider = new View(context);
                    divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dipToPx(context, 0.5f)));
                    divider.setBackgroundColor(context.getResources().getColor(R.color.colorC4));
                    holder.container.addView(divider);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // TYPE_TEXT and TYPE_JOIN share one holder class and layout; only their binders differ.
        switch (viewType) {
            case TYPE_TEXT:
            case TYPE_JOIN:
                holder = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.message_item, null));
                break;
            case TYPE_SYS:
                holder = new SysViewHolder(LayoutInflater.from(context).inflate(R.layout.message_item, null));
                break;
            case TYPE_PIC:
                holder = new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.message_pic_item, null));
                break;
            case TYPE_PIC_LIST:
                holder = new PicListViewHolder(LayoutInflater.from(context).inflate(R.layout.message_ll_item, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again here, so the extra JSON is parsed once for the type and
        // again in the binder.
        switch (getNormalViewType(position)) {
            case TYPE_TEXT:
                bindTextHolder((TextViewHolder) holder, position);
                break;
            case TYPE_JOIN:
                bindJoinHolder((TextViewHolder) holder, position);
                break;
            case TYPE_SYS:
                bindSysHolder((SysViewHolder) holder, position);
                break;
            case TYPE_PIC:
                bindPicHolder((PicViewHolder) holder, position);
                break;
            case TYPE_PIC_LIST:
                bindPicListHolder((PicListViewHolder) holder, position);
                break;
        }
    }


    @Override
    public int getNormalItemCount() {
        // Each message is one row.
        return messages.size();
    }

    @Override
    public int getNormalViewType(int position) {
        // A missing list or a null entry falls back to the plain text type.
        if (messages == null || messages.get(position)==null) {
            return 0;
        }
        // The join notice is recognised by its object name alone, before any cast.
        if ("VN:SubordinateJoinMsg".equals(messages.get(position).getObjectName())) {
            return TYPE_JOIN;
        } else {
            // Every other message is assumed to carry TextMessage content; any other content makes
            // this cast throw.
            String extra = ((TextMessage) messages.get(position).getContent()).getExtra();
            // A message with no extra data is plain text.
            if (extra == null) {
                return TYPE_TEXT;
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(extra);
                if (jsonObject == null) {
                    return TYPE_TEXT;
                }
                // A missing messageType also throws JSONException and ends as text. For example,
                // {"messageType":20} gives TYPE_PIC, while 40 falls through to 0.
                int messageType = jsonObject.getInt("messageType");
                if (messageType == 30) {
                    return TYPE_PIC_LIST;
                } else if (messageType == 20) {
                    return TYPE_PIC;
                } else if (messageType == 10) {
                    return TYPE_SYS;
                }

            } catch (JSONException e) {
                // extra is not valid JSON: treated as plain text
            }
        }
        // Unknown messageType values and unparsable extras end here as TYPE_TEXT.
        return 0;
    }

    /**
     * Used for both plain text and join rows, whose binders hide the title.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView titleView;
        TextView contentView;

        public TextViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            titleView = (TextView) itemView.findViewById(R.id.message_title);
            contentView = (TextView) itemView.findViewById(R.id.message_content);
        }
    }

    class SysViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView titleView;
        TextView contentView;

        public SysViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            titleView = (TextView) itemView.findViewById(R.id.message_title);
            contentView = (TextView) itemView.findViewById(R.id.message_content);
        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView titleView;
        TextView bodyView;
        TextView contentView;
        TextView actionView;
        RatioImageView image;

        public PicViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            titleView = (TextView) itemView.findViewById(R.id.message_title);
            contentView = (TextView) itemView.findViewById(R.id.message_content);
            actionView = (TextView) itemView.findViewById(R.id.message_actionName);
            image = (RatioImageView) itemView.findViewById(R.id.message_image);
            bodyView = (TextView) itemView.findViewById(R.id.message_content);
        }
    }

    /**
     * The container starts empty and is filled at bind time with inflated picture views.
     */
    class PicListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView dateView;

        public PicListViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.message_containter);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Lenient reading lets Gson accept loosely formed JSON, such as unquoted names, from the
     * message payload.
     */
    private SysMsgBean parseSysMsg(String json) {
        Gson gson = new Gson();
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true); //设置宽容json的解析
        return gson.fromJson(reader, SysMsgBean.class);
    }

    private List<SysMsgBean> parseSysMsgList(String json) {
        Gson gson = new Gson();
        // The token subclass supplies the full generic list type, which a plain class literal
        // cannot express.
        List<SysMsgBean> beanList = gson.fromJson(json,
                new SysMsgListTypeToken(this).getType());
        return beanList;
    }

    /**
     * Receives the action URL of whichever notice, picture or list entry was tapped.
     */
    public interface OnMessageClickListener {
        void onMessageClick(String actionUrl);
    }

}
