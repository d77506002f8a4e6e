/*
 * Wraps a scrollable child between a top and a bottom pull indicator and turns a drag past either
 * end into a refresh request. dispatchTouchEvent decides for each gesture whether to take it from
 * the child. onPull then relabels the indicator and, on a release past the threshold, marks the
 * view refreshing and calls the listener. The indicators stay up until onRefreshComplete hides
 * both.
 */
package com.ixsario.amaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;

/**
 * 下拉/上拉刷新的基类: 可刷新的view在中间, 顶部拉出header, 底部拉出footer。
 * 拉动距离(除以FRICTION)超过RELEASE_DP后松手即进入刷新状态并回调监听, onRefreshComplete后收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Finger travel is divided by this before it is compared with the release distance, so the
	 * finger must move twice RELEASE_DP.
	 */
	private static final float FRICTION = 2f;
	private static final int RELEASE_DP = 64;

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean showHeader() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooter() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected T mRefreshableView;
	private View mHeader, mFooter;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mOnRefreshListener;
	private int mTouchSlop, mReleaseDistance;
	private float mDownY;
	/** 1 下拉中, -1 上拉中, 0 未拉动 */
	private int mPullDirection;
	/**
	 * While true, every touch goes straight to the children, so no second refresh can start before
	 * onRefreshComplete.
	 */
	private boolean mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mReleaseDistance = (int) (RELEASE_DP * getResources().getDisplayMetrics().density);
		// Created before the header because a subclass's addHeader may attach the header to it;
		// this runs before the subclass's own fields are set.
		mRefreshableView = createRefreshableView(context, attrs);
		mHeader = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
		mFooter = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
		mHeader.setVisibility(View.GONE);
		mFooter.setVisibility(View.GONE);
		addHeader(mHeader);
		// super.addView is used because addView is redirected into the child; height 0 with weight
		// 1 gives the child all the space the indicators leave.
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooter, -1, mFooter.getLayoutParams());
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的view能否再向direction(负数为向上)滚动 */
	protected boolean canScroll(int direction) {
		return mRefreshableView.canScrollVertically(direction);
	}

	protected void addHeader(View header) {
		super.addView(header, -1, header.getLayoutParams());
	}

	/** 布局里写在本控件中的子view放进可刷新的view */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(View.GONE);
		mFooter.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPullDirection = 0;
			// The down still reaches the children for taps and scrolling, but true is returned so
			// the rest of the gesture is sent here even if no child took it.
			super.dispatchTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - mDownY;
			// The direction is chosen once per gesture; after that the children no longer see the
			// moves or the final up.
			if (mPullDirection == 0) {
				if (dy > mTouchSlop && mMode.showHeader() && !canScroll(-1)) {
					mPullDirection = 1;
				} else if (dy < -mTouchSlop && mMode.showFooter() && !canScroll(1)) {
					mPullDirection = -1;
				}
				if (mPullDirection != 0) {// 交给本控件处理, 取消子view的触摸
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
			}
			if (mPullDirection != 0) {
				// Example at density 2: the threshold is 128px, so a pull of 260px gives 260 / 2 =
				// 130 and counts as released; multiplying by the direction makes an upward pull
				// positive too.
				onPull(dy * mPullDirection / FRICTION >= mReleaseDistance, ev.getActionMasked() == MotionEvent.ACTION_UP);
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mPullDirection != 0) {
				onRefreshComplete();
				mPullDirection = 0;
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * release means past the threshold and up means the finger lifted; header and footer come from
	 * the same layout, so the same ids are looked up in either.
	 */
	private void onPull(boolean release, boolean up) {
		boolean start = mPullDirection > 0;
		View layout = start ? mHeader : mFooter;
		TextView text = (TextView) layout.findViewById(R.id.pull_to_refresh_text);
		View progress = layout.findViewById(R.id.pull_to_refresh_progress);
		layout.setVisibility(View.VISIBLE);
		if (!up) {
			progress.setVisibility(View.GONE);
			if (release) {
				text.setText(start ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_from_bottom_release_label);
			} else {
				text.setText(start ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label);
			}
			return;
		}
		mPullDirection = 0;
		if (!release) {
			layout.setVisibility(View.GONE);
			return;
		}
		// Set before the listener runs, so the indicator stays shown and touches pass through
		// until onRefreshComplete.
		mRefreshing = true;
		progress.setVisibility(View.VISIBLE);
		text.setText(start ? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_refresh_from_bottom_refreshing_label);
		if (mOnRefreshListener != null) {
			if (start) {
				mOnRefreshListener.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener.onPullUpToRefresh(this);
			}
		}
	}
}
