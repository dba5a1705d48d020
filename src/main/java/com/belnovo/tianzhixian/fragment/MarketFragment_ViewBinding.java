/*
 * Binds MarketFragment's views from a layout into the fragment's fields and connects eleven of
 * them to the fragment's single onViewClicked handler. unbind undoes both steps. The constructor
 * looks up each id under the given source view, checks its class and stores it directly on the
 * target. Each clickable view is also kept in a field of this class. unbind may run only once
 * after construction: it clears the 32 view fields on the fragment, then removes each stored
 * listener so that no view keeps the fragment reachable.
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

/**
 * Implements Unbinder so the fragment can hold one handle and release every binding through a
 * single unbind call.
 */
public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, set in the constructor and nulled by unbind, which treats a null
   * value as proof that the bindings were already cleared.
   */
  private MarketFragment target;

  /**
   * Each of these fields holds the view that received a click listener. It is kept apart from the
   * fragment's own field, so unbind can still remove the listener after it has nulled the
   * fragment's fields.
   */
  private View addressClickView;
  private View tvSearchClickView;
  private View tuijianClickView;
  private View fabuClickView;
  private View renqiClickView;
  private View juliClickView;
  private View tuijian2ClickView;
  private View fabu2ClickView;
  private View renqi2ClickView;
  private View juli2ClickView;
  private View goTopClickView;

  /**
   * Every lookup searches under source. A missing id, or a view of the wrong class, throws
   * IllegalStateException with the quoted description. Fields and listeners assigned before that
   * failure stay assigned.
   */
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast result, so the same view can be cast
    // into the typed field, remembered in a ClickView field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onViewClicked'");
    target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", TextView.class);
    addressClickView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable that an earlier debounced click posted; a later tap runs onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous listener, so the
        // view holds a reference to the fragment until unbind removes the listener. onViewClicked
        // receives the clicked view, which lets it tell the eleven sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call, since no uncast View
    // is needed afterwards.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.mCompanyBanner = Utils.findRequiredViewAsType(source, R.id.banner_company, "field 'mCompanyBanner'", MZBannerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mPoints'", LinearLayout.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tuijian, "field 'mTuijian' and method 'onViewClicked'");
    target.mTuijian = Utils.castView(view, R.id.tuijian, "field 'mTuijian'", TextView.class);
    tuijianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so a widget of any class at this id satisfies the
    // binding.
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    view = Utils.findRequiredView(source, R.id.fabu, "field 'mFabu' and method 'onViewClicked'");
    target.mFabu = Utils.castView(view, R.id.fabu, "field 'mFabu'", TextView.class);
    fabuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.renqi, "field 'mRenqi' and method 'onViewClicked'");
    target.mRenqi = Utils.castView(view, R.id.renqi, "field 'mRenqi'", TextView.class);
    renqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
    view = Utils.findRequiredView(source, R.id.juli, "field 'mJuli' and method 'onViewClicked'");
    target.mJuli = Utils.castView(view, R.id.juli, "field 'mJuli'", TextView.class);
    juliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView4 = Utils.findRequiredView(source, R.id.view_4, "field 'mView4'");
    view = Utils.findRequiredView(source, R.id.tuijian2, "field 'mTuijian2' and method 'onViewClicked'");
    target.mTuijian2 = Utils.castView(view, R.id.tuijian2, "field 'mTuijian2'", TextView.class);
    tuijian2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView12 = Utils.findRequiredView(source, R.id.view_12, "field 'mView12'");
    view = Utils.findRequiredView(source, R.id.fabu2, "field 'mFabu2' and method 'onViewClicked'");
    target.mFabu2 = Utils.castView(view, R.id.fabu2, "field 'mFabu2'", TextView.class);
    fabu2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView22 = Utils.findRequiredView(source, R.id.view_22, "field 'mView22'");
    view = Utils.findRequiredView(source, R.id.renqi2, "field 'mRenqi2' and method 'onViewClicked'");
    target.mRenqi2 = Utils.castView(view, R.id.renqi2, "field 'mRenqi2'", TextView.class);
    renqi2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView32 = Utils.findRequiredView(source, R.id.view_32, "field 'mView32'");
    view = Utils.findRequiredView(source, R.id.juli2, "field 'mJuli2' and method 'onViewClicked'");
    target.mJuli2 = Utils.castView(view, R.id.juli2, "field 'mJuli2'", TextView.class);
    juli2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView42 = Utils.findRequiredView(source, R.id.view_42, "field 'mView42'");
    target.mRvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRvInfo'", RecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'mIvGoTop' and method 'onViewClicked'");
    target.mIvGoTop = Utils.castView(view, R.id.iv_go_top, "field 'mIvGoTop'", ImageView.class);
    goTopClickView = view;
    // This is the only ImageView among the eleven clickable views; the other ten are TextViews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.entranceIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'entranceIndicatorView'", IndicatorView.class);
    target.entranceIndicatorView2 = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator2, "field 'entranceIndicatorView2'", IndicatorView.class);
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.pagemenu, "field 'mPageMenuLayout'", PageMenuLayout.class);
    target.mLlHide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'mLlHide'", LinearLayout.class);
  }

  /**
   * Works through a local copy of target so the rest of the method can still clear fields after
   * this.target is reset. Because of that reset, a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the discarded view hierarchy be collected while the
    // fragment instance lives on. Fragment code that reads these fields after unbind gets null.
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

    // Passing null removes the debouncing listener, which drops the listener's captured reference
    // to the fragment. The ClickView field is then nulled so this binder no longer holds the view
    // either.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tuijianClickView.setOnClickListener(null);
    tuijianClickView = null;
    fabuClickView.setOnClickListener(null);
    fabuClickView = null;
    renqiClickView.setOnClickListener(null);
    renqiClickView = null;
    juliClickView.setOnClickListener(null);
    juliClickView = null;
    tuijian2ClickView.setOnClickListener(null);
    tuijian2ClickView = null;
    fabu2ClickView.setOnClickListener(null);
    fabu2ClickView = null;
    renqi2ClickView.setOnClickListener(null);
    renqi2ClickView = null;
    juli2ClickView.setOnClickListener(null);
    juli2ClickView = null;
    goTopClickView.setOnClickListener(null);
    goTopClickView = null;
  }
}
