/*
 * Wires a RecommendActivity's views to its fields and sends clicks on five of them to its
 * onViewClicked(View). The two-argument constructor finds each id under the source view, casts it
 * to the field's declared type and stores it in the target; the one-argument form uses the
 * activity's window decor view as the source. A single debouncing listener serves all five
 * clickable views, and their View references are kept here so unbind can detach it. unbind nulls
 * the target's fields and removes the listeners, and it works only once.
 */
package com.belnovo.tianzhixian.activity.user;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value to refuse a second call.
   */
  private RecommendActivity target;

  /**
   * This and the other four View fields are kept only so unbind can take the click listener off
   * the same view it was set on.
   */
  private View viewIvBack;

  private View viewIvAdvertise;

  private View viewIvSub;

  private View viewIvAdd;

  private View viewTvPay;

  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // One shared instance: it passes the clicked view on, so onViewClicked must tell the five
    // views apart by id. DebouncingOnClickListener ignores a quick repeat click before handling
    // resumes.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. The untyped view is kept, not just the cast one, because the
    // listener goes on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(click);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_advertise, "field 'mIvAdvertise' and method 'onViewClicked'");
    target.mIvAdvertise = Utils.castView(view, R.id.iv_advertise, "field 'mIvAdvertise'", ImageView.class);
    viewIvAdvertise = view;
    view.setOnClickListener(click);
    target.mCbWork = Utils.findRequiredViewAsType(source, R.id.cb_work, "field 'mCbWork'", CheckBox.class);
    target.mCbCompany = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'mCbCompany'", CheckBox.class);
    target.mCbMarket = Utils.findRequiredViewAsType(source, R.id.cb_market, "field 'mCbMarket'", CheckBox.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sub, "field 'mIvSub' and method 'onViewClicked'");
    target.mIvSub = Utils.castView(view, R.id.iv_sub, "field 'mIvSub'", ImageView.class);
    viewIvSub = view;
    view.setOnClickListener(click);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(click);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    target.mClSuccess = Utils.findRequiredViewAsType(source, R.id.cl_success, "field 'mClSuccess'", ConstraintLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind call fails here instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mRvImages = null;
    target.mIvAdvertise = null;
    target.mCbWork = null;
    target.mCbCompany = null;
    target.mCbMarket = null;
    target.mTvPrice = null;
    target.mIvSub = null;
    target.mTvDays = null;
    target.mIvAdd = null;
    target.mTvPay = null;
    target.mLlPay = null;
    target.mClSuccess = null;
    target.mLlContent = null;
    target.mTvTime = null;

    // Removing the listeners means later clicks on these views no longer reach the activity after
    // unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdvertise.setOnClickListener(null);
    viewIvAdvertise = null;
    viewIvSub.setOnClickListener(null);
    viewIvSub = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
