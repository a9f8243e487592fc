/*
 * Dialog showing a grid of share options that runs a matching share action on tap. prepareShare,
 * directly or through shareGoods, stores the goods, creates the ShareHelper and appends actions in
 * display order; the adapter binds shareOptions, and ItemClickListener runs the action at the same
 * index, so both lists must be in the same order. show starts a notes-goods request whose result
 * lands in notesGoods for NotesShareAction, and dismiss unregisters that callback.
 */
package com.quavibex.xqzg.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.RecordBeanResp;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.model.ShareBean;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ShareHelper;
import com.quavibex.xqzg.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog {


	/**
	 * Read by ShareListenerAdapter on each share result; may stay null.
	 */
	ShareListener shareListener;

	public void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	class ShareAdapter extends RecyclerView.Adapter {
		// outer dialog, reached by the item click listeners
		final ShareDialog shareDialog = ShareDialog.this;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LinearLayout.inflate(context, R.layout.row_dialog_share, null);
			return new ShareViewHolder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Icon and label come from shareOptions, but the click runs the entry of actions at
			// the same position.
			ShareBean bean = shareOptions.get(position);
			((ShareViewHolder) holder).icon.setBackgroundResource(bean.getImgRes());
			((ShareViewHolder) holder).label.setText(bean.getClickName());
			((ShareViewHolder) holder).icon.setOnClickListener(new ItemClickListener(ShareAdapter.this, position));
		}

		@Override
		public int getItemCount() {
			return shareOptions.size();
		}

		class ShareViewHolder extends RecyclerView.ViewHolder {
			private ImageView icon;
			private TextView label;

			public ShareViewHolder(View itemView) {
				super(itemView);
				icon = (ImageView) itemView.findViewById(R.id.share_img);
				label = (TextView) itemView.findViewById(R.id.share_text);
			}
		}
	}

	private boolean notesOnly;
	private boolean sharePrivate;
	private String shareUrl;

	public void setNotesOnly(boolean notesOnly) {
		this.notesOnly = notesOnly;
	}

	public void shareGoods(SimpleGoodResp goods) {
		prepareShare(goods, true);
	}

	/**
	 * Must run before show, which requests notes only once goods is set, and before any tap. Each
	 * call builds a new ShareHelper but appends to actions, so a second call leaves the first set
	 * at the front.
	 */
	public void prepareShare(SimpleGoodResp goods, boolean mult) {
		this.goods = goods;
		shareManager = new ShareHelper();
		shareManager.setSendWithText(sharePrivate, shareUrl);
		// When notesOnly is true no notesAction is made here, so if mult is also true the entry
		// added below is null unless an earlier call set it, and ItemClickListener skips nulls.
		if (mult && !notesOnly) {
			notesAction = new NotesShareAction(ShareDialog.this, goods);
		} else if (notesOnly) {
			shareManager.useMiniProgramMode();
		} else {
			shareManager.setShareType(true);
		}
		DialogButtonListener wechatFriend = new WeChatFriendAction(ShareDialog.this, goods);
		DialogButtonListener wechatMoments = new WeChatMomentsAction(ShareDialog.this, goods);
		DialogButtonListener qq = new QqShareAction(ShareDialog.this, goods);
		DialogButtonListener weibo = new WeiboShareAction(ShareDialog.this, goods);
		DialogButtonListener qzone = new QzoneShareAction(ShareDialog.this, goods);
		DialogButtonListener link = new LinkShareAction(ShareDialog.this, goods);
		shareManager.setCallback(new ShareListenerAdapter(ShareDialog.this));
		// This order fixes the tap mapping: mult true with notesOnly false gives notes, WeChat
		// friend, moments, qq, weibo, link (six); mult false with notesOnly false gives the last
		// five; notesOnly true puts qzone before link.
		if (mult) {
			actions.add(notesAction);
		}
		actions.add(wechatFriend);
		actions.add(wechatMoments);
		actions.add(qq);
		actions.add(weibo);
		if (notesOnly) {
			actions.add(qzone);
		}
		actions.add(link);
	}

	ArrayList<DialogButtonListener> actions;
	/**
	 * Shared by every action, which calls shareGoods on it before its platform call.
	 */
	ShareHelper shareManager;
	private SimpleGoodResp goods;

	private LinearLayout container;
	private MyRecyclerView shareList;
	private ShareAdapter adapter;
	private ArrayList<ShareBean> shareOptions;

	private DialogButtonListener notesAction;

	public ShareDialog(Context context, ArrayList<ShareBean> shareOptions) {
		super(context);
		setWidthRatio(.8F);
		actions = new ArrayList<>();
		this.shareOptions = shareOptions;
	}

	@Override
	public View createView() {
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		shareList = (MyRecyclerView) LinearLayout.inflate(context, R.layout.dialog_share, container).findViewById(R.id.dialog_rv);
		shareList.setBackgroundDrawable(DeviceUtil.createRoundedDrawable(Color.parseColor("#ffffff"), dp(3)));
		shareList.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				dp((shareOptions.size() + 3) / 4 * 120)));
		return container;
	}

	@Override
	public void show() {
		storeEngine = new StoreEngine();
		notesCallback = new NotesGoodsCallback();
		// The callback is registered before the request is sent; dismiss unregisters it.
		storeEngine.register(notesCallback);
		if (goods != null) {
			// Skipped when prepareShare has not run, leaving notesGoods null.
			storeEngine.getNotesGoods(goods.getGoodsId(), 1);
		}
		super.show();
	}

	private NotesGoodsCallback notesCallback;
	List<ResultEntityResp> notesGoods;

	class NotesGoodsCallback extends StoreCallback.Stub {
		@Override
		public void onGetNotesGoodsSuccess(RecordBeanResp data) {
			super.onGetNotesGoodsSuccess(data);
			if (data.getData() != null) {
				// Replaces any earlier list; a null data body leaves notesGoods unchanged.
				notesGoods = data.getData().getResult();
			}
		}

		@Override
		public void onGetNotesGoodsFail(int resultCode, String result) {
			super.onGetNotesGoodsFail(resultCode, result);
		}
	}

	private StoreEngine storeEngine;

	@Override
	public void dismiss() {
		// storeEngine and notesCallback are created only in show, so dismiss relies on show having
		// run.
		storeEngine.unregister(notesCallback);
		super.dismiss();
		System.gc();
	}

	@Override
	public void setupViews() {
		setupRecyclerView();
	}

	private void setupRecyclerView() {
		shareList.setLayoutManager(new GridLayoutManager(context, 3));
		adapter = new ShareAdapter();
		shareList.setAdapter(adapter);
	}
}
