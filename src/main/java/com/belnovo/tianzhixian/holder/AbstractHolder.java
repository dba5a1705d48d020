/*
 * Base RecyclerView holder that runs initView during construction and leaves per-item binding to
 * bindView.
 */
package com.belnovo.tianzhixian.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {
    /**
     * 初始化view
     */
    protected abstract void initView(View itemView);

    /**
     * 针对不同的holder绑定view和数据
     */
    public abstract void bindView(final RecyclerView.ViewHolder holder, final T data, final int position);


    public AbstractHolder(View itemView) {
        super(itemView);
        // This runs before subclass field initializers, so values initView assigns can be
        // overwritten by them.
        initView(itemView);
    }


}
