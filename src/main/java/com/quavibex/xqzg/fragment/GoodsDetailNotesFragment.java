/*
 * Lists the store notes linked to one goods item and lets the user share a note to WeChat. Loading
 * follows the same pattern as the comment tab: initAdapter requests page 1 through StoreEngine,
 * and the NotesCallback registered in onResume appends results, refreshes the adapter and sends
 * the total count to GoodsDetailActivity's info tab. shareNote turns a note into a SimpleGoodResp
 * and hands it to ShareHelper. It picks a single moments share or a multi-image share by whether
 * the note has images, then reports the share to the server.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.adapter.RecordAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.RecordBeanResp;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.share.WeixinShare;
import com.quavibex.xqzg.utils.ShareHelper;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailNotesFragment extends BaseFragment{
    /**
     * Same key the parent writes into the bundle; if the key is missing, goodsId stays 0.
     */
    private static final String GOODS_ID_KEY = "goodsId";
    private int goodsId;
    private SwipeMenuRecyclerView recyclerView;
    RecordAdapter notesAdapter;
    long lastRequestTime = 0;
    ArrayList<ResultEntityResp> notes;
    StoreEngine storeEngine;

    private NotesCallback notesCallback;
    private ShareHelper shareHelper;

    int selectedPosition = -1;

    public static GoodsDetailNotesFragment newInstance(Bundle bundle){
        GoodsDetailNotesFragment fragment = new GoodsDetailNotesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subclass;
    }

    @Override
    protected void initData() {
        if(getArguments()!=null){
            goodsId = getArguments().getInt(GOODS_ID_KEY);
        }
        notes = new ArrayList<ResultEntityResp>();
        storeEngine = new StoreEngine();
        notesCallback = new NotesCallback();
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        // The adapter is built from the notes field, which the success callback appends to before
        // calling notifyDataSetChanged.
        notesAdapter = new RecordAdapter(getActivity(), notes);
        notesAdapter.setShowAction(false);
        recyclerView.setAdapter(notesAdapter);
        recyclerView.setOnScrollAndRefreshListener(new GoodsDetailNotesScrollListener(this));
        notesAdapter.setListener(new GoodsDetailNotesItemClickListener(this));
        loadNotes();
    }

    /**
     * position indexes notes, so it must lie in 0..notes.size()-1 or get throws
     * IndexOutOfBoundsException.
     */
    void shareNote(int position) {
        this.shareHelper = new ShareHelper();
        ResultEntityResp note = notes.get(position);
        SimpleGoodResp goods = new SimpleGoodResp();
        // The share total is a long narrowed to int and is carried as the like count of the shared
        // goods.
        goods.setLikeCount((int) note.getStoreNotesShareTotal());
        // The goods title wins when it is non-empty; otherwise the goods name is used.
        goods.setGoodName(TextUtils.isEmpty(note.getGoodsTitle())?note.getGoodsName():note.getGoodsTitle());
        goods.setGoodsId(note.getRelatedGoodsId());
        goods.setGoodsDescription(note.getContent());
        goods.setImgUrl(note.getOriginal());
        //无价格
        goods.setPrice(-1.0);
        goods.setListGallery(note.getImageList());
        // The non-cancelable loading dialog is shown before the WeChat check, so the not-installed
        // branch must dismiss it itself.
        this.getLoadingDialog().cancelable(false).setMessage("正在拉取图片").show();
        shareHelper.shareGoods(goods);
        WeixinShare wxShare = new WeixinShare(this.getActivity());
        if (!wxShare.isWeixinInstalled()) {
            ToastUtil.showShort("请先下载微信");
            if (this.getLoadingDialog().isShowing()) {
                this.getLoadingDialog().dismiss();
            }
        }
        else {
            shareHelper.setCallback(new GoodsDetailNotesShareListener(this, position));
            // A note without images goes out as a single moments share; otherwise its gallery
            // images are shared. getListGallery must be non-null, since isEmpty is called on it.
            if (goods.getListGallery().isEmpty()) {
                shareHelper.shareToMoments(this.getActivity());
            }
            else{
                shareHelper.shareImages(this.getActivity());
            }
            // The share is reported with the note id and the current member id only on the
            // installed branch, after a share call has started.
            storeEngine.getNotesShare(note.getStoreNotesId(), AccountManager.getInstance().getMemberId());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        storeEngine.register(notesCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        storeEngine.unregister(notesCallback);
    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * needsRefresh blocks duplicate requests; only the success callback resets it to false.
     */
    protected void loadNotes() {
        if (!needsRefresh) {
            needsRefresh = true;
            pageNumber = 1;
            storeEngine.getNotesGoods(goodsId, pageNumber);
        }
    }

    class NotesCallback extends StoreCallback.Stub{
        @Override
        public void onGetNotesGoodsSuccess(RecordBeanResp data){
            super.onGetNotesGoodsSuccess(data);
            needsRefresh = false;
            // Any loading dialog still showing is closed on both success and failure.
            if(getLoadingDialog().isShowing()){
                getLoadingDialog().dismiss();
            }
            if(data.getData()!=null) {
                ((GoodsDetailActivity) getActivity()).selectInfoTab(data.getData().getTotalCount());
                // On page 2 of 5 the loading footer stays on; on page 5 of 5 it turns off.
                if (data.getData().getCurrentPageNo() < data.getData().getTotalPageCount()) {
                    notesAdapter.setLoading(true);
                }else{
                    notesAdapter.setLoading(false);
                }

                // Results are appended without clearing notes, even when pageNumber is 1; a zero
                // total shows the empty view instead.
                if (data.getData().getTotalCount() > 0 && data.getData().getResult() != null) {
                    List<ResultEntityResp> list = data.getData().getResult();
                    if (list != null) {
                        notes.addAll(list);
                    }
                } else {
                    notesAdapter.setEmptyVisible(true);
                }
            }
            // Runs on every success, even when data is null, so the list always redraws from
            // notes.
            notesAdapter.notifyDataSetChanged();
        }
        @Override
        public void onGetNotesGoodsFail(int code, String msg){
            super.onGetNotesGoodsFail(code, msg);
            if(getLoadingDialog().isShowing()){
                getLoadingDialog().dismiss();
            }
        }

    }

}
