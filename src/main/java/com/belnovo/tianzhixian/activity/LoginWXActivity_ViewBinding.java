/*
 * Binds the phone-binding screen's back icon, title texts, phone field and next button to the
 * activity, and sends clicks on the back icon and next button to onViewClicked. unbind clears
 * those fields and listeners and may be called once after construction.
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

public class LoginWXActivity_ViewBinding implements Unbinder {
  private LoginWXActivity target;

  /**
   * References to the two clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131230963;

  private View view2131231322;

  /**
   * Looks up views under the window's decor view, which holds the inflated layout once it has been
   * set.
   */
  public LoginWXActivity_ViewBinding(LoginWXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginWXActivity_ViewBinding(final LoginWXActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, tip and phone field are bound without listeners, so unbind only sets them to null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'mTvTitleTip'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginWXActivity target = this.target;
    // Throws on a second call because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTitleTip = null;
    target.mEtPhone = null;
    target.mTvNext = null;

    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
  }
}
