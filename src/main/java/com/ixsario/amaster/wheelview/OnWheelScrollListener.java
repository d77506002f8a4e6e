package com.ixsario.amaster.wheelview;

/**
 * wheel 滚动监听接口
 * 
 */
public interface OnWheelScrollListener {
    /**
     * 开始滚动时调用
     * @param wheel 滚动的wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 停止滚动时调用
     * @param wheel 滚动的wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
