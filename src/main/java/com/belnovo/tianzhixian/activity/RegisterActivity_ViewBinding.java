/*
 * Connects RegisterActivity to its layout. Each view the activity uses is looked up by id in the
 * given root, checked against its expected type and stored in the activity's field. Four of them
 * (the back arrow, the next button, the agreement text and the agree image) get click listeners
 * that all forward to the activity's onViewClicked. The binding keeps those four views so that
 * unbind can later clear both the activity's fields and the listeners, and unbind may run only
 * once per binding.
 */
package com.belnovo.tianzhixian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which also marks the bindings as already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * This field and the three View fields below hold the clickable views only so that unbind can
   * detach their listeners.
   */
  private View view2131230963;

  private View view2131231322;

  private View view2131230757;

  private View viewTvAgreement;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230963 = view;
    // Each listener captures the final target and passes on the clicked view, so onViewClicked
    // tells the four views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title tip, phone input and tips layout are bound without listeners, so unbind only nulls
    // them.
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
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agree_img, "field 'agree_img' and method 'onViewClicked'");
    target.agree_img = Utils.castView(view, R.id.agree_img, "field 'agree_img'", ImageView.class);
    view2131230757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleTip = null;
    target.mEtPhone = null;
    target.mTvNext = null;
    target.mTvAgreement = null;
    target.mLlTips = null;
    target.agree_img = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through the captured target.
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    view2131230757.setOnClickListener(null);
    view2131230757 = null;
  }
}
