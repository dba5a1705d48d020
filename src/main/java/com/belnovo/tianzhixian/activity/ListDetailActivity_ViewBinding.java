/*
 * Connects ListDetailActivity's fields to the views of its layout and its click handler to the
 * clickable ones. The constructor looks each view up by id in the source view, checks its type,
 * stores it in the target's field and, for a clickable view, attaches a listener that forwards to
 * onViewClicked. unbind reverses all of this. Every clickable view shares that one handler, which
 * has to tell the views apart by id.
 */
package com.belnovo.tianzhixian.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

/**
 * Binds the 24 views of ListDetailActivity and sends taps on its eleven clickable views to
 * onViewClicked.
 */
public class ListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private ListDetailActivity target;
  /**
   * The clickable views are kept here as well, so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View backView;
  private View telView;
  private View reTopView;
  private View locationView;
  private View collectionView;
  private View reportView;
  private View shareView;
  private View tvCheckAllView;
  private View tvCommentView;
  private View llPraiseView;
  private View ivBackView;

  @UiThread
  public ListDetailActivity_ViewBinding(ListDetailActivity target) {
    // The source is the window's whole view tree, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListDetailActivity_ViewBinding(final ListDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is absent
    // from the layout. castView fails likewise when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only shown, not tapped, get no listener and no saved copy here.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tel, "field 'tel' and method 'onViewClicked'");
    target.tel = Utils.castView(view, R.id.tel, "field 'tel'", TextView.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.speace = Utils.findRequiredViewAsType(source, R.id.speace, "field 'speace'", TextView.class);
    // The clickable view need not be a text or image view; here it is a RelativeLayout, and
    // llPraise below is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.re_top, "field 'reTop' and method 'onViewClicked'");
    target.reTop = Utils.castView(view, R.id.re_top, "field 'reTop'", RelativeLayout.class);
    reTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onViewClicked'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    // The layout id is rv_Pic, with a capital P, which differs from the other ids' casing.
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_Pic, "field 'mRvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'mTvCheckALL' and method 'onViewClicked'");
    target.mTvCheckALL = Utils.castView(view, R.id.tv_check_all, "field 'mTvCheckALL'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The praise tap is bound to the LinearLayout around ivPraise and mTvPraise, so those two
    // inner views get no listener of their own.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both back (a TextView) and ivBack (an ImageView) forward to onViewClicked, so the handler
    // sees two separate back ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvCondition = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'mRvCondition'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is taken and cleared first, so a second unbind finds null and throws instead of
    // clearing twice.
    ListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views of a layout it no longer owns.
    target.back = null;
    target.rv = null;
    target.tvTitle = null;
    target.mIvLogo = null;
    target.name = null;
    target.tel = null;
    target.itemName = null;
    target.time = null;
    target.address = null;
    target.speace = null;
    target.reTop = null;
    target.location = null;
    target.collection = null;
    target.report = null;
    target.share = null;
    target.ivPraise = null;
    target.mTvPraise = null;
    target.mTvDescribe = null;
    target.mRvPic = null;
    target.mTvCheckALL = null;
    target.mTvComment = null;
    target.llPraise = null;
    target.ivBack = null;
    target.mRvCondition = null;

    // Removing the listeners drops the views' links back to this binding and so to the activity.
    backView.setOnClickListener(null);
    backView = null;
    telView.setOnClickListener(null);
    telView = null;
    reTopView.setOnClickListener(null);
    reTopView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
