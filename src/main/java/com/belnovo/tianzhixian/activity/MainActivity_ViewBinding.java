/*
 * Looks up MainActivity's pager, four bottom menu entries (each a checkbox, a label and a
 * clickable layout), the profile image and the bottom menu bar in a view tree. It stores them into
 * the activity's fields and sends clicks on each menu layout to the activity's onViewClicked. The
 * click-wired views are also kept here, so unbind can detach their listeners after it nulls the
 * activity's fields. Construct it once after the layout is set, and unbind it once.
 */
package com.belnovo.tianzhixian.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.view.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from target.menu1 so unbind can still remove the listener after the activity field
   * is nulled; the same holds for the other three.
   */
  private View menu1Click;

  private View menu2Click;

  private View menu3Click;

  private View menu4Click;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so every id below must be somewhere in the whole
    // window, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the field when
    // the id is absent or the view has another type. A layout change that drops or retypes a view
    // therefore fails here at startup instead of leaving a null field.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.cbMenu1 = Utils.findRequiredViewAsType(source, R.id.cb_menu_1, "field 'cbMenu1'", CheckBox.class);
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu_1, "field 'tvMenu1'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description string
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.menu_1, "field 'menu1' and method 'onViewClicked'");
    target.menu1 = Utils.castView(view, R.id.menu_1, "field 'menu1'", LinearLayout.class);
    menu1Click = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap on a
    // menu is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four menus call the same method with the clicked view, so the activity has to tell
        // them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.cbMenu2 = Utils.findRequiredViewAsType(source, R.id.cb_menu_2, "field 'cbMenu2'", CheckBox.class);
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu_2, "field 'tvMenu2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_2, "field 'menu2' and method 'onViewClicked'");
    target.menu2 = Utils.castView(view, R.id.menu_2, "field 'menu2'", LinearLayout.class);
    menu2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbMenu3 = Utils.findRequiredViewAsType(source, R.id.cb_menu_3, "field 'cbMenu3'", CheckBox.class);
    target.tvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu_3, "field 'tvMenu3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_3, "field 'menu3' and method 'onViewClicked'");
    target.menu3 = Utils.castView(view, R.id.menu_3, "field 'menu3'", LinearLayout.class);
    menu3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbMenu4 = Utils.findRequiredViewAsType(source, R.id.cb_menu_4, "field 'cbMenu4'", CheckBox.class);
    target.tvMenu4 = Utils.findRequiredViewAsType(source, R.id.tv_menu_4, "field 'tvMenu4'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_4, "field 'menu4' and method 'onViewClicked'");
    target.menu4 = Utils.castView(view, R.id.menu_4, "field 'menu4'", LinearLayout.class);
    menu4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once binding ends.
    target.vp = null;
    target.cbMenu1 = null;
    target.tvMenu1 = null;
    target.menu1 = null;
    target.cbMenu2 = null;
    target.tvMenu2 = null;
    target.menu2 = null;
    target.cbMenu3 = null;
    target.tvMenu3 = null;
    target.menu3 = null;
    target.cbMenu4 = null;
    target.tvMenu4 = null;
    target.ivMine = null;
    target.menu4 = null;
    target.bottomMenu = null;

    // Each anonymous listener holds the activity through the final target parameter, so the
    // listeners are removed as well as the fields.
    menu1Click.setOnClickListener(null);
    menu1Click = null;
    menu2Click.setOnClickListener(null);
    menu2Click = null;
    menu3Click.setOnClickListener(null);
    menu3Click = null;
    menu4Click.setOnClickListener(null);
    menu4Click = null;
  }
}
