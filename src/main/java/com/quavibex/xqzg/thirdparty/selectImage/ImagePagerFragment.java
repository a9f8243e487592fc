/*
 * Shows a list of picture paths in a ReboundViewPager, starting at the tapped one, with an
 * "n/total" indicator. newInstance packs the paths, the start index and the thumbnail's location
 * and size into arguments. onCreateView reads them back and, on first creation, scales the page up
 * from the thumbnail's size around the thumbnail's centre.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.thirdparty.phoneview.ReboundViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size preview of a folder's pictures, opened from the tapped thumbnail and grown out of its
 * place on the screen.
 */
public class ImagePagerFragment extends Fragment {

    private ArrayList<String> paths;
    private TextView indicatorView;

    public static ImagePagerFragment newInstance(List<String> paths, int position, int[] location, int width, int height) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because a Bundle stores string lists only as ArrayList.
        args.putStringArrayList("paths", new ArrayList<String>(paths));
        args.putInt("position", position);
        args.putIntArray("location", location);
        args.putInt("width", width);
        args.putInt("height", height);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_pager, container, false);
        Bundle args = getArguments();
        paths = args.getStringArrayList("paths");
        int position = args.getInt("position");
        indicatorView = (TextView) root.findViewById(R.id.tv_indicator);
        ViewPager viewPager = ((ReboundViewPager) root.findViewById(R.id.vp_photos)).getOverscrollView();
        viewPager.setAdapter(new ImagePagerAdapter(getActivity(), paths));
        viewPager.setCurrentItem(position);
        updateCurrentPosition(position);
        // Only on first creation, so a fragment restored from saved state does not replay the
        // growth.
        if (savedInstanceState == null) {
            // Grows the page out of the thumbnail's place and size.
            int[] location = args.getIntArray("location");
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The pivot is the thumbnail's centre: a location x of 100 and a width of 300 give
            // 250.
            root.setPivotX(location[0] + args.getInt("width") / 2f);
            root.setPivotY(location[1] + args.getInt("height") / 2f);
            // The start scale is the thumbnail's share of the screen: 360 px wide on a 1080 px
            // screen gives 0.333, which animates to 1 over 200 ms.
            root.setScaleX((float) args.getInt("width") / dm.widthPixels);
            root.setScaleY((float) args.getInt("height") / dm.heightPixels);
            root.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        return root;
    }

    public void updateCurrentPosition(int position) {
        // indicatorView is set after paths in onCreateView, so a call before the view exists does
        // nothing and never reads a null list. Position 2 of 10 shows "3/10".
        if (indicatorView != null) {
            indicatorView.setText((position + 1) + "/" + paths.size());
        }
    }
}
