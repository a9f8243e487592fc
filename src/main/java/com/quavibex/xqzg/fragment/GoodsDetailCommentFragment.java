/*
 * Shows the paged comment list for one goods item in a RecyclerView and reports the comment total
 * to the hosting GoodsDetailActivity. initData reads the goods id and builds the engine and
 * callback. initAdapter wires the adapter and scroll listener, then requests page 1. onResume and
 * onDestroy register and unregister the callback with the engine. The inherited needsRefresh flag
 * is set when a request goes out and cleared on success, so another loadComments call while a
 * request is pending does nothing.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.CommentAdapter;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.model.CommentResp;
import com.quavibex.xqzg.network.engine.CommentEngine;
import com.quavibex.xqzg.network.impl.CommentCallback;
import com.quavibex.xqzg.network.resp.GetCommentListResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class GoodsDetailCommentFragment extends BaseFragment{
    /**
     * Argument key for the goods id; if the bundle lacks it, getInt returns 0 and that id is
     * requested.
     */
    private static final String GOODS_ID= "goodsId";
    private ArrayList<CommentResp> comments;
    private SwipeMenuRecyclerView recyclerView;
    CommentAdapter adapter;

    int goodsId;
    CommentEngine commentEngine;
    private CommentListCallback commentCallback;


    public static GoodsDetailCommentFragment newInstance(Bundle bundle){
        GoodsDetailCommentFragment fragment = new GoodsDetailCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation;
    }

    @Override
    protected void initData() {
        if(getArguments()!=null){
            goodsId = getArguments().getInt(GOODS_ID);
        }
        comments = new ArrayList<>();
        commentEngine = new CommentEngine();
        commentCallback = new CommentListCallback();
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
        adapter = new CommentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollAndRefreshListener(new GoodsDetailCommentScrollListener(this));
        loadComments();
    }

    /**
     * Always restarts at page 1, so the page-1 branch of the success callback clears the adapter
     * before adding the new results.
     */
    protected void loadComments(){
        if(!needsRefresh){
            needsRefresh = true;
            pageNumber = 1;
            commentEngine.getCommentList(goodsId, pageNumber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        commentEngine.register(commentCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentEngine.unregister(commentCallback);
    }

    @Override
    public String getTagName() {
        return null;
    }

    private class CommentListCallback extends CommentCallback.Stub {
        @Override
        public void onGetCommentListSuccess(GetCommentListResp t) {
            // Cleared first so that the next load or scroll request can go out even when the
            // result turns out empty.
            needsRefresh = false;
            if(pageNumber == 1){
                adapter.clearComments();
            }
            // A null result list skips every update below, including the tab count, the loading
            // footer and the empty view.
            if(t.getData().getResult()!=null){

                ((GoodsDetailActivity)getActivity()).selectStoryTab(t.getData().getTotalCount());
                // More pages remain while the total page count exceeds the current page: for 3 > 1
                // the loading footer turns on, and for 3 > 3 it turns off.
                if(t.getData().getTotalPageCount()>t.getData().getCurrentPageNo()){
                    adapter.setLoading(true);
                }else {
                    adapter.setLoading(false);
                }
                if(t.getData().getTotalCount()>0&&t.getData().getResult()!=null){
                    adapter.addComments(t.getData().getResult());
                }else {
                    adapter.setEmptyVisible(true);
                }
            }
        }

        @Override
        public void onGetCommentListFail(int code, String msg) {
            super.onGetCommentListFail(code, msg);
            // No items are removed here; only the empty view is shown and the server message is
            // toasted.
            adapter.setEmptyVisible(true);
            ToastUtil.showShort(msg);
        }

    }
}
