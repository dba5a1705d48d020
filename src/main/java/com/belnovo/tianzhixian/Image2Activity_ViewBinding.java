/*
 * ButterKnife binding that fills Image2Activity's view fields and routes download and back taps to
 * its onViewClicked. The constructor looks up each view by id under the given root. unbind later
 * clears those fields and detaches both click listeners, so it can run only once per binding.
 */
package com.belnovo.tianzhixian;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Image2Activity_ViewBinding implements Unbinder {
  private Image2Activity target;

  private View view2131230965;

  private View view2131230963;

  @UiThread
  public Image2Activity_ViewBinding(Image2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Image2Activity_ViewBinding(final Image2Activity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field \'img\'", ImageView.class);
    // A required lookup throws an exception naming this field and method when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_download, "field \'download\' and method \'onViewClicked\'");
    target.download = Utils.castView(view, R.id.iv_download, "field \'download\'", ImageView.class);
    // Kept so unbind can remove the listener attached next.
    view2131230965 = view;
    // The debouncing listener ignores repeat taps that arrive before the first one has been
    // dispatched.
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
    Image2Activity target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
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
