/*
 * Builds one text tag per hot word for the tag flow row of the history list, wiring each tag's
 * click back to the history adapter's callback.
 */
package com.quavibex.xqzg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.HotWordSearchBaseResp;
import com.quavibex.xqzg.widget.FlowLayout;
import com.quavibex.xqzg.widget.flowlayout.TagAdapter;

import java.util.List;

class HotWordFlowAdapter extends TagAdapter<HotWordSearchBaseResp.DataEntity> {

    /**
     * Supplies the context used for inflation and the item callback read when a tag is clicked.
     */
    final SearchHistoryAdapter adapter;

    final SearchHistoryAdapter.TagViewHolder tagHolder;

    HotWordFlowAdapter(SearchHistoryAdapter adapter, List<HotWordSearchBaseResp.DataEntity> datas, SearchHistoryAdapter.TagViewHolder tag) {
        super(datas);
        this.adapter = adapter;
        tagHolder = tag;
    }

    @Override
    public View getView(FlowLayout parent, int position, HotWordSearchBaseResp.DataEntity hotWord) {
        // Inflating against the flow layout without attaching gives the tag layout params from
        // that parent, which the short-word branch below edits.
        TextView wordView = (TextView) LayoutInflater.from(adapter.context).inflate(R.layout.row_search_flow,
                tagHolder.tagFlowLayout, false);
        wordView.setText(hotWord.getWord());

        //判断文字是否小于三个
        if (hotWord.getWord().length() < 3) {
            // Words under three characters get a fixed width of 180 pixels: "ab" (length 2)
            // becomes 180 wide, while "abc" keeps the inflated width.
            ViewGroup.LayoutParams layoutParams = wordView.getLayoutParams();
            layoutParams.width = 180;
            wordView.setLayoutParams(layoutParams);
        }

        wordView.setOnClickListener(new HotWordClickListener(this, position));
        return wordView;
    }
}
