/*
 * Ties CertificationActivity's form to its layout. Each id is looked up in the source view, cast
 * to its expected widget type and stored in a field of the activity. Every clickable view gets a
 * debouncing listener that hands the view to onViewClicked, which tells the views apart by id. The
 * binding keeps its own reference to each clickable view so that unbind can later clear the
 * activity's fields and detach each listener. Both constructors carry @UiThread and unbind carries
 * @CallSuper, and callers and overrides must respect these annotations.
 */
package com.belnovo.tianzhixian.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

/**
 * Binds CertificationActivity's views and routes its 12 clicks to onViewClicked.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings were already released.
   */
  private CertificationActivity target;

  /**
   * Each of these View fields holds one clickable view. None is read except in unbind, where its
   * listener is removed.
   */
  private View viewIvBack;

  private View viewIvDelete;

  private View viewIvLogo;

  private View viewTvSure;

  private View viewTvConfirm;

  private View viewTvDownloadLetter;

  private View viewIvUploadLetter;

  private View viewIvUploadBusiness;

  private View viewTvXy;

  private View viewTvYs;

  private View viewTvRz;

  private View viewLlChooseArea;

  /**
   * Annotated for the main thread, because view lookups touch the view hierarchy.
   */
  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Roots the lookups at the window's decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is absent, and castView
    // fails when the view is of a different type. Either way, a layout mismatch shows up at
    // binding time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'mImgLogo' and method 'onViewClicked'");
    target.mImgLogo = Utils.castView(view, R.id.iv_logo, "field 'mImgLogo'", ImageView.class);
    viewIvLogo = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been delivered, so a quick double tap on the logo is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The auto logo text and its layout have no listener and are only stored in the activity.
    target.mTvAutoLogo = Utils.findRequiredViewAsType(source, R.id.tv_auto_logo, "field 'mTvAutoLogo'", TextView.class);
    target.mRlAuto = Utils.findRequiredViewAsType(source, R.id.rl_auto, "field 'mRlAuto'", RelativeLayout.class);
    target.mEtSimply = Utils.findRequiredViewAsType(source, R.id.et_simply, "field 'mEtSimply'", EditText.class);
    target.mEtMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'mEtMail'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox is bound as a plain field. Only the three text links after it receive clicks.
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xy, "field 'tvXy' and method 'onViewClicked'");
    target.tvXy = Utils.castView(view, R.id.tv_xy, "field 'tvXy'", TextView.class);
    viewTvXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys, "field 'tvYs' and method 'onViewClicked'");
    target.tvYs = Utils.castView(view, R.id.tv_ys, "field 'tvYs'", TextView.class);
    viewTvYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rz, "field 'tvRz' and method 'onViewClicked'");
    target.tvRz = Utils.castView(view, R.id.tv_rz, "field 'tvRz'", TextView.class);
    viewTvRz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name, legal-person and phone inputs and their containers are stored without listeners,
    // so the activity reads their text and state from the fields.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.mEtLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_legal_person, "field 'mEtLegalPerson'", EditText.class);
    target.llLegalPerson = Utils.findRequiredViewAsType(source, R.id.ll_legal_person, "field 'llLegalPerson'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // The whole area row takes the click, not just its text, so a tap anywhere on the row reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "field 'mLlChooseArea' and method 'onViewClicked'");
    target.mLlChooseArea = Utils.castView(view, R.id.ll_choose_area, "field 'mLlChooseArea'", LinearLayout.class);
    viewLlChooseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The address, time and description inputs have no listeners, and their values are read from
    // the fields.
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mEtStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'mEtStartTime'", EditText.class);
    target.mEtEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'mEtEndTime'", EditText.class);
    target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'mEtDescribe'", EditText.class);
    // The four click bindings starting here all route to the same onViewClicked, which switches on
    // the view id to act.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_letter, "field 'mTvDownloadLetter' and method 'onViewClicked'");
    target.mTvDownloadLetter = Utils.castView(view, R.id.tv_download_letter, "field 'mTvDownloadLetter'", TextView.class);
    viewTvDownloadLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The success layout and the scroll view are stored without any click handling.
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'mLayoutSuccess'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // Both upload images are clickable, while the two RecyclerViews after them are only stored.
    view = Utils.findRequiredView(source, R.id.iv_upload_letter, "field 'mIvUploadLetter' and method 'onViewClicked'");
    target.mIvUploadLetter = Utils.castView(view, R.id.iv_upload_letter, "field 'mIvUploadLetter'", ImageView.class);
    viewIvUploadLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_business, "field 'mIvUploadBusiness' and method 'onViewClicked'");
    target.mIvUploadBusiness = Utils.castView(view, R.id.iv_upload_business, "field 'mIvUploadBusiness'", ImageView.class);
    viewIvUploadBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
    target.mRvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'mRvOther'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field that the constructor set is nulled, so the activity holds no views from this
    // layout after unbind.
    target.mImgLogo = null;
    target.mTvAutoLogo = null;
    target.mRlAuto = null;
    target.mEtSimply = null;
    target.mEtMail = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.rb = null;
    target.tvXy = null;
    target.tvYs = null;
    target.tvRz = null;
    target.mEtName = null;
    target.llName = null;
    target.mEtLegalPerson = null;
    target.llLegalPerson = null;
    target.mEtPhone = null;
    target.mTvArea = null;
    target.mLlChooseArea = null;
    target.mEtDetailAddress = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtDescribe = null;
    target.mTvSure = null;
    target.mTvDownloadLetter = null;
    target.mTvConfirm = null;
    target.mIvDelete = null;
    target.mLayoutSuccess = null;
    target.mScrollView = null;
    target.mIvUploadLetter = null;
    target.mIvUploadBusiness = null;
    target.mRvImages = null;
    target.mRvOther = null;

    // Detaching each listener ends that view's reference to the activity through the captured
    // target, and nulling the field drops the binding's own reference to the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvLogo.setOnClickListener(null);
    viewIvLogo = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvDownloadLetter.setOnClickListener(null);
    viewTvDownloadLetter = null;
    viewIvUploadLetter.setOnClickListener(null);
    viewIvUploadLetter = null;
    viewIvUploadBusiness.setOnClickListener(null);
    viewIvUploadBusiness = null;
    viewTvXy.setOnClickListener(null);
    viewTvXy = null;
    viewTvYs.setOnClickListener(null);
    viewTvYs = null;
    viewTvRz.setOnClickListener(null);
    viewTvRz = null;
    viewLlChooseArea.setOnClickListener(null);
    viewLlChooseArea = null;
  }
}
