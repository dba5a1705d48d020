/*
 * Connects a ReleaseMarketFragment to the views of its layout and later disconnects it. The
 * constructor finds each view under source by id and writes it straight into a fragment field.
 * Four containers and the confirm text also get a debouncing click listener that forwards to the
 * fragment's single onViewClicked handler, which receives the clicked view. Those five views are
 * also kept in this object's own fields, so that unbind, which may run only once, can remove their
 * listeners after nulling every fragment field.
 */
package com.belnovo.tianzhixian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

public class ReleaseMarketFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until the first unbind,
   * and unbind treats null here as a repeat call.
   */
  private ReleaseMarketFragment target;

  /**
   * Each of the five View fields below holds one view that was given a listener, so unbind can
   * remove that listener. Each is the same object as the matching fragment field.
   */
  private View view2131231284;

  private View view2131231016;

  private View view2131231014;

  private View view2131231034;

  private View view2131231024;

  /**
   * source must contain every listed id. Each required lookup throws if its id is absent or the
   * view has the wrong class, so binding stops partway with earlier fragment fields already set.
   */
  public ReleaseMarketFragment_ViewBinding(final ReleaseMarketFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'mEtProjectName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // Clickable views are fetched untyped first and then cast, so one object is both stored in the
    // fragment and given a listener. The description string names both the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "field 'mLlChooseArea' and method 'onViewClicked'");
    target.mLlChooseArea = Utils.castView(view, R.id.ll_choose_area, "field 'mLlChooseArea'", LinearLayout.class);
    view2131231014 = view;
    // The listener captures the target parameter directly, not this.target, so it keeps the
    // fragment reachable until unbind removes it. DebouncingOnClickListener drops a click that
    // comes while an earlier one is still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLandmark = Utils.findRequiredViewAsType(source, R.id.tv_landmark, "field 'mTvLandmark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_landmark, "field 'mLlLandmark' and method 'onViewClicked'");
    target.mLlLandmark = Utils.castView(view, R.id.ll_landmark, "field 'mLlLandmark'", LinearLayout.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.et_release_content, "field 'mEtReleaseContent'", EditText.class);
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
    // Both radio buttons are bound as plain fields with no listener, so reading which one is
    // checked is up to the fragment.
    target.mRbTopY = Utils.findRequiredViewAsType(source, R.id.rb_top_y, "field 'mRbTopY'", RadioButton.class);
    target.mRbTopN = Utils.findRequiredViewAsType(source, R.id.rb_top_n, "field 'mRbTopN'", RadioButton.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_days, "field 'mLlChooseDays' and method 'onViewClicked'");
    target.mLlChooseDays = Utils.castView(view, R.id.ll_choose_days, "field 'mLlChooseDays'", LinearLayout.class);
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The confirm view is fetched and cast to TextView like the containers, and it routes to the
    // same onViewClicked, so all five listeners share one entry point.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitlePoint = Utils.findRequiredViewAsType(source, R.id.tv_title_point, "field 'mTvTitlePoint'", TextView.class);
    target.mTvTitleArea = Utils.findRequiredViewAsType(source, R.id.tv_title_area, "field 'mTvTitleArea'", TextView.class);
    target.mTvTitleProject = Utils.findRequiredViewAsType(source, R.id.tv_title_project, "field 'mTvTitleProject'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRvCustom = Utils.findRequiredViewAsType(source, R.id.rv_custom, "field 'mRvCustom'", RecyclerView.class);
    target.mEtSubtitle = Utils.findRequiredViewAsType(source, R.id.et_subtitle, "field 'mEtSubtitle'", EditText.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'mLlProduct' and method 'onViewClicked'");
    target.mLlProduct = Utils.castView(view, R.id.ll_product, "field 'mLlProduct'", LinearLayout.class);
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseMarketFragment target = this.target;
    // A second unbind throws here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a failure later in this method still leaves
    // this binding marked as spent.
    this.target = null;

    // These are the fields the constructor set, and each is nulled so the fragment stops
    // referencing views that will no longer be shown.
    target.mTvCompanyName = null;
    target.mEtProjectName = null;
    target.mEtMobile = null;
    target.mTvArea = null;
    target.mLlChooseArea = null;
    target.mTvLandmark = null;
    target.mLlLandmark = null;
    target.mEtReleaseContent = null;
    target.mRvImages = null;
    target.mRbTopY = null;
    target.mRbTopN = null;
    target.mTvDays = null;
    target.mLlChooseDays = null;
    target.mTvPrice = null;
    target.mTvConfirm = null;
    target.mTvTitlePoint = null;
    target.mTvTitleArea = null;
    target.mTvTitleProject = null;
    target.mLlTop = null;
    target.mRvCustom = null;
    target.mEtSubtitle = null;
    target.mTvProduct = null;
    target.mLlProduct = null;
    target.tv = null;

    // Removing each listener drops the captured fragment reference held by the view. The stored
    // field is then cleared so this object no longer holds the view.
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
