/*
 * Fills the two image fields of an ImagesAdapter row holder from its inflated view and clears them
 * again on unbind. The constructor looks each view up by id and fails if one is missing. unbind
 * may run only once, since it nulls the held target and a second call throws.
 */
package com.belnovo.tianzhixian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

public class ImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImagesAdapter.ViewHolder target;

  public ImagesAdapter$ViewHolder_ViewBinding(ImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'mIvUploadPic'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUploadPic = null;
    target.mIvDelete = null;
  }
}
