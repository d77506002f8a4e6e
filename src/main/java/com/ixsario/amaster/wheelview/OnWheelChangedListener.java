package com.ixsario.amaster.wheelview;

/**
 *
 * 监听wheelView变换指定的接口
 * 
 */
public interface OnWheelChangedListener {
    /**
     * 值改变事件
     * @param wheel the wheel view whose state has changed
     * @param oldValue 老的当前项的值
     * @param newValue 新的当前项的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
