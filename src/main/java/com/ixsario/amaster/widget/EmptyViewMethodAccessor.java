package com.ixsario.amaster.widget;

import android.view.View;

/**
 * The internal setter skips the public empty-view handling, so prefer setEmptyView.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * 设置列表为empty状态时显示该view
	 * 
	 * @param emptyView
	 */
	public void setEmptyView(View emptyView);

	/**
	 * setEmptyView内部调用的方法，直接调用它则会绕过"having a 'true' empty view"
	 * 
	 * @param emptyView
	 */
	public void setEmptyViewInternal(View emptyView);

}
