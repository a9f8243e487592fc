/*
 * Binds a list of chat Conversation objects to swipeable rows. setConversations refills the list,
 * and the base adapter's normal-item callbacks read it by position. Each bind sets a sent date, a
 * preview text chosen by the message's object name and an unread badge. It also sets a name and
 * avatar, loaded from the local database by a user id taken from the target id. Click handlers are
 * built on every bind and carry the bound position to the listener field, so taps do nothing until
 * setListener has been called.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.RCUserInfo;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.SwipeMenuLayout;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat conversation rows. Each row's root is a SwipeMenuLayout. The row and its delete button
 * share one listener: the delete button calls its onItemClick, a row tap its onItemLongClick.
 */
public class ConversationAdapter extends BaseRecyclerAdapter{
    /**
     * Package-visible so the per-row click listener classes can read it when a click happens;
     * while it is null, every tap is ignored.
     */
    OnItemClickListener listener;
    /**
     * Owned by the adapter: setConversations copies the caller's entries into it instead of
     * keeping the caller's list, so later changes to that list show only after the next call.
     */
    private List<Conversation> conversations = new ArrayList<>();

    public ConversationAdapter(Context context, View emptyView){
        super(context, emptyView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the RecyclerView adds the view itself and
        // the row root gets layout params from the parent.
        ConversationViewHolder holder = new ConversationViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_message_conversation, parent, false));
        return holder;
    }

    /**
     * Clears and refills the owned list; a null argument leaves it empty, and notifyDataSetChanged
     * then redraws every row.
     */
    public void setConversations(List<Conversation> conversations){
        if (this.conversations != null){
            this.conversations.clear();
            if (conversations != null){
                this.conversations.addAll(conversations);
            }
            notifyDataSetChanged();
        }
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConversation((ConversationViewHolder) holder,position);
    }

    private void bindConversation(ConversationViewHolder holder,int position){

        Conversation conversation = conversations.get(position);
        // Passed unscaled to the same formatter that MaterialAdapter feeds seconds times 1000, so
        // the sent time is used as milliseconds.
        holder.latestMessageDate.setText(DateUtils.formatRelativeDay(conversation.getSentTime()));

        // The object name picks the preview. Text messages show their content, image and voice
        // messages a bracketed label, and any other name a generic new-message label. The
        // TextMessage cast relies on the object name matching the real content type.
        String name = conversation.getObjectName();
        String message = "";
        if ("RC:TxtMsg".equals(name)) {
            message = ((TextMessage) conversation.getLatestMessage()).getContent();
        } else if ("RC:ImgMsg".equals(name)) {
            message = "[图片]";
        } else if ("RC:VcMsg".equals(name)) {
            message = "[语音]";
        } else {
            message = "[新的消息]";
        }

        holder.latestMessage.setText(message);
        // The badge is hidden for a count of zero or less; a count of 3 shows the text "3".
        if (conversation.getUnreadMessageCount()>0){
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.unreadCount.setText(conversation.getUnreadMessageCount()+"");
        } else {
            holder.unreadCount.setVisibility(View.GONE);
        }

        // Ids with an underscore keep only the part before the first one: "123_456" gives uid
        // "123", "123" stays as it is, and "_456" gives an empty uid.
        String targetId = conversation.getTargetId();
        String uid = "";
        if (!targetId.contains("_")){
            uid = targetId;
        } else {
            uid = targetId.split("_")[0];
        }

        // When no record exists for the uid, this bind does not set the name or the portrait.
        RCUserInfo friend = DatabaseHelper.getInstance().loadUserInfo(uid);

        if (friend != null){
            //          显示备注
            String nickNameRemark = "";
            // A non-empty remark is shown in place of the nickname; a null or empty remark falls
            // back to the nickname.
            if (!TextUtils.isEmpty(friend.getNickNameRemark())) {
                nickNameRemark = friend.getNickNameRemark();
            } else {
                nickNameRemark = friend.getNickName();
            }
            holder.nickName.setText(nickNameRemark);
            // A null or empty face url shows the bundled default portrait and skips the image
            // load.
            if (!TextUtils.isEmpty(friend.getFace())) {
                ImageLoader.loadAvatar(friend.getFace(), holder.portrait, context);
            } else {
                holder.portrait.setImageResource(R.drawable.wn_portrait);
            }
        }

        // New listeners are made on each bind so the position they capture matches this bind.
        holder.deleteButton.setOnClickListener(new FirstButtonClickListener(this,position));
        holder.itemView.setOnClickListener(new SecondButtonClickListener(this,position));

        // The cast requires the row layout's root to be a SwipeMenuLayout, otherwise binding
        // throws ClassCastException.
        SwipeMenuLayout swipeMenu = (SwipeMenuLayout) holder.itemView;
        swipeMenu.setSwipeEnable(true);
    }


    @Override
    public int getNormalItemCount() {
        return conversations.size();
    }

    @Override
    public int getNormalViewType(int position) {
        // There is a single row type, so every normal item shares the same holder layout.
        return 0;
    }

    /**
     * Finds the child views once, when the holder is created, so that each bind reuses them
     * instead of searching again.
     */
    class ConversationViewHolder extends RecyclerView.ViewHolder{
        TextView deleteButton;
        TextView nickName;
        TextView unreadCount;
        TextView latestMessage;
        TextView latestMessageDate;
        ImageView portrait;
        LinearLayout leftLayout;


        public ConversationViewHolder(View view){
            super(view);
            deleteButton = (TextView) view.findViewById(R.id.btDelete);
            nickName = (TextView) view.findViewById(R.id.nick_name);
            unreadCount = (TextView) view.findViewById(R.id.unread_count);
            latestMessage = (TextView) view.findViewById(R.id.latest_message);
            latestMessageDate = (TextView) view.findViewById(R.id.latest_message_date);
            portrait = (ImageView) view.findViewById(R.id.user_protrait);
            leftLayout = (LinearLayout)view.findViewById(R.id.left_layout);
        }
    }
}
