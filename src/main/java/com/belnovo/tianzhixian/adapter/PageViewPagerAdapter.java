/*
 * Feeds a fixed list of Views to a ViewPager, either with a last page or as an endless loop. In
 * loop mode the pager reports Integer.MAX_VALUE pages, and instantiateItem maps each position onto
 * the list by modulo. destroyItem leaves views attached, so instantiateItem detaches a view that
 * is already in the container before adding it again.
 */
package com.belnovo.tianzhixian.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * View集合的ViewPager Adapter
 */
public class PageViewPagerAdapter extends PagerAdapter {
    private List<View> mViewList;
    private boolean isCanLoop;

    public PageViewPagerAdapter(List<View> viewList, boolean isCanLoop) {
        this.mViewList = viewList;
        this.isCanLoop = isCanLoop;
        if (viewList == null) {
            this.mViewList = new ArrayList<>();
        }
    }

    /**
     * Leaves isCanLoop false, so the pager stops at the last view.
     */
    public PageViewPagerAdapter(List<View> viewList) {
        this.mViewList = viewList;
        if (viewList == null) {
            this.mViewList = new ArrayList<>();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the position: with 3 views, position 7 maps to view 1.
        position = position % mViewList.size();
        View view = mViewList.get(position);
        if (container.equals(view.getParent())) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        if (mViewList.isEmpty()) {
            return 0;
        }
        // A looping pager has no last page: instantiateItem wraps every position onto the views.
        return isCanLoop ? Integer.MAX_VALUE : mViewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
