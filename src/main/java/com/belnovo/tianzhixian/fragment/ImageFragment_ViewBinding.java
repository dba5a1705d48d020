/*
 * Fills ImageFragment's img field with the ZoomImageView found by id in the inflated view, and
 * clears it again on unbind; each binding allows one unbind.
 */
package com.belnovo.tianzhixian.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.view.ZoomImageView;

/**
 * Binds the zoomable picture of one ImageFragment page.
 */
public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has this id or the view has another type, so a
    // layout mismatch fails at bind time.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ZoomImageView.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
