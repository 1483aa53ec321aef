// Stand-in for base-adapter's ItemViewDelegate (com.zhy:base-adapter): one kind of list item.
package com.zhy.adapter.abslistview.base;

import com.zhy.adapter.abslistview.ViewHolder;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
