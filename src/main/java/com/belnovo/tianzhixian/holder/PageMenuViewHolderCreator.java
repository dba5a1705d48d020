/*
 * Supplies a layout id and wraps views of that layout in an AbstractHolder.
 */
package com.belnovo.tianzhixian.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
