/*
 * Connects a ReleaseWorkFragment to views inside source and undoes that connection. The
 * constructor runs top to bottom, writing each found view into a fragment field. The area,
 * landmark, days, confirm and work-type views also get a debouncing listener that calls
 * onViewClicked, and they are remembered here. unbind nulls the fragment fields first, then
 * detaches those five listeners, and it refuses a second call.
 */
package com.belnovo.tianzhixian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

/**
 * Binds the work fragment's views: required views are looked up from source, five clickable
 * views call onViewClicked, and unbind clears both.
 */
public class ReleaseWorkFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared on the first unbind, when its null value is what
   * blocks a repeat call.
   */
  private ReleaseWorkFragment target;

  /**
   * These five fields exist only so unbind can reach the views that carry listeners. The fragment
   * holds the same views under its own field names.
   */
  private View view2131231284;

  private View view2131231016;

  private View view2131231014;

  private View view2131231044;

  private View view2131231024;

  /**
   * Any id missing from source, or any view of an unexpected class, makes a required lookup throw.
   * The fields assigned before that point stay set on the fragment.
   */
  public ReleaseWorkFragment_ViewBinding(final ReleaseWorkFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'mEtProjectName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // Fetching without a type and then casting lets one view serve as both the mLlChooseArea field
    // and the owner of a click listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "field 'mLlChooseArea' and method 'onViewClicked'");
    target.mLlChooseArea = Utils.castView(view, R.id.ll_choose_area, "field 'mLlChooseArea'", LinearLayout.class);
    view2131231014 = view;
    // The anonymous listener holds the final target parameter, so this fragment stays referenced
    // by the view until unbind sets the listener to null.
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
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top choice is bound both as its RadioGroup and as the two separate buttons, mRbTopY and
    // mRbTopN, with no listener on either.
    target.mRgTop = Utils.findRequiredViewAsType(source, R.id.rg_top, "field 'mRgTop'", RadioGroup.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRvCustom = Utils.findRequiredViewAsType(source, R.id.rv_custom, "field 'mRvCustom'", RecyclerView.class);
    target.mEtSubtitle = Utils.findRequiredViewAsType(source, R.id.et_subtitle, "field 'mEtSubtitle'", EditText.class);
    target.mTvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'mTvWorkType'", TextView.class);
    // The work-type row is the fifth clickable view. Like the others it passes the clicked view to
    // onViewClicked, which receives it as p0.
    view = Utils.findRequiredView(source, R.id.ll_work_type, "field 'mLlWorkType' and method 'onViewClicked'");
    target.mLlWorkType = Utils.castView(view, R.id.ll_work_type, "field 'mLlWorkType'", LinearLayout.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If an earlier lookup throws, tv is never assigned.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseWorkFragment target = this.target;
    // unbind is allowed exactly once per binding. Any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, including mRgTop and the work-type views, so
    // the fragment holds no view references.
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
    target.mRgTop = null;
    target.mLlTop = null;
    target.mRvCustom = null;
    target.mEtSubtitle = null;
    target.mTvWorkType = null;
    target.mLlWorkType = null;
    target.tv = null;

    // Listeners are removed only after the fragment fields are cleared. Each stored view is
    // non-null here because the constructor finished, so no null check is needed.
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    // The work-type row's listener goes last. Clearing its field drops the last view reference
    // this object holds.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
