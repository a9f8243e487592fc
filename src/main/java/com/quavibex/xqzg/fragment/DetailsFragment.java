/*
 * Shows a vertical list of images through DetailImageAdapter using a
 * WrapContentLinearLayoutManager. It loads no data in initData; initAdapter builds a new list of
 * ten copies of one URL each time the view is created and binds it.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.DetailImageAdapter;
import com.quavibex.xqzg.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class DetailsFragment extends BaseFragment{
    private RecyclerView recyclerView;
    private DetailImageAdapter adapter;
    private ArrayList<String> imageUrls;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        recyclerView= findView(R.id.rv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        imageUrls = new ArrayList<>();
        // Builds a fresh list on every onCreateView, so repeated view creation never grows it past
        // ten entries.
        for(int i=0;i<10;i++){
            imageUrls.add("http://avatar.example/sample.jpg");
        }
        adapter = new DetailImageAdapter(getActivity(),imageUrls);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public String getTagName() {
        return null;
    }



}
