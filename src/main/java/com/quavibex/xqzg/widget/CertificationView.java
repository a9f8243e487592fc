/*
 * Builds its children in code: a clickable summary TextView above a detail LinearLayout that
 * starts gone. setCertifications fills both from the tag list and posts a
 * CertificationHeightUpdater. onCertificationClick switches between expand and collapse, and each
 * notifies the optional CertificationListener. expanded tracks whether the details show, while
 * opened stays true from the first expand until close.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.model.GoodsTagBean;

import java.util.List;

/**
 * The goods' certification tags: a summary row naming them, which a tap expands into one line per
 * tag with its description, and collapses again.
 */
public class CertificationView extends LinearLayout {

	public boolean expanded;
	public boolean opened;
	int height;
	private final TextView summaryView;
	private final LinearLayout detailLayout;
	private CertificationListener statusListener;

	public CertificationView(Context context) {
		this(context, null);
	}

	public CertificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 10 dp in pixels: at density 2.0 this is 20 px, and the cast drops any fraction.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		summaryView = new TextView(context);
		summaryView.setPadding(padding, padding, padding, padding);
		summaryView.setOnClickListener(new CertificationClickListener(this));
		addView(summaryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		detailLayout = new LinearLayout(context);
		detailLayout.setOrientation(VERTICAL);
		detailLayout.setPadding(padding, 0, padding, padding);
		detailLayout.setVisibility(View.GONE);
		addView(detailLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setCertifications(List<GoodsTagBean> tags) {
		StringBuilder names = new StringBuilder();
		// Clearing first makes a repeated call replace the lines instead of appending to them.
		detailLayout.removeAllViews();
		for (GoodsTagBean tag : tags) {
			if (names.length() > 0) {
				names.append("  ");
			}
			names.append(tag.getTagName());
			TextView line = new TextView(getContext());
			line.setText(tag.getTagName() + ": " + tag.getTagDesc());
			detailLayout.addView(line);
		}
		summaryView.setText(names);
		// An empty list hides the whole view, leaving an empty summary.
		setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
		// Posting runs the updater on a later pass of the message queue, after the new lines have
		// been added.
		detailLayout.post(new CertificationHeightUpdater(this, detailLayout));
	}

	public void setOnStatusListener(CertificationListener listener) {
		this.statusListener = listener;
	}

	public void expand() {
		expanded = true;
		opened = true;
		detailLayout.setVisibility(View.VISIBLE);
		if (statusListener != null) {
			statusListener.onOpened();
		}
	}

	public void collapse() {
		expanded = false;
		detailLayout.setVisibility(View.GONE);
		if (statusListener != null) {
			statusListener.onClosed();
		}
	}

	/** Collapses and hides the whole view. */
	public void close() {
		collapse();
		// opened is cleared only after collapse, so onClosed still sees it as true.
		opened = false;
		setVisibility(View.GONE);
	}

	public void onCertificationClick() {
		if (expanded) {
			collapse();
		} else {
			expand();
		}
	}

	public interface CertificationListener {
		void onOpened();

		void onClosed();
	}
}
