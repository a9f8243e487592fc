/*
 * Binds a contact list to rows that show a name. Once match data arrives through setMembers, each
 * row also shows an avatar, a remark, and a chat, invite or already-invited state. Rows are
 * counted from communs, while members is read at the same index, so the two lists must line up
 * index for index. The invite and chat buttons both forward the clicked view and the bound
 * position to the same clickListener.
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
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.AddressBookBaseResp;
import com.quavibex.xqzg.model.CommunBean;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Contacts  adapter
 */
public class CommunAdapter extends RecyclerView.Adapter {

    OnItemClickListener clickListener;

    private ArrayList<CommunBean> communs;

    /**
     * Null until setMembers is called. While null, rows set only the name and keep whatever avatar
     * and button visibility the layout or an earlier bind left.
     */
    private ArrayList<AddressBookBaseResp.DataEntity.MemberMatchVoEntity> members;

    private Context context;

    public CommunAdapter(Context context, ArrayList<CommunBean> communs) {

        this.context = context;
        this.communs = communs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      final int viewType) {

        RecyclerView.ViewHolder holder = new CommunViewHolder(LayoutInflater
                .from(context).inflate(R.layout.row_commun, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        bindCommun(position, ((CommunViewHolder) holder));
    }

    private void bindCommun(final int position,
                            final CommunViewHolder holder) {

        final CommunBean commun = communs.get(position);
        // 设置名称
        holder.nameText.setText(commun.getContactName());

        // Every later field reads the member at this same index, so members must be at least as
        // long as communs.
        if (members != null) {
            // 设置头像
            if (members.get(position).getFace() != null) {
                // Avatar choice: a face URL wins. Otherwise a member id without a face uses
                // wn_portrait, and no member id uses the invite-contacts icon.
                ImageLoader.loadAvatar(members.get(position).getFace(), holder.avatar, context);
            } else if (members.get(position).getMemberId() != null) {
                ImageLoader
                        .loadResource(R.drawable.wn_portrait,
                           holder.avatar,
                           context,
                           true);
            } else {
                ImageLoader
                        .loadResource(R.drawable.icon_wn_invite_contacts,
                           holder.avatar,
                           context,
                           true);
            }
            // 设置备注
            if (members.get(position).getNicknameRemark() == null &&
                members.get(position).getNickname() == null) {
                // Hidden only when both remark and nickname are null; an empty string still shows
                // the prefix.
                holder.nickNameText.setVisibility(View.GONE);
            } else {
                holder.nickNameText.setVisibility(View.VISIBLE);
                // The remark takes precedence. For example, a null remark with a set nickname
                // shows the nickname after the prefix.
                holder.nickNameText.setText("乡亲直供：" +
                                            (members.get(position).getNicknameRemark() == null ?
                                                    members.get(position).getNickname() :
                                                    members.get(position).getNicknameRemark()));
            }
            // 是否可以聊天
            if (!members.get(position).isCanChat()) {
                // Three exclusive states. Can chat shows only the chat button. Cannot chat with no
                // member id shows invite. Cannot chat with a member id shows already-invited.
                holder.chatButton.setVisibility(View.GONE);
                // 是否邀请
                if (members.get(position).getMemberId() == null) {
                    holder.alreadyInvitedText.setVisibility(View.GONE);
                    holder.inviteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.alreadyInvitedText.setVisibility(View.VISIBLE);
                    holder.inviteButton.setVisibility(View.GONE);
                }
            } else {
                holder.chatButton.setVisibility(View.VISIBLE);
                holder.alreadyInvitedText.setVisibility(View.GONE);
                holder.inviteButton.setVisibility(View.GONE);
            }
        }

        // Both listeners capture the bind-time position and are attached even before members is
        // set.
        holder.inviteButton.setOnClickListener(new InviteClickListener(this, position));
        holder.chatButton.setOnClickListener(new CommunChatClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return communs.size();
    }

    public void setMembers(
            ArrayList<AddressBookBaseResp.DataEntity.MemberMatchVoEntity> members) {

        this.members = members;

        // A full refresh makes every visible row rebind against the new match data.
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class CommunViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nameText, nickNameText;
        private TextView inviteButton, chatButton, alreadyInvitedText;

        public CommunViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.commun_img);
            nameText = (TextView) itemView.findViewById(R.id.commun_Name);
            nickNameText = (TextView) itemView.findViewById(R.id.commun_nickName);
            inviteButton = (TextView) itemView.findViewById(R.id.commun_invite_tv);
            chatButton = (TextView) itemView.findViewById(R.id.commun_chat_tv);
            alreadyInvitedText = (TextView) itemView.findViewById(R.id.commun_already_tv);
        }
    }
}
