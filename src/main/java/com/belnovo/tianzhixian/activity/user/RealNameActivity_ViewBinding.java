/*
 * Binds RealNameActivity's views by id into its fields. The back icon, the confirm button and the
 * terms link each get a debouncing click listener that passes the clicked view to onViewClicked,
 * which switches on its id. unbind clears every field and detaches all three listeners.
 */
package com.belnovo.tianzhixian.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View viewIvBack;

  private View viewTvRz;

  private View viewTvConfirm;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that the single onViewClicked can tell the three
        // sources apart by id.
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // These three lookups fill the name, mobile and ID card fields, and each fails at bind time if
    // its id is missing from the layout.
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtRealName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtMobile'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", CheckBox.class);
    // The terms link gets no field, so viewTvRz is the only reference unbind has for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_rz, "method 'onViewClicked'");
    viewTvRz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // target was nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtRealName = null;
    target.mEtMobile = null;
    target.mEtIdCard = null;
    target.mTvConfirm = null;
    target.rb = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvRz.setOnClickListener(null);
    viewTvRz = null;
  }
}
