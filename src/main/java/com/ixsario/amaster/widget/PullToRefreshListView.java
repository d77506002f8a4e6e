/*
 * Uses a ListView as the refreshable child and puts the pull-down indicator inside the list as a
 * header view, so the outer layout holds only the list and the footer.
 */
package com.ixsario.amaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉/上拉刷新的ListView。下拉的header是ListView的第一个header view, 所以点击的position比数据下标大1。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// The list took this view's id from the shared attrs; clearing it keeps that id on the
		// outer widget only.
		listView.setId(View.NO_ID);
		return listView;
	}

	@Override
	protected boolean canScroll(int direction) {
		return mRefreshableView.canScrollList(direction);
	}

	@Override
	protected void addHeader(View header) {
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(header);
		frame.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// Not selectable, so item clicks skip it; it is added from the base constructor, before
		// any adapter is set.
		mRefreshableView.addHeaderView(frame, null, false);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}
}
