package com.ixsario.amaster.wheelview;

/**
 * wheel 点击监听接口
 * 
 */
public interface OnWheelClickedListener {
    /**
     * 当wheel点击时调用
     * @param wheel the wheel view
     * @param itemIndex 被点击的item在wheelview中的index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
