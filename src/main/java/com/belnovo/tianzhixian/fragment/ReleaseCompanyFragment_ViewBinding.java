/*
 * Binds ReleaseCompanyFragment's 24 view fields from a layout and sends clicks on five of them to
 * the fragment's onViewClicked: the area, landmark, days and job rows and the confirm text. Each
 * lookup searches under source and throws IllegalStateException if the id is missing or the view
 * has the wrong class. unbind runs once: it clears the fields, then removes each listener through
 * the views kept here.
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

public class ReleaseCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private ReleaseCompanyFragment target;

  /**
   * The five clickable views are kept here because unbind nulls the fragment's own fields before
   * it removes the listeners.
   */
  private View chooseAreaClickView;
  private View landmarkClickView;
  private View chooseDaysClickView;
  private View confirmClickView;
  private View jobClickView;

  /**
   * Fields are assigned in the order of the lookups. If one lookup throws, the earlier assignments
   * and any listeners already attached stay in place.
   */
  public ReleaseCompanyFragment_ViewBinding(final ReleaseCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'mEtProjectName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // The listener goes on the LinearLayout at ll_choose_area, so onViewClicked is called with
    // that layout as its argument, not with mTvArea.
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "field 'mLlChooseArea' and method 'onViewClicked'");
    target.mLlChooseArea = Utils.castView(view, R.id.ll_choose_area, "field 'mLlChooseArea'", LinearLayout.class);
    chooseAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLandmark = Utils.findRequiredViewAsType(source, R.id.tv_landmark, "field 'mTvLandmark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_landmark, "field 'mLlLandmark' and method 'onViewClicked'");
    target.mLlLandmark = Utils.castView(view, R.id.ll_landmark, "field 'mLlLandmark'", LinearLayout.class);
    landmarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.et_release_content, "field 'mEtReleaseContent'", EditText.class);
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
    // The two radio buttons are bound only as fields; neither gets a click listener here.
    target.mRbTopY = Utils.findRequiredViewAsType(source, R.id.rb_top_y, "field 'mRbTopY'", RadioButton.class);
    target.mRbTopN = Utils.findRequiredViewAsType(source, R.id.rb_top_n, "field 'mRbTopN'", RadioButton.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_days, "field 'mLlChooseDays' and method 'onViewClicked'");
    target.mLlChooseDays = Utils.castView(view, R.id.ll_choose_days, "field 'mLlChooseDays'", LinearLayout.class);
    chooseDaysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The confirm view is the only TextView among the five clickable views; the other four are
    // LinearLayout rows.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmClickView = view;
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
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job, "field 'mLlJob' and method 'onViewClicked'");
    target.mLlJob = Utils.castView(view, R.id.ll_job, "field 'mLlJob'", LinearLayout.class);
    jobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  /**
   * Clears this.target first and works through a local copy, so a repeated call throws
   * IllegalStateException instead of touching fields that were already nulled.
   */
  @Override
  public void unbind() {
    ReleaseCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets all 24 view fields back to null so the fragment drops its references to the old view
    // hierarchy.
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
    target.mTvJob = null;
    target.mLlJob = null;
    target.tv = null;

    // Removing the listeners releases the fragment captured by each anonymous
    // DebouncingOnClickListener. Without this step the views would keep the fragment reachable.
    chooseAreaClickView.setOnClickListener(null);
    chooseAreaClickView = null;
    landmarkClickView.setOnClickListener(null);
    landmarkClickView = null;
    chooseDaysClickView.setOnClickListener(null);
    chooseDaysClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    jobClickView.setOnClickListener(null);
    jobClickView = null;
  }
}
