/*
 * Shows search history and hot words in one list and opens a result fragment for a keyword.
 * initData loads the saved history for the "code-type" search type and, when it is non-empty, adds
 * a header and a footer entry and sorts everything with historyComparator. initList builds a
 * HistoryPresenter around this activity and the adapter around historyList and hotWords. The
 * function-2 button adds the keyword through the presenter and either reloads the resumed result
 * fragment or replaces the container with it. The ItemListener callbacks hand back a new list,
 * which is swapped in before the adapter is notified.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.SearchHistoryAdapter;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.cache.LocalDatabaseManager;
import com.quavibex.xqzg.fragment.SearchResultFragment;
import com.quavibex.xqzg.message.search.HistoryPresenter;
import com.quavibex.xqzg.message.search.ItemListener;
import com.quavibex.xqzg.message.search.SearchOperations;
import com.quavibex.xqzg.model.HistorySearchBean;
import com.quavibex.xqzg.model.HotWordSearchBaseResp;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SearchActivity extends BaseToolBarActivity implements ItemListener{
	@Override
	public void onClick(View view) {


	}

	/**
	 * Swaps in the new list reference and redraws every row.
	 */
	public void updateHistory(ArrayList<HistorySearchBean> historyBeen, int startIndex) {
		historyList = historyBeen;
		adapter.notifyDataSetChanged();

	}

	/**
	 * When countAt is 1 the inserted adapter position is shifted by 2; for example, insertAt 0
	 * notifies position 2. Rows from insertAt onward are re-bound unless insertAt is the end (size
	 * minus 2 when countAt is 1, otherwise size).
	 */
	public void insertHistoryItem(ArrayList<HistorySearchBean> historyBeen, int insertAt, int countAt) {
		historyList = historyBeen;
		// 分段
		adapter.notifyItemInserted(countAt == 1 ? insertAt + 2 : insertAt);
		// 刷新插入位置之后的数据
		if(insertAt != (countAt == 1 ? historyList.size() -2 : historyList.size())){
			adapter.notifyItemRangeChanged(insertAt, historyList.size() -insertAt);
		}
	}

	/**
	 * Mirrors insertHistoryItem for removal. For example, with countAt 0, a size of 4 and deleteAt
	 * 1, position 1 is removed and the range (1, 3) is re-bound.
	 */
	public void removeHistoryItem(ArrayList<HistorySearchBean> historyBeen, int deleteAt, int countAt) {
		historyList = historyBeen;
		adapter.notifyItemRemoved(countAt == 1 ? deleteAt + 2 : deleteAt);
		if(deleteAt != (countAt == 1 ? historyList.size() -2 : historyList.size())){
			adapter.notifyItemRangeChanged(deleteAt, historyList.size() -deleteAt);
		}
	}

	private class HotSearchCallback extends GoodsCallback.Stub{

		@Override
		public void onGetHotSearchSuccess(HotWordSearchBaseResp resp) {
			super.onGetHotSearchSuccess(resp);
			// The list is cleared before the empty check, so an empty or null response leaves no
			// words from an earlier load.
			hotWords.clear();
			if(resp.getData() == null || resp.getData().size() <= 0 ) {
				return;
			}
			// 添加全部元素
			hotWords.addAll(resp.getData());
			// 更新
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onGetHotSearchFail(int code, String errorMessage) {
			super.onGetHotSearchFail(code, errorMessage);
		}
	}

	private SwipeMenuRecyclerView recyclerView;
	SearchHistoryAdapter adapter;
	/**
	 * The list the adapter was built with; the ItemListener callbacks replace this reference with
	 * the list they receive.
	 */
	ArrayList<HistorySearchBean> historyList;
	// 从数据库存取的历史记录
	private ArrayList<HistorySearchBean> savedHistory;
	private LinearLayout dataView;
	SearchOperations searchPresenter;
	SearchResultFragment resultFragment;
	// 热门搜索词
	ArrayList<HotWordSearchBaseResp.DataEntity> hotWords;
	private int searchType;
	public Comparator historyComparator = new HistorySearchComparator(this);
	//查询
	private GoodsEngine goodsEngine;
	private HotSearchCallback hotSearchCallback;
	@Override
	protected void initData() {
		// searchType comes from the "code-type" extra (default 0); it selects which stored history
		// loads, and 1 also triggers the hot-word request.
		searchType = getIntent().getIntExtra("code-type",0);
		goodsEngine = new GoodsEngine();
		hotSearchCallback = new HotSearchCallback();
		goodsEngine.register(hotSearchCallback);
		historyList = new ArrayList<>();
		hotWords = new ArrayList<>();
		historyStore = new LocalDatabaseManager();
		savedHistory = historyStore.getHistory(searchType);
		// The header (type 1, time Long.MAX_VALUE) and footer (type 2, time 0L) are added only
		// when saved entries exist; user entries get type 0 and the current time (see
		// handleFunction2).
		if(!savedHistory.isEmpty()){
			historyList.addAll(savedHistory);
			historyList.add(0, new HistorySearchBean("搜索历史", 1, Long.MAX_VALUE));
			historyList.add(new HistorySearchBean("清空搜索记录", 2, 0L));
			Collections.sort(historyList, historyComparator);
		}
	}


	LocalDatabaseManager historyStore;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initData.
		goodsEngine.unregister(hotSearchCallback);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_search);
	}

	@Override
	protected void initView() {
		bindViews();
	}
	@Override
	public int getFun2TextRes() {
		return R.string.home_search;
	}
	@Override
	public int getFun2BgRes() {
		return R.drawable.btn_accent_selector;
	}
	@Override
	protected void initList() {
		if(searchType == 1) {
			goodsEngine.getHotWordSearch();
		}
		setSearchMode(true,searchType);
		// The presenter gets this activity as its first argument, plus the same store and search
		// type used to load the history.
		searchPresenter = new HistoryPresenter(this, historyStore,searchType);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is built with the current historyList and hotWords references; hotWords is
		// later filled in place by HotSearchCallback.
		adapter = new SearchHistoryAdapter(this, historyList, this.hotWords,searchType);
		adapter.setSwipeRecyclerView(recyclerView);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * Keeps a single result fragment: the first call creates it with the keyword, later calls
	 * update its keyword. Each call replaces the target container with it and adds a back-stack
	 * entry.
	 */
	void performSearch(int target, String keyword) {
		setSearchText(keyword);
		if(resultFragment == null) {
			resultFragment = SearchResultFragment.newInstance(keyword , searchType);
		}else {
			resultFragment.setKeyword(keyword);
		}
		getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_left_out)
				.replace(target, resultFragment).addToBackStack(null).commit();
	}

	@Override
	protected void initListener() {
	}


	@Override
	public void handleFunction2() {
		super.handleFunction2();
		String keyword = getSearchText();
		// The report is sent before the empty check, so it also runs for an empty keyword.
		BehaviorTracker.getInstance().report(getActivity(), 33, keyword, "0");
		if(!TextUtils.isEmpty(keyword)) {
			searchPresenter.add(historyList, new HistorySearchBean(keyword, 0, System.currentTimeMillis()));
			// A resumed fragment reloads in place, which avoids stacking another replace
			// transaction; otherwise the fragment is shown through performSearch.
			if(resultFragment != null&&resultFragment.resumed) {
				resultFragment.setKeyword(keyword);
				resultFragment.reloadData();
			}else {
				performSearch(R.id.search_fl, keyword);
			}
		}
	}

	@Override
	public void onItemInserted(Object history, int items) {
		// An unchecked cast: the argument must be an ArrayList, or a ClassCastException is thrown;
		// element types are not checked here.
		ArrayList<HistorySearchBean> beans = (ArrayList<HistorySearchBean>) history;
		updateHistory(beans, items);
	}

	@Override
	public void onItemChanged(Object history, int viewItem, int items) {
		ArrayList<HistorySearchBean> beans = (ArrayList<HistorySearchBean>) history;
		removeHistoryItem(beans, viewItem, items);

	}

	@Override
	public void onItemMoved(Object history, int viewItem, int items) {
		ArrayList<HistorySearchBean> beans = (ArrayList<HistorySearchBean>) history;
		insertHistoryItem(beans, viewItem, items);
	}


	private void bindViews() {
		recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.rv);
		dataView = (LinearLayout) findViewById(R.id.data_view);
	}

}
