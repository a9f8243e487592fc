/*
 * Shows the paged comments for one goods item and loads the next page when the scroll view reaches
 * its bottom. newInstance stores the goods id in the arguments, and initData reads it back and
 * creates the engine and callback. The callback is registered in onResume, which also requests the
 * page held in pageNo, and unregistered in onPause. CommentListCallback merges each response into
 * the shared comments list, advances pageNo, sets the adapter's hasMore flag and switches between
 * the list and the empty view. The inherited loading flag stops the scroll listener from starting
 * a request while one is running.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.CommentAdapter;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.model.CommentResp;
import com.quavibex.xqzg.network.engine.CommentEngine;
import com.quavibex.xqzg.network.impl.CommentCallback;
import com.quavibex.xqzg.network.resp.GetCommentListResp;
import com.quavibex.xqzg.widget.ActivityLinearLayoutManager;
import com.quavibex.xqzg.widget.ParallaxScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表
 */
public class EvaluationFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ParallaxScrollView scrollView;
    private TextView noAppraiseView;
    public CommentAdapter commentAdapter;
    public List<CommentResp> comments;
    private CommentEngine commentEngine;
    private CommentListCallback commentCallback;

    /**
     * Starts at 1 and is incremented only after a page that leaves the list non-empty, so the next
     * request asks for the following page.
     */
    private int pageNo = 1;
    private int goodId;

    public static EvaluationFragment newInstance(int goodId) {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle arg = new Bundle();
        arg.putInt("goodId", goodId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation;
    }

    @Override
    protected void initData() {
        // Relies on the fragment having been built through newInstance so that the "goodId" key is
        // present.
        goodId = getArguments().getInt("goodId");
        // An existing list is kept, so comments that have already loaded survive a second run of
        // initData.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        commentEngine = new CommentEngine();
        commentCallback = new CommentListCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        commentEngine.register(commentCallback);
        // Asks for whatever pageNo holds now, which after earlier successes is the next page
        // rather than page 1.
        commentEngine.getCommentList(goodId, pageNo);
    }

    /**
     * 加载更多数据
     */
    public void loadComments() {
        // Set before the request so that further bottom-of-scroll events are ignored until a
        // callback clears it.
        loading = true;
        commentEngine.getCommentList(goodId, pageNo);
    }

    @Override
    public void onPause() {
        super.onPause();
        commentEngine.unregister(commentCallback);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv);
        scrollView = (ParallaxScrollView) findView(R.id.parallaxScrollView);
        noAppraiseView = (TextView) findView(R.id.no_appraise);
    }

    @Override
    protected void initListener() {
        scrollView.setOnScrollToBottomLintener(new ParallaxScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToButtom() {
                // Pages only when the adapter exists, the last page was full and no request is
                // running.
                if (commentAdapter != null && commentAdapter.hasMore && !loading) {
                    loadComments();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        recyclerView.setLayoutManager(new ActivityLinearLayoutManager(getActivity()));
        commentAdapter = new CommentAdapter(getActivity(), comments);
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    public String getTagName() {
        return null;
    }

    class CommentListCallback extends CommentCallback.Stub {

        @Override
        public void onGetCommentListSuccess(GetCommentListResp resp) {
            loading = false;
            // Page 1 replaces the list instead of appending to it.
            if (pageNo == 1) {
                comments.clear();
            }

            if (resp.getData().getResult() != null) {
                // Appends the page and passes the server's total count to the host activity, which
                // must be a GoodsDetailActivity.
                comments.addAll(resp.getData().getResult());
                ((GoodsDetailActivity) getActivity()).setCommentCount(resp.getData()
                    .getTotalCount());

                // Checks the combined list, so an empty later page still leaves earlier comments
                // visible.
                if (comments.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    noAppraiseView.setVisibility(View.VISIBLE);
                }
                else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noAppraiseView.setVisibility(View.GONE);

                    // A full page means more may follow: with pageSize 10, a page of 10 sets true
                    // and a page of 7 sets false.
                    commentAdapter.hasMore =
                        resp.getData().getResult().size() == resp.getData().getPageSize();
                    pageNo++;
                    commentAdapter.setData(comments);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onGetCommentListFail(int errorcode, String message) {
            // A failure clears the loading flag and shows the empty view, even when earlier pages
            // had loaded.
            super.onGetCommentListFail(errorcode, message);
            loading = false;
            recyclerView.setVisibility(View.GONE);
            noAppraiseView.setVisibility(View.VISIBLE);
        }
    }

}
