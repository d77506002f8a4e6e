/*
 * Uses a ScrollView, built from this view's own layout attributes, as the refreshable child.
 */
package com.ixsario.amaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉/上拉刷新的ScrollView, 布局中写在它里面的子view放进ScrollView。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context, attrs);
		// Cleared so the id from those attributes names only the outer widget.
		scrollView.setId(View.NO_ID);
		return scrollView;
	}
}
