/*
 * Finds the picture list in PreViewPicActivity's view tree and stores it in rvPic, throwing if the
 * id is absent or is not a RecyclerView; unbind nulls it and throws if it is called twice.
 */
package com.belnovo.tianzhixian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

public class PreViewPicActivity_ViewBinding implements Unbinder {
  private PreViewPicActivity target;

  public PreViewPicActivity_ViewBinding(PreViewPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreViewPicActivity_ViewBinding(PreViewPicActivity target, View source) {
    this.target = target;

    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreViewPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPic = null;
  }
}
