/*
 * ButterKnife binding for Image3Activity. It looks up the download and back buttons, the title and
 * the pager by id, wires both buttons to onViewClicked, and unbind reverses all of it. It has no
 * img field and binds the pager instead.
 */
package com.belnovo.tianzhixian;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Image3Activity_ViewBinding implements Unbinder {
  private Image3Activity target;

  private View view2131230965;

  private View view2131230963;

  @UiThread
  public Image3Activity_ViewBinding(Image3Activity target) {
    // Searches the whole decor view, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Image3Activity_ViewBinding(final Image3Activity target, View source) {
    this.target = target;

    View view;
    // Throws an exception when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_download, "field \'download\' and method \'onViewClicked\'");
    target.download = Utils.castView(view, R.id.iv_download, "field \'download\'", ImageView.class);
    // Stored only so unbind can clear this view's click listener.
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
    // initView sets the adapter on this field, so the layout must contain the viewpager id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field \'mViewPager\'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Image3Activity target = this.target;
    // Calling unbind twice throws instead of failing on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mViewPager = null;

    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
