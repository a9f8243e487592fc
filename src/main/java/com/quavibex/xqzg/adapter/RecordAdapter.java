/*
 * Binds ResultEntityResp records into row_home_record rows: store logo and name, content title and
 * text, relative creation time, images, share and like counts, an optional related-goods button
 * and a delete view. Every position is view type 1. Each bind attaches new listener objects to the
 * title, like, share, delete and related-goods views. All of them report to the same
 * OnItemClickListener, so the receiver tells them apart by the view it is given. setShowAction
 * turns the related-goods button off for every row.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.ImageLayout;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class RecordAdapter extends BaseRecyclerAdapter {
    /**
     * Package-visible so the record click listeners can reach it; when it is null, clicks are
     * dropped, though the like toggle still takes effect.
     */
    OnItemClickListener listener;
    private ArrayList<ResultEntityResp> records;
    /**
     * True by default; when false, no row shows the related-goods button, even if the record has a
     * goods id.
     */
    private boolean showAction = true;

    public RecordAdapter(Context context, ArrayList<ResultEntityResp> records) {
        super(context, null);
        this.records = records;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets a holder; any other type returns null.
        if (viewType == 1) {
            return new RecordViewHolder(View.inflate(context, R.layout.row_home_record, null));
        }
        return null;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                bindRecord((RecordViewHolder) holder, position);
                break;
        }
    }

    @Override
    public int getNormalViewType(int position) {
        return 1;
    }

    @Override
    public int getNormalItemCount() {
        return records.size();
    }


    private void bindRecord(final RecordViewHolder holder, final int position) {
        ResultEntityResp resp = records.get(position);
        // An empty or null logo URL shows the built-in portrait. Setting an image in both branches
        // also replaces the image left on a recycled row.
        if (TextUtils.isEmpty(resp.getStoreLogo())) {
            holder.iconView.setImageResource(R.drawable.wn_portrait);
        } else {
            ImageLoader.displayAvatar(resp.getStoreLogo(), holder.iconView, context);
        }
        // The delete view shows only in the staging environment, and only on records whose member
        // id equals the signed-in account's.
        if (EnvConfig.isStaging() && resp.getMemberId() == AccountManager.getInstance().getMemberId()) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        if (resp.isClickLike()) {
            setDrawableLeft(holder.likeView, R.drawable.icon_discovery_praised);
        } else {
            setDrawableLeft(holder.likeView, R.drawable.icon_discovery_praise);
        }
        holder.likeView.setText("" + resp.getClickLikeCount());
        // Only notes type 10 shows btnView; 20, 30 and every other value hide it.
        if (resp.getNotesType() == 30) {
            holder.btnView.setVisibility(View.GONE);
        } else if (resp.getNotesType() == 20) {
            holder.btnView.setVisibility(View.GONE);
        } else if (resp.getNotesType() == 10) {
            holder.btnView.setVisibility(View.VISIBLE);
        } else {
            holder.btnView.setVisibility(View.GONE);
        }

        // A related goods id of 0 hides the button, and so does showAction being false.
        if (resp.getRelatedGoodsId() != 0 && showAction) {
            holder.btnLayout.setVisibility(View.VISIBLE);
            ImageLoader.displayThumbnail(resp.getOriginal(), holder.btnIcon, context);
            holder.btnText.setText(resp.getGoodsName());
            holder.btnLayout.setOnClickListener(new RecordButtonClickListener(this , holder));
        } else {
            holder.btnLayout.setVisibility(View.GONE);
        }
        holder.nameView.setText(resp.getStoreName());
        // Uses the goods title when it is present, otherwise the goods name.
        holder.contentNameView.setText(TextUtils.isEmpty(resp.getGoodsTitle()) ? resp.getGoodsName() : resp.getGoodsTitle());
        holder.contentView.setText(resp.getContent());
        // createTime is multiplied by 1000 in long arithmetic, turning seconds into milliseconds,
        // so 86400 becomes 86400000.
        holder.timeView.setText(DateUtils.formatRelativeDay(resp.getCreateTime() * 1000L));
        holder.imagesView.setNotesImgUrls(resp.getImageList());
        holder.shareView.setText("" + resp.getStoreNotesShareTotal());

        // The title, share, delete and related-goods listeners read getLayoutPosition at click
        // time; the like listener also holds the record so it can flip its state.
        holder.titleLayout.setOnClickListener( new RecordTitleClickListener(this, holder));
        holder.likeView.setOnClickListener(new RecordLikeClickListener(this, resp, holder));
        holder.shareView.setOnClickListener(new RecordShareClickListener(this, holder));
        holder.deleteView.setOnClickListener(new RecordDeleteClickListener(this, holder));
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size first. It is public because RecordLikeClickListener calls it.
     */
    public void setDrawableLeft(TextView view, int drawableId) {
        Drawable drawable = this.context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout titleLayout;
        private ImageView iconView;
        private TextView nameView;
        private TextView btnView;
        private TextView contentNameView;
        private TextView contentView;
        private RelativeLayout btnLayout;
        private ImageView btnIcon;
        private TextView btnText;
        private TextView timeView;
        private TextView shareView;
        /**
         * Package-visible so RecordLikeClickListener can refresh the icon and the count.
         */
        TextView likeView;
        ImageLayout imagesView;
        private TextView deleteView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.record_title_rl);
            iconView = (ImageView) itemView.findViewById(R.id.record_icon);
            nameView = (TextView) itemView.findViewById(R.id.order_goods_name);
            btnView = (TextView) itemView.findViewById(R.id.record_btn);
            contentNameView = (TextView) itemView.findViewById(R.id.content_name);
            contentView = (TextView) itemView.findViewById(R.id.content_tv);
            btnLayout = (RelativeLayout) itemView.findViewById(R.id.record_btn_rl);
            btnIcon = (ImageView) itemView.findViewById(R.id.record_btn_icon);
            btnText = (TextView) itemView.findViewById(R.id.record_btn_tv);
            timeView = (TextView) itemView.findViewById(R.id.record_time_tv);
            shareView = (TextView) itemView.findViewById(R.id.record_share_tv);
            likeView = (TextView) itemView.findViewById(R.id.record_like_tv);
            imagesView = (ImageLayout) itemView.findViewById(R.id.notes_images);
            deleteView = (TextView) itemView.findViewById(R.id.record_btn_delete);
        }
    }
}
