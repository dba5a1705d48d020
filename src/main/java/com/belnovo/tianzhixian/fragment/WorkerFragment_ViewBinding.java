/*
 * Binds the views of a WorkerFragment layout to the fragment's fields and sends clicks on eleven
 * of them to the fragment's single onViewClicked method. The constructor looks up each view under
 * the given root, casting it where a specific type is expected. Each clickable view is also kept
 * in a field of its own, so that unbind can detach its listener later. unbind is meant to run once
 * after construction: it nulls every fragment field, removes each click listener and drops its own
 * references. A second call throws IllegalStateException.
 */
package com.belnovo.tianzhixian.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.view.IndicatorView;
import com.belnovo.tianzhixian.view.PageMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class WorkerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, and that null is the only
     * marker that bindings were already cleared.
     */
    private WorkerFragment target;

    /**
     * Each numbered field holds one clickable view found in the constructor, kept only so unbind
     * can remove its listener after the fragment's own field has been nulled.
     */
    private View view2131230756;
    private View view2131231350;
    private View view2131231248;
    private View view2131230907;
    private View view2131231125;
    private View view2131230990;
    private View view2131231249;
    private View view2131230908;
    private View view2131231126;
    private View view2131230991;
    private View view2131230967;

    /**
     * source is the root searched for every id; a missing id or a view of the wrong type makes the
     * lookup fail with an error built from the description string, and no later bindings are made.
     */
    public WorkerFragment_ViewBinding(final WorkerFragment target, View source) {
        this.target = target;

        View view;
        // view is reused as a scratch variable for each clickable lookup, so it must be copied
        // into its numbered field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onViewClicked'");
        target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", TextView.class);
        view2131230756 = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been released on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven listeners call the same method; only the passed view tells the
                // fragment which one was tapped.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        view2131231350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks are found and cast in one step; no numbered field is kept for
        // them, because there is no listener to detach.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
        target.mCompanyBanner = Utils.findRequiredViewAsType(source, R.id.banner_company, "field 'mCompanyBanner'", MZBannerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mPoints'", LinearLayout.class);
        target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tuijian, "field 'mTuijian' and method 'onViewClicked'");
        target.mTuijian = Utils.castView(view, R.id.tuijian, "field 'mTuijian'", TextView.class);
        view2131231248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
        view = Utils.findRequiredView(source, R.id.fabu, "field 'mFabu' and method 'onViewClicked'");
        target.mFabu = Utils.castView(view, R.id.fabu, "field 'mFabu'", TextView.class);
        view2131230907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
        view = Utils.findRequiredView(source, R.id.renqi, "field 'mRenqi' and method 'onViewClicked'");
        target.mRenqi = Utils.castView(view, R.id.renqi, "field 'mRenqi'", TextView.class);
        view2131231125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
        view = Utils.findRequiredView(source, R.id.juli, "field 'mJuli' and method 'onViewClicked'");
        target.mJuli = Utils.castView(view, R.id.juli, "field 'mJuli'", TextView.class);
        view2131230990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mView4 = Utils.findRequiredView(source, R.id.view_4, "field 'mView4'");
        view = Utils.findRequiredView(source, R.id.tuijian2, "field 'mTuijian2' and method 'onViewClicked'");
        target.mTuijian2 = Utils.castView(view, R.id.tuijian2, "field 'mTuijian2'", TextView.class);
        view2131231249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mView12 = Utils.findRequiredView(source, R.id.view_12, "field 'mView12'");
        view = Utils.findRequiredView(source, R.id.fabu2, "field 'mFabu2' and method 'onViewClicked'");
        target.mFabu2 = Utils.castView(view, R.id.fabu2, "field 'mFabu2'", TextView.class);
        view2131230908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mView22 = Utils.findRequiredView(source, R.id.view_22, "field 'mView22'");
        view = Utils.findRequiredView(source, R.id.renqi2, "field 'mRenqi2' and method 'onViewClicked'");
        target.mRenqi2 = Utils.castView(view, R.id.renqi2, "field 'mRenqi2'", TextView.class);
        view2131231126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mView32 = Utils.findRequiredView(source, R.id.view_32, "field 'mView32'");
        view = Utils.findRequiredView(source, R.id.juli2, "field 'mJuli2' and method 'onViewClicked'");
        target.mJuli2 = Utils.castView(view, R.id.juli2, "field 'mJuli2'", TextView.class);
        view2131230991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mView42 = Utils.findRequiredView(source, R.id.view_42, "field 'mView42'");
        target.mRvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRvInfo'", RecyclerView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
        // The only clickable view bound as an ImageView rather than a TextView; it follows the
        // same lookup, store and listener sequence.
        view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'mIvGoTop' and method 'onViewClicked'");
        target.mIvGoTop = Utils.castView(view, R.id.iv_go_top, "field 'mIvGoTop'", ImageView.class);
        view2131230967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the other plain Views, this accepts any view type under its id.
        target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
        target.entranceIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'entranceIndicatorView'", IndicatorView.class);
        target.entranceIndicatorView2 = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator2, "field 'entranceIndicatorView2'", IndicatorView.class);
        target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.pagemenu, "field 'mPageMenuLayout'", PageMenuLayout.class);
        // Reaching this line means every required view was found; if an earlier lookup threw, the
        // fields assigned before it stay set and no Unbinder is returned to clear them.
        target.mLlHide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'mLlHide'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The fragment is read into a local before this.target is nulled, so its fields can still
        // be cleared below while a repeat call already sees null.
        WorkerFragment target = this.target;
        // A second unbind, or one after a failed clear, stops here without touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling each field leaves the fragment holding no references to the bound views.
        target.mAddress = null;
        target.mTvSearch = null;
        target.mBanner = null;
        target.mCompanyBanner = null;
        target.mViewPager = null;
        target.mPoints = null;
        target.mRvPic = null;
        target.mTuijian = null;
        target.mView1 = null;
        target.mFabu = null;
        target.mView2 = null;
        target.mRenqi = null;
        target.mView3 = null;
        target.mJuli = null;
        target.mView4 = null;
        target.mTuijian2 = null;
        target.mView12 = null;
        target.mFabu2 = null;
        target.mView22 = null;
        target.mRenqi2 = null;
        target.mView32 = null;
        target.mJuli2 = null;
        target.mView42 = null;
        target.mRvInfo = null;
        target.mScrollview = null;
        target.mSwipeRefresh = null;
        target.mIvGoTop = null;
        target.line = null;
        target.entranceIndicatorView = null;
        target.entranceIndicatorView2 = null;
        target.mPageMenuLayout = null;
        target.mLlHide = null;

        // Listeners are removed through the numbered fields, not the fragment's fields, because
        // those were nulled above; swapping these two blocks would dereference null.
        view2131230756.setOnClickListener(null);
        view2131230756 = null;
        view2131231350.setOnClickListener(null);
        view2131231350 = null;
        view2131231248.setOnClickListener(null);
        view2131231248 = null;
        view2131230907.setOnClickListener(null);
        view2131230907 = null;
        view2131231125.setOnClickListener(null);
        view2131231125 = null;
        view2131230990.setOnClickListener(null);
        view2131230990 = null;
        view2131231249.setOnClickListener(null);
        view2131231249 = null;
        view2131230908.setOnClickListener(null);
        view2131230908 = null;
        view2131231126.setOnClickListener(null);
        view2131231126 = null;
        view2131230991.setOnClickListener(null);
        view2131230991 = null;
        view2131230967.setOnClickListener(null);
        view2131230967 = null;
    }
}
