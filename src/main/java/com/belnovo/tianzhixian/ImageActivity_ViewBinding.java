/*
 * ButterKnife binding that assigns ImageActivity's image, download, back and title views and
 * forwards taps on the two buttons to onViewClicked. The image view bound here is the one the
 * activity's touch listener scales. unbind clears every field and listener set up in the
 * constructor.
 */
package com.belnovo.tianzhixian;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View view2131230965;

  private View view2131230963;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // The decor view covers the whole window, so every id is searched from the top.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, with the field named in the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field \'img\'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field \'download\' and method \'onViewClicked\'");
    target.download = Utils.castView(view, R.id.iv_download, "field \'download\'", ImageView.class);
    // Remembered so unbind can remove its click listener.
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field \'ivBack\' and method \'onViewClicked\'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field \'ivBack\'", ImageView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // Makes a second unbind fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.download = null;
    target.ivBack = null;
    target.tvTitle = null;

    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
