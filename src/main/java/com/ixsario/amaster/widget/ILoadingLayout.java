package com.ixsario.amaster.widget;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Text, icon and font setters for a loading header. The pull, release and refreshing labels belong
 * to separate gesture states.
 */
public interface ILoadingLayout {

	/**
	 * 设置下拉时显示的文本
	 * 
	 * @param pullLabel
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * 设置刷新时显示的文本
	 * 
	 * @param refreshingLabel
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 设置松开时显示的文本
	 * 
	 * @param releaseLabel
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * 设置上一次更新的时间
	 * 
	 * @param label
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * 设置加载时使用的图片
	 * 
	 * @param drawable
	 */
	public void setLoadingDrawable(Drawable drawable);

	/**
	 * 设置文本的风格
	 * 
	 * @param tf
	 */
	public void setTextTypeface(Typeface tf);

}
