/*
 * Binds the views iv_back, tv_title, tv_right, tab_release and rv_publish of MyReleaseActivity by
 * id into its fields and routes clicks on iv_back and tv_right to onViewClicked(View). unbind()
 * clears the fields and both listeners, and it can run only once.
 */
package com.belnovo.tianzhixian.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.view.EnhanceTabLayout;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity target;

  /**
   * Kept only so unbind() can remove the listeners set on these two views.
   */
  private View viewIvBack;

  private View viewTvRight;

  public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
    // Looks the views up in the window's decor view, so this needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  public MyReleaseActivity_ViewBinding(final MyReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if iv_back is missing; castView then throws if it is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views pass themselves to one handler, which must switch on the view id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab bar and the list are bound without click listeners.
    target.mTabRelease = Utils.findRequiredViewAsType(source, R.id.tab_release, "field 'mTabRelease'", EnhanceTabLayout.class);
    target.mRvPublish = Utils.findRequiredViewAsType(source, R.id.rv_publish, "field 'mRvPublish'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyReleaseActivity target = this.target;
    // Clearing target first turns a repeat call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTabRelease = null;
    target.mRvPublish = null;

    // Detaching the listeners stops the views from calling into the cleared target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
