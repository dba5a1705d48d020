/*
 * Looks up 40 views of PersonCertificationActivity by id in a given root, casts each to its
 * declared type and stores it in the activity's field. The clickable views all share one handler,
 * so the activity must switch on the view id. Each clickable view is also kept in a private field
 * of this class, which unbind() needs to detach its listener. unbind() then nulls every field that
 * was set, and a second call throws.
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
 * Binds PersonCertificationActivity's views and routes its 12 clicks to onClick.
 */
public class PersonCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null afterwards marks the binding as spent.
   */
  private PersonCertificationActivity target;

  /**
   * Each view* field holds one clickable view, only so unbind() can remove the listener it got.
   */
  private View viewIvBack;

  private View viewIvLogo;

  private View viewIvUploadSfz1;

  private View viewIvUploadSfz2;

  private View viewIvUploadSfz3;

  private View viewTvRz;

  private View viewTvYs;

  private View viewTvSure;

  private View viewTvConfirm;

  private View viewTvXy;

  private View viewLlChooseArea;

  private View viewTvJzrq;

  @UiThread
  public PersonCertificationActivity_ViewBinding(PersonCertificationActivity target) {
    // The no-root form searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view follows the same four steps: find it, cast it into the field, remember it
   * in view*, attach the listener.
   */
  @UiThread
  public PersonCertificationActivity_ViewBinding(final PersonCertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent; castView throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores further clicks until its queued reset runs on the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is bound as a plain field and gets no listener here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // tv_confirm is bound before iv_logo although its view field is declared later; the order only
    // decides which missing id throws first.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    viewIvLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Form inputs are bound with findRequiredViewAsType, which looks up and casts in one step and
    // throws if either fails.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.llLegalPerson = Utils.findRequiredViewAsType(source, R.id.ll_legal_person, "field 'llLegalPerson'", LinearLayout.class);
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", EditText.class);
    // The three upload images share onClick with the other buttons, so onClick must read the id to
    // know which of the three was tapped.
    view = Utils.findRequiredView(source, R.id.iv_upload_sfz_1, "field 'ivUploadSfz1' and method 'onClick'");
    target.ivUploadSfz1 = Utils.castView(view, R.id.iv_upload_sfz_1, "field 'ivUploadSfz1'", ImageView.class);
    viewIvUploadSfz1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_sfz_2, "field 'ivUploadSfz2' and method 'onClick'");
    target.ivUploadSfz2 = Utils.castView(view, R.id.iv_upload_sfz_2, "field 'ivUploadSfz2'", ImageView.class);
    viewIvUploadSfz2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If the layout holds this id with another type, castView fails at bind time rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.iv_upload_sfz_3, "field 'ivUploadSfz3' and method 'onClick'");
    target.ivUploadSfz3 = Utils.castView(view, R.id.iv_upload_sfz_3, "field 'ivUploadSfz3'", ImageView.class);
    viewIvUploadSfz3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rz, "field 'tvRz' and method 'onClick'");
    target.tvRz = Utils.castView(view, R.id.tv_rz, "field 'tvRz'", TextView.class);
    viewTvRz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys, "field 'tvYs' and method 'onClick'");
    target.tvYs = Utils.castView(view, R.id.tv_ys, "field 'tvYs'", TextView.class);
    viewTvYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rb is bound as a CheckBox and gets no listener here.
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xy, "field 'tvXy' and method 'onClick'");
    target.tvXy = Utils.castView(view, R.id.tv_xy, "field 'tvXy'", TextView.class);
    viewTvXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // ll_choose_area is a LinearLayout, yet its clicks reach onClick the same way as the buttons'
    // clicks.
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "field 'llChooseArea' and method 'onClick'");
    target.llChooseArea = Utils.castView(view, R.id.ll_choose_area, "field 'llChooseArea'", LinearLayout.class);
    viewLlChooseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here up to tv_jzrq are bound for display only; none gets a listener.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.others = Utils.findRequiredViewAsType(source, R.id.others, "field 'others'", TextView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", ImageView.class);
    target.clSuccess = Utils.findRequiredViewAsType(source, R.id.cl_success, "field 'clSuccess'", ConstraintLayout.class);
    target.dot4 = Utils.findRequiredViewAsType(source, R.id.dot4, "field 'dot4'", TextView.class);
    target.tvAutoLogo = Utils.findRequiredViewAsType(source, R.id.tv_auto_logo, "field 'tvAutoLogo'", TextView.class);
    target.rlAuto = Utils.findRequiredViewAsType(source, R.id.rl_auto, "field 'rlAuto'", RelativeLayout.class);
    target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    // tv_jzrq is the last clickable view; the seven fields after it carry no listener.
    view = Utils.findRequiredView(source, R.id.tv_jzrq, "field 'tvJzrq' and method 'onClick'");
    target.tvJzrq = Utils.castView(view, R.id.tv_jzrq, "field 'tvJzrq'", TextView.class);
    viewTvJzrq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The contact inputs are looked up like the others; a missing one stops binding with an
    // exception and leaves the later fields unset.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etFixedPhone = Utils.findRequiredViewAsType(source, R.id.et_fixed_phone, "field 'etFixedPhone'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llRn = Utils.findRequiredViewAsType(source, R.id.ll_rn, "field 'llRn'", LinearLayout.class);
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'etWebsite'", EditText.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCertificationActivity target = this.target;
    // target is cleared before any other work, so a repeat call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 40 fields the constructor set, so the activity no longer refers to the
    // views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvConfirm = null;
    target.ivLogo = null;
    target.etName = null;
    target.etRealname = null;
    target.llLegalPerson = null;
    target.etSfz = null;
    target.ivUploadSfz1 = null;
    target.ivUploadSfz2 = null;
    target.ivUploadSfz3 = null;
    target.tvRz = null;
    target.tvYs = null;
    target.tvSure = null;
    target.rb = null;
    target.tvXy = null;
    target.mTvArea = null;
    target.llChooseArea = null;
    target.ivDelete = null;
    target.clTitle = null;
    target.svContent = null;
    target.imgLogo = null;
    target.business = null;
    target.text = null;
    target.others = null;
    target.success = null;
    target.clSuccess = null;
    target.dot4 = null;
    target.tvAutoLogo = null;
    target.rlAuto = null;
    target.rvOther = null;
    target.tvJzrq = null;
    target.etEmail = null;
    target.etMobile = null;
    target.etFixedPhone = null;
    target.llName = null;
    target.llRn = null;
    target.etWebsite = null;
    target.etEndTime = null;

    // Then removes all 12 listeners; without this, each view would keep calling onClick on the old
    // target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvLogo.setOnClickListener(null);
    viewIvLogo = null;
    viewIvUploadSfz1.setOnClickListener(null);
    viewIvUploadSfz1 = null;
    viewIvUploadSfz2.setOnClickListener(null);
    viewIvUploadSfz2 = null;
    viewIvUploadSfz3.setOnClickListener(null);
    viewIvUploadSfz3 = null;
    viewTvRz.setOnClickListener(null);
    viewTvRz = null;
    viewTvYs.setOnClickListener(null);
    viewTvYs = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvXy.setOnClickListener(null);
    viewTvXy = null;
    viewLlChooseArea.setOnClickListener(null);
    viewLlChooseArea = null;
    // Listeners are removed in field-declaration order, not binding order; any order works because
    // each step is independent.
    viewTvJzrq.setOnClickListener(null);
    viewTvJzrq = null;
  }
}
