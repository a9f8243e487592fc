package com.quavibex.xqzg.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import com.quavibex.xqzg.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentTabHost that asks its TabChangeListener before switching: onTabSelected returning true
 * keeps the current tab (e.g. the user must sign in first); after a switch onTabChange is told.
 */
public class CustomTabHost extends FragmentTabHost {

	private FragmentManager fragmentManager;
	private TabChangeListener tabChangeListener;
	private final List<String> tags = new ArrayList<>();

	public CustomTabHost(Context context) {
		super(context);
	}

	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup(context, manager, containerId);
		this.fragmentManager = manager;
	}

	@Override
	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		tags.add(tabSpec.getTag());
		super.addTab(tabSpec, clss, args);
	}

	public void setOnTabChangeProcessor(TabChangeListener listener) {
		this.tabChangeListener = listener;
	}

	/** The tag when a tab with it was added, else null. */
	public String findTabByTag(String tag) {
		return tags.contains(tag) ? tag : null;
	}

	public BaseFragment findFragmentByTag(String tag) {
		return fragmentManager == null ? null : (BaseFragment) fragmentManager.findFragmentByTag(tag);
	}

	@Override
	public void setCurrentTab(int index) {
		String tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
		if (tabChangeListener != null && tag != null && tabChangeListener.onTabSelected(tag)) {
			return;
		}
		super.setCurrentTab(index);
		if (tabChangeListener != null && tag != null) {
			tabChangeListener.onTabChange(tag);
		}
	}

	public interface TabChangeListener {
		/** Called after the tab with this tag became current. */
		boolean onTabChange(String tag);

		/** Called before switching; true keeps the current tab. */
		boolean onTabSelected(String tag);

		void onSessionExpired();

		void refreshCurrentFragment();
	}
}
