/*
 * Supplies ViewPager pages from a list of fragments through FragmentStatePagerAdapter. Tab titles
 * are plain text, or a span string with an icon in front when an icon array is given. The
 * three-argument constructor leaves context and icons null, so its titles are always plain. titles
 * and icons are indexed by the same position as fragments, so they need an entry for every
 * fragment.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;

import com.quavibex.xqzg.utils.DeviceUtil;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private int[] icons;
    private Context context;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments,
            List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, List<String> titles,
            int[] icons) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty icon array falls back to the plain title.
        if (icons != null && icons.length != 0) {
            //这一段代码仅用于格式化图标显示
            Drawable image = context.getResources().getDrawable(icons[position]);
            if (null != image) {
                image.setBounds(0, 0, DeviceUtil.dipToPx(context, 20.0F), DeviceUtil.dipToPx(context, 20.0F));
            }

            // The ImageSpan over index 0 to 1 replaces the first space with the 20dp icon. The
            // space and tab after it separate the icon from the title, and the whole text is sized
            // 12dp.
            SpannableString sb = new SpannableString("  \t" + titles.get(position));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
            sb.setSpan(ass, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
            sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } else {
            return titles.get(position);
        }
    }
}
