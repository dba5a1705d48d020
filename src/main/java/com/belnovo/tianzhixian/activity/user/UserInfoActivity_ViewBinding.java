/*
 * Wires UserInfoActivity's layout to its fields and click handling. The constructor looks up each
 * required view under a root view and casts it into the activity's field. On each clickable view
 * it attaches a debounced listener that forwards the click to the single onViewClicked(View)
 * method. Clickable views are also kept in private fields so that unbind can later detach their
 * listeners. unbind may run at most once; afterwards the activity's bound fields are null and none
 * of the listeners set here remain.
 */
package com.belnovo.tianzhixian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private UserInfoActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; each is assigned exactly
     * once in the constructor.
     */
    private View view2131230963;
    private View view2131230968;
    private View view2131231321;
    private View view2131231028;
    private View view2131231013;
    private View view2131231027;
    private View view2131231206;
    private View view2131231057;
    private View view2131231404;
    private View view2131230950;
    private View view2131230762;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set; otherwise the required lookups below fail.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id throws IllegalStateException carrying the quoted
     * description, and a view of the wrong class fails the cast. The layout and these declared
     * types must therefore stay in step, and source can be any root that contains all these ids.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The same steps repeat for each clickable view: find it, cast it into the field, remember
        // it for unbind, then attach a listener. Every listener calls the same onViewClicked, so
        // that method must tell the views apart by their id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131230963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views get a typed lookup and no listener, so unbind only has to null their
        // fields.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        view2131230968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        view2131231321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_modify_name, "field 'mLlModifyName' and method 'onViewClicked'");
        target.mLlModifyName = Utils.castView(view, R.id.ll_modify_name, "field 'mLlModifyName'", LinearLayout.class);
        view2131231028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_change_phone, "field 'mLlChangePhone' and method 'onViewClicked'");
        target.mLlChangePhone = Utils.castView(view, R.id.ll_change_phone, "field 'mLlChangePhone'", LinearLayout.class);
        view2131231013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_modify_head, "field 'mLlModifyHead' and method 'onViewClicked'");
        target.mLlModifyHead = Utils.castView(view, R.id.ll_modify_head, "field 'mLlModifyHead'", LinearLayout.class);
        view2131231027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view2131231206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.man, "field 'man' and method 'onViewClicked'");
        target.man = Utils.castView(view, R.id.man, "field 'man'", TextView.class);
        view2131231057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.industryTv = Utils.findRequiredViewAsType(source, R.id.industryTv, "field 'industryTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.woman, "field 'woman' and method 'onViewClicked'");
        target.woman = Utils.castView(view, R.id.woman, "field 'woman'", TextView.class);
        view2131231404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.industryLl, "field 'industryLl' and method 'onViewClicked'");
        target.industryLl = Utils.castView(view, R.id.industryLl, "field 'industryLl'", LinearLayout.class);
        view2131230950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
        // This view gets a click listener but no activity field, so unbind only detaches its
        // listener.
        view = Utils.findRequiredView(source, R.id.areaLl, "method 'onViewClicked'");
        view2131230762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before nulling the field so the rest of the method can still
        // clear the activity's fields; a second call sees null and throws.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvHead = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mLlModifyName = null;
        target.mTvPhone = null;
        target.mLlChangePhone = null;
        target.mLlModifyHead = null;
        target.submit = null;
        target.man = null;
        target.industryTv = null;
        target.woman = null;
        target.areaTv = null;
        target.industryLl = null;
        target.emailEt = null;

        // Each listener captured the activity through the final target parameter, so removing them
        // stops views that outlive the binding from holding the activity.
        view2131230963.setOnClickListener(null);
        view2131230963 = null;
        view2131230968.setOnClickListener(null);
        view2131230968 = null;
        view2131231321.setOnClickListener(null);
        view2131231321 = null;
        view2131231028.setOnClickListener(null);
        view2131231028 = null;
        view2131231013.setOnClickListener(null);
        view2131231013 = null;
        view2131231027.setOnClickListener(null);
        view2131231027 = null;
        view2131231206.setOnClickListener(null);
        view2131231206 = null;
        view2131231057.setOnClickListener(null);
        view2131231057 = null;
        view2131231404.setOnClickListener(null);
        view2131231404 = null;
        view2131230950.setOnClickListener(null);
        view2131230950 = null;
        view2131230762.setOnClickListener(null);
        view2131230762 = null;
    }
}
