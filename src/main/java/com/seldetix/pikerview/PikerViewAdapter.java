package com.seldetix.pikerview;

public interface PikerViewAdapter
{

    /**
     * 获取数据的个数
     * @return the items count
     */
    public int getItemsCount();

    /**
     * 获取个数位置的数据
     * @param index the item
     * @return the specified text item
     */
    public String getItem(int index);

    /**
     * 获取数据字符串最大长度
     * @return the length of the longest text item.
     */
    public int getMaximumLength();
}
