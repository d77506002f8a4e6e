package com.ixsario.amaster.wheelview;

/**
 * Text adapter for the wheel. getItem may return null, and getMaximumLength is the widest item's
 * character count.
 */
public interface WheelAdapter {
    /**
     * 得到item的数量
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * 得到指定index的item
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * 得到最大可用长度
     * @return the maximum length of wheel item text
     * Example:
     * If wheel contains numbers from 0 to 9 it should return 1
     * If wheel contains numbers from 0 to 99 it should return 2
     * If wheel contains numbers from 0 to 999 it should return 3
     */
    public int getMaximumLength();
}
