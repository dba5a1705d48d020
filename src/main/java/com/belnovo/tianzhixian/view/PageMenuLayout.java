/*
 * setPageDatas splits the list into pages of up to eight items. It builds one grid RecyclerView
 * per page, whose adapter reads the shared list at an offset, sets the pager height from one cell,
 * and hands the pages to PageViewPagerAdapter. The creator supplies the cell layout and holder for
 * both the grids and the height probe. getPageCount reports the count from the last setPageDatas
 * call.
 */
package com.belnovo.tianzhixian.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belnovo.tianzhixian.adapter.PageViewPagerAdapter;
import com.belnovo.tianzhixian.holder.AbstractHolder;
import com.belnovo.tianzhixian.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of cells paged sideways: each page is a grid of ROWS x COLUMNS cells, made and bound by
 * the creator's holders; a holder is bound with the item's position in the whole list.
 */
public class PageMenuLayout<T> extends FrameLayout {
    private static final int ROWS = 2;
    private static final int COLUMNS = 4;
    private final ViewPager mViewPager;
    private int mPageCount;

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager starts at height 0 and stays invisible until setPageDatas sets a real height.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        int perPage = ROWS * COLUMNS;
        // Rounded-up division: 17 items give (17+7)/8 = 3 pages, and an empty list gives 0 pages
        // and a height of 0.
        mPageCount = (datas.size() + perPage - 1) / perPage;
        List<View> pages = new ArrayList<>();
        for (int p = 0; p < mPageCount; p++) {
            final int first = p * perPage;
            // The last page takes the remainder: with 17 items, page 2 has first 16 and count 1.
            final int count = Math.min(perPage, datas.size() - first);
            RecyclerView page = new RecyclerView(getContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            // The list is not copied; each bind reads datas at first + position.
            page.setAdapter(new RecyclerView.Adapter<AbstractHolder>() {
                @Override
                public AbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View item = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                    return creator.createHolder(item);
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onBindViewHolder(AbstractHolder holder, int position) {
                    // The holder gets the index in the whole list, so the second cell of page 1
                    // gets index 9.
                    holder.bindView(holder, datas.get(first + position), first + position);
                }

                @Override
                public int getItemCount() {
                    return count;
                }
            });
            pages.add(page);
        }
        // The pager is as high as the rows of the first page.
        int height = 0;
        if (!pages.isEmpty()) {
            // One cell is inflated and wrapped in a holder only to learn its height; it is never
            // added to this layout.
            View probe = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), this, false);
            probe = creator.createHolder(probe).itemView;
            // A fixed layout height is used as it is. MATCH_PARENT, WRAP_CONTENT (both negative)
            // or 0 fall back to measuring the cell with no constraint.
            int cell = probe.getLayoutParams().height;
            if (cell <= 0) {
                probe.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                cell = probe.getMeasuredHeight();
            }
            // Row count of the fullest page: 17 items give min(8,17) = 8 and (8+3)/4 = 2 rows,
            // while 3 items give 1 row.
            height = cell * ((Math.min(perPage, datas.size()) + COLUMNS - 1) / COLUMNS);
        }
        // The constructor set these layout params, so they are present here.
        mViewPager.getLayoutParams().height = height;
        mViewPager.setAdapter(new PageViewPagerAdapter(pages));
        mViewPager.requestLayout();
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        // Clearing first makes a second call replace the listener instead of adding another.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(listener);
    }
}
