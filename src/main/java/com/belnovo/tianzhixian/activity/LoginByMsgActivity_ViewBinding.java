/*
 * Binds the message-login screen's views to its fields and sends clicks on six of them to the
 * activity's single onViewClicked handler. The constructor looks up each view under the given
 * root, assigns the field and keeps a reference to each clickable view. unbind must follow the
 * constructor and may run only once; it clears the fields and detaches every listener it set.
 */
package com.belnovo.tianzhixian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

public class LoginByMsgActivity_ViewBinding implements Unbinder {
  private LoginByMsgActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; the
   * constructor assigns them and unbind sets them back to null.
   */
  private View view2131231309;

  private View view2131231367;

  private View view2131231351;

  private View view2131231353;

  private View view2131230757;

  private View view2131231270;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set when this
   * runs or the required lookups fail.
   */
  public LoginByMsgActivity_ViewBinding(LoginByMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginByMsgActivity_ViewBinding(final LoginByMsgActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the quoted description when the id
    // is missing under the root, so a layout without one of these ids fails here rather than later
    // through a null field.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view2131231309 = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    view2131231367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secrect, "field 'mTvSecret' and method 'onViewClicked'");
    target.mTvSecret = Utils.castView(view, R.id.tv_secrect, "field 'mTvSecret'", TextView.class);
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_img, "field 'agree_img' and method 'onViewClicked'");
    target.agree_img = Utils.castView(view, R.id.agree_img, "field 'agree_img'", ImageView.class);
    view2131230757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets only a listener and no field, so unbind touches it solely to detach that
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByMsgActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvLogin = null;
    target.mTvUserAgreement = null;
    target.mTvSecret = null;
    target.mTvSendCode = null;
    target.agree_img = null;

    // Detaching each listener drops the anonymous class that refers back to the activity, so the
    // views no longer hold it.
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131230757.setOnClickListener(null);
    view2131230757 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
