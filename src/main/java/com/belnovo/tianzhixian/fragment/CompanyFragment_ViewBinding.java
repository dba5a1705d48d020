/*
 * Binds the views of a CompanyFragment layout to the fragment's fields and sends taps on eleven of
 * them to the fragment's single onViewClicked handler. The constructor does all lookups at once
 * against the given source view, and unbind undoes them in the same field order. Eleven view
 * fields share state between the two methods: the constructor records each clickable view so that
 * unbind can later detach its listener. After unbind the object cannot be used again.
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

public class CompanyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; null means unbind has already run, which the second
   * unbind call detects.
   */
  private CompanyFragment target;

  /**
   * Each of these eleven fields holds one clickable view taken from the layout in the constructor,
   * kept only so unbind can remove the click listener it set.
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
   * Looks up every view under source by its R.id and fails at construction if any required view is
   * absent or of the wrong type; the quoted description string names the field and method for that
   * error. The lookups follow no dependency order, so entries can be added or moved freely.
   */
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    // A clickable view is found first as a plain View and then cast, because the same uncast
    // reference is needed both for the typed field and for the listener and unbind fields.
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onViewClicked'");
    target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", TextView.class);
    view2131230756 = view;
    // ButterKnife's DebouncingOnClickListener drops repeated taps that arrive before the first one
    // is handled, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method with the tapped view, so the fragment must
        // tell them apart by view id; a new clickable view needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131231350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept in this
    // class, since unbind only needs to null the fragment field.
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These separator-like fields stay typed as plain View, so no cast is done and any view type
    // in the layout is accepted.
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    view = Utils.findRequiredView(source, R.id.fabu, "field 'mFabu' and method 'onViewClicked'");
    target.mFabu = Utils.castView(view, R.id.fabu, "field 'mFabu'", TextView.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.renqi, "field 'mRenqi' and method 'onViewClicked'");
    target.mRenqi = Utils.castView(view, R.id.renqi, "field 'mRenqi'", TextView.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
    view = Utils.findRequiredView(source, R.id.juli, "field 'mJuli' and method 'onViewClicked'");
    target.mJuli = Utils.castView(view, R.id.juli, "field 'mJuli'", TextView.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView4 = Utils.findRequiredView(source, R.id.view_4, "field 'mView4'");
    view = Utils.findRequiredView(source, R.id.tuijian2, "field 'mTuijian2' and method 'onViewClicked'");
    target.mTuijian2 = Utils.castView(view, R.id.tuijian2, "field 'mTuijian2'", TextView.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView12 = Utils.findRequiredView(source, R.id.view_12, "field 'mView12'");
    view = Utils.findRequiredView(source, R.id.fabu2, "field 'mFabu2' and method 'onViewClicked'");
    target.mFabu2 = Utils.castView(view, R.id.fabu2, "field 'mFabu2'", TextView.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView22 = Utils.findRequiredView(source, R.id.view_22, "field 'mView22'");
    view = Utils.findRequiredView(source, R.id.renqi2, "field 'mRenqi2' and method 'onViewClicked'");
    target.mRenqi2 = Utils.castView(view, R.id.renqi2, "field 'mRenqi2'", TextView.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView32 = Utils.findRequiredView(source, R.id.view_32, "field 'mView32'");
    view = Utils.findRequiredView(source, R.id.juli2, "field 'mJuli2' and method 'onViewClicked'");
    target.mJuli2 = Utils.castView(view, R.id.juli2, "field 'mJuli2'", TextView.class);
    view2131230991 = view;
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
    // The only clickable view here that is an ImageView rather than a TextView; the cast would
    // fail if the layout changed its type.
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'mIvGoTop' and method 'onViewClicked'");
    target.mIvGoTop = Utils.castView(view, R.id.iv_go_top, "field 'mIvGoTop'", ImageView.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The target field is named line while the layout id is view_line; both names must change
    // together.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.mLlHide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'mLlHide'", LinearLayout.class);
    target.entranceIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'entranceIndicatorView'", IndicatorView.class);
    target.entranceIndicatorView2 = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator2, "field 'entranceIndicatorView2'", IndicatorView.class);
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.pagemenu, "field 'mPageMenuLayout'", PageMenuLayout.class);
  }

  /**
   * Clears every field that the constructor set on the fragment and detaches the click listeners,
   * so the fragment no longer holds views after its view is destroyed.
   */
  @Override
  public void unbind() {
    CompanyFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing, since target is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the nulling below, so the binding no longer refers to the
    // fragment even if the later steps are reached from another path.
    this.target = null;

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
    target.mLlHide = null;
    target.entranceIndicatorView = null;
    target.entranceIndicatorView2 = null;
    target.mPageMenuLayout = null;

    // Removing each listener matters because the anonymous listeners capture the fragment; a view
    // that outlives this binding would otherwise keep the fragment reachable.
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
