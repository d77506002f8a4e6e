package com.ixsario.amaster.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 该接口为 wheelview 的适配器接口
 */
public interface WheelViewAdapter {
     /**
     * 得到指定索引index的item view
     * @param index 需要的项的索引
     * @param convertView 复用的view 可以是 null
     * @param parent wheelView 的parent
     * @return item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get adapter data items count
     * @return adapter items count
     */
    int getItemsCount();

    /**
     * 得到empty项的view，它用来滚动列表模式
     * @param convertView 复用的view 可以是 null
     * @param parent wheelView 的parent
     * @return empty item view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册一个数据观察者
     * @param observer the data observer
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册一个数据观察者
     * @param observer the data observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
