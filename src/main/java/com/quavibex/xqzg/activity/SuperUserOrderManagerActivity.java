/*
 * Shows the order list for one member in tabs, each backed by a SuperUserFragment. initData works
 * out who is shown from the launch extras, falling back to the logged-in account, and setupTabs
 * builds one tab and one fragment for each title in the tabs_super array. Fragments report counts
 * back through onCountChanged, which rewrites the matching tab label. refreshCurrentPage passes a
 * refresh on to the fragment on screen.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.adapter.TabPagerAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.fragment.SuperUserFragment;
import com.quavibex.xqzg.fragment.listener.TabCountListener;
import com.quavibex.xqzg.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 超级用户,订单管理界面
 */
public class SuperUserOrderManagerActivity extends BaseToolBarActivity implements TabCountListener<Integer> {
    private RelativeLayout contentLayout;
    private int underlineCount;
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ArrayList<String> tabTitles;

    private String nickName, avatar, role;
    private int memberId, agent;
    private boolean isSelf;

    @Override
    protected void initData() {
        // Keys match those SuperUserManagerActivity puts when it opens this screen; absent ints
        // default to 0 and absent strings to null.
        underlineCount = getIntent().getIntExtra("key-underline-count", 0);
        nickName = getIntent().getStringExtra("nick_name");
        memberId = getIntent().getIntExtra("member_id", 0);
        avatar = getIntent().getStringExtra("avatar");
        role = getIntent().getStringExtra("role");
        agent = getIntent().getIntExtra("agent",0);
        // A missing or empty "role" extra counts as missing. If any of the three values is
        // missing, all of them, along with agent, come from the logged-in account.
        if ((nickName == null || memberId == 0 || role == null || role.isEmpty())) {
            if (AccountManager.getInstance().getProfile() != null) {
                nickName = AccountManager.getInstance().getProfile().getNickname();
                memberId = AccountManager.getInstance().getMemberId();
                role = AccountManager.getInstance().getMemberRole();
                agent = AccountManager.getInstance().getAgentType();
                if (avatar == null) {
                    avatar = AccountManager.getInstance().getProfile().getFace();
                }
            }
        }

        // The avatar falls back to the account's face by itself, even when every other extra was
        // supplied; it stays null when there is no profile.
        if (avatar == null) {
            if (AccountManager.getInstance().getProfile() != null) {
                avatar = AccountManager.getInstance().getProfile().getFace();
            }
        }
    }

    @Override
    public String getDefaultTitle() {
        return "订单列表";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_tab_viewpager);
    }

    @Override
    protected void initView() {
        findTabViews();
    }

    @Override
    protected void initList() {
        setupTabs();

        setCloseAndBackVisible(true, false);

        setToolbarBackground(R.color.colorC7);
        setTitleColor(Color.parseColor("#ffffff"));
        ImageView backImage = (ImageView) findViewById(R.id.toolbar_back);
        backImage.setImageResource(R.drawable.icon_wn_back);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {

    }


    private void findTabViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        contentLayout = (RelativeLayout) findViewById(R.id.main_content);
    }

    private void setupTabs() {
        tabTitles = new ArrayList<>();
        String[] tabs = getResources().getStringArray(R.array.tabs_super);
        tabTitles.addAll(Arrays.asList(tabs));
        fragments = new ArrayList<>();

        // isSelf compares the raw member_id extra with the account id, not the memberId field that
        // may have been replaced in initData.
        if (getIntent().getIntExtra("member_id", 0) == AccountManager.getInstance().getMemberId()) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        // Tab i and fragment i share the title at index i, and only the first tab is selected on
        // creation.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab().setText(tabTitles.get(i));
            tabLayout.addTab(tab, i == 0);
            SuperUserFragment fragment = SuperUserFragment.newInstance(tabTitles.get(i), agent, isSelf, memberId);
            fragment.setListener(this);
            fragments.add(fragment);
        }
        // The two icons passed here are the same pair of drawables that onCountChanged chooses
        // between.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(),
                fragments, tabTitles, new int[]{R.drawable.icon_wn_personal, R.drawable.icon_wn_team});
        viewPager.setAdapter(pagerAdapter);
        // Keeping as many offscreen pages as there are fragments keeps every tab's fragment alive
        // while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCountChanged(Integer count, String title) {
        int resourceId = R.drawable.icon_wn_personal;
        // Titles are compared by reference (==), which matches when the caller passes back the
        // same String object taken from tabTitles; any other title gets the team icon.
        if (title == tabTitles.get(0)) {
            resourceId = R.drawable.icon_wn_personal;
        } else {
            resourceId = R.drawable.icon_wn_team;
        }
        Drawable image = getResources().getDrawable(resourceId);
        if (image != null) {
            image.setBounds(0, 0, DeviceUtil.dipToPx(this, 20.0F), DeviceUtil.dipToPx(this, 20.0F));
        }
        // For title T and count 5 the text is two spaces, a tab, then "T ( 5 )". All of it is
        // sized 12 dp, and the first character is replaced by the icon, bounded to 20 dp square.
        SpannableString spannableString = new SpannableString("  \t" + title + " ( " + count + " )");
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ImageSpan span = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the first two tabs can be relabelled; a title that matches neither leaves the tabs
        // unchanged.
        if (title == tabTitles.get(0)) {
            tabLayout.getTabAt(0).setText(spannableString);
        } else if (title == tabTitles.get(1)) {
            tabLayout.getTabAt(1).setText(spannableString);
        }

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void refreshCurrentPage() {
        super.refreshCurrentPage();
        // The fragment at the current pager index must be a BasePullToRefreshFragment for the cast
        // to succeed.
        int currentItem = viewPager.getCurrentItem();

        ((BasePullToRefreshFragment) fragments.get(currentItem)).onRefreshStarted();
    }
}
