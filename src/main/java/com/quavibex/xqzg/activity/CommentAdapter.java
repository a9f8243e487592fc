/*
 * Shows comments in a RecyclerView with a single row layout. addComments appends a page of
 * comments and redraws, and clearComments empties the list. onCreateNormalViewHolder inflates a
 * row and caches its child views in EvaluationHolder. onBindNormalViewHolder then fills that row
 * from the comment at the same position through bindItem. There is only one view type, so every
 * row is bound the same way.
 */
package com.quavibex.xqzg.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.CommentResp;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.ImageLayout;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter {

    private List<CommentResp> comments = new ArrayList<>();

    public CommentAdapter(Context context) {
        super(context, null);
    }

    /**
     * A null list adds nothing but still triggers a redraw.
     */
    public void addComments(List<CommentResp> comments) {
        if (comments != null) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    /**
     * This only empties the list and does not notify the adapter, so rows change on screen at the
     * next notify, such as the one in addComments.
     */
    public void clearComments() {
        comments.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new EvaluationHolder(LayoutInflater.from(context).inflate(R.layout.row_evaluation, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getNormalViewType always returns TYPE, so this check passes for every position.
        if ((getNormalViewType(position)) == TYPE) {
            bindItem(position, (EvaluationHolder) holder);
        }
    }

    @Override
    public int getNormalItemCount() {
        return comments.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return TYPE;
    }

    /**
     * The only view type this adapter uses.
     */
    private final static int TYPE = 0;

    /**
     * Fills one row from comments.get(position). Every field is set on both branches so that
     * recycled rows are fully overwritten.
     */
    private void bindItem(int position,
                          EvaluationHolder holder) {
        CommentResp comment = comments.get(position);
        // Without a profile, name is cleared and the default icon is shown so a recycled row does
        // not keep another user's values.
        if(comment.getSimpleMemberProfileResp() != null) {
            holder.name.setText(comment.getSimpleMemberProfileResp().getUserName());
            if (TextUtils.isEmpty(comment.getSimpleMemberProfileResp().getImgUrl())) {
                holder.icon.setImageResource(R.drawable.wn_portrait);
            } else {
                ImageLoader.display(comment.getSimpleMemberProfileResp().getImgUrl(), holder.icon, context);
            }
        } else {
            holder.name.setText("");
            holder.icon.setImageResource(R.drawable.wn_portrait);
        }
        // The dateline is in seconds and is scaled to milliseconds, so 1500000000 becomes
        // 1500000000000. Multiplying by a long keeps the product out of int range.
        holder.time.setText(DateUtils.formatRelativeDay(comment.getDateline() * 1000L));
        // Appending an empty string turns the value into a String for setText.
        holder.content.setText(comment.getContent() + "");

        // The image strip is shown only when there is at least one image URL. Otherwise it is set
        // to GONE so it takes no space.
        if (comment.getImgList() != null
                && !comment.getImgList().isEmpty()) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.imageLayout.setImgUrls(comment.getImgList());
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }
        // A reply status of 0 hides the shop owner line. Any other value shows the reply text.
        if (comment.getReplystatus() == 0) {
            holder.shopOwner.setVisibility(View.GONE);
        } else {
            holder.shopOwner.setVisibility(View.VISIBLE);
            holder.shopOwner.setText(buildReplyText(comment.getReply()));
        }
    }

    /**
     * Builds a label, a colon, a tab, a plus sign and then the reply. The label's characters,
     * which come before the first colon, are coloured red. With the four-character label,
     * indexOf(":") is 4, so the span covers indices 0 to 3.
     */
    private SpannableString buildReplyText(String reply) {
        String replyText = String.format("%s:\t+%s", "店长回复", reply);
        SpannableString string = new SpannableString(replyText);
        string.setSpan(new ForegroundColorSpan(Color.rgb(219, 68, 55)), 0, replyText.indexOf(":"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so binding does no
     * findViewById calls.
     */
    class EvaluationHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private TextView time;
        private TextView content;
        private ImageLayout imageLayout;
        private TextView shopOwner;

        public EvaluationHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.evaluation_icon);
            name = (TextView) itemView.findViewById(R.id.evaluation_name);
            time = (TextView) itemView.findViewById(R.id.evaluation_time);
            content = (TextView) itemView.findViewById(R.id.evaluation_content);
            imageLayout = (ImageLayout) itemView.findViewById(R.id.evaluation_rv);
            shopOwner = (TextView) itemView.findViewById(R.id.evaluation_shopowner);
        }
    }
}
