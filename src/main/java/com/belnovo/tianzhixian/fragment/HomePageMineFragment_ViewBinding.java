/*
 * Binds the views of a layout into the fields of a HomePageMineFragment and sends their clicks to
 * it. The constructor finds each view in source by resource id, checks it against the type of the
 * target's field, and stores it there. For each clickable view it also keeps its own reference and
 * sets a listener that forwards to target.onViewClicked. unbind undoes this: it nulls the target's
 * fields and removes every listener it set, using the references it kept. It may run only once,
 * after the constructor has finished.
 */
package com.belnovo.tianzhixian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovo.tianzhixian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomePageMineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private HomePageMineFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners after the target's fields are
     * already cleared; realname has no field on the target at all.
     */
    private View civHeadView;
    private View ivSettingView;
    private View tvCollectView;
    private View tvHistoryView;
    private View tvSendView;
    private View tvMessageView;
    private View llIdentifyView;
    private View tvReleaseView;
    private View tvAdminView;
    private View tvRecommendView;
    private View tvWorkView;
    private View tvLinkView;
    private View tvServiceView;
    private View realnameView;

    /**
     * Each required lookup throws IllegalStateException, with the description string in its
     * message, when the id is missing from source. The steps run in order, so a failure partway
     * leaves the earlier target fields already assigned.
     */
    public HomePageMineFragment_ViewBinding(final HomePageMineFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so the error message says why the
        // view was required.
        view = Utils.findRequiredView(source, R.id.civ_head, "field 'mCivHead' and method 'onViewClicked'");
        // castView throws if the view found is not a CircleImageView, the type this target field
        // is stored as.
        target.mCivHead = Utils.castView(view, R.id.civ_head, "field 'mCivHead'", CircleImageView.class);
        civHeadView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that comes before the previous one
        // has been handled, so a double tap fires onViewClicked once. Every clickable view calls
        // the same handler, and the clicked view passed to it is the only thing that tells the
        // sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Display-only views: they are bound with a type check but get no listener, so unbind only
        // nulls their fields.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClicked'");
        target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same pattern as the head image: look up, cast to the field's type, keep a reference for
        // unbind, then attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
        target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
        target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
        tvHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onViewClicked'");
        target.mTvMessage = Utils.castView(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        tvMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The dots are bound as plain Views, so no cast or type check is applied to them.
        target.mDotSend = Utils.findRequiredView(source, R.id.dot_send, "field 'mDotSend'");
        target.mDotMessage = Utils.findRequiredView(source, R.id.dot_message, "field 'mDotMessage'");
        // Here the click target is the LinearLayout row itself, and its field is checked against
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_identify, "field 'mLlIdentify' and method 'onViewClicked'");
        target.mLlIdentify = Utils.castView(view, R.id.ll_identify, "field 'mLlIdentify'", LinearLayout.class);
        llIdentifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'mTvIdentify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onViewClicked'");
        target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
        tvReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_admin, "field 'mTvAdmin' and method 'onViewClicked'");
        target.mTvAdmin = Utils.castView(view, R.id.tv_admin, "field 'mTvAdmin'", TextView.class);
        tvAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend' and method 'onViewClicked'");
        target.mTvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
        tvRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work, "field 'mTvWork' and method 'onViewClicked'");
        target.mTvWork = Utils.castView(view, R.id.tv_work, "field 'mTvWork'", TextView.class);
        tvWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onViewClicked'");
        target.mTvLink = Utils.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
        tvLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onViewClicked'");
        target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", TextView.class);
        tvServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The certification row's label; like the others, it must really be a TextView, or binding
        // fails.
        target.renzhengTv = Utils.findRequiredViewAsType(source, R.id.renzhengTv, "field 'renzhengTv'", TextView.class);
        // Only bound, with no listener; clicks in the admin area come through the tv_admin view
        // instead.
        target.mLlAdmin = Utils.findRequiredViewAsType(source, R.id.ll_admin, "field 'mLlAdmin'", LinearLayout.class);
        // The id and the field name differ here, so renaming either one means updating this line
        // too.
        target.identifyLine = Utils.findRequiredView(source, R.id.view_identify, "field 'identifyLine'");
        // Looked up only to attach a listener. No target field receives it, so realnameView is the
        // only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.realname, "method 'onViewClicked'");
        realnameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy and nulling this.target before any clearing makes a second call
        // throw IllegalStateException instead of touching null references.
        HomePageMineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these fields stops the fragment from holding the old view tree. Fragment code
        // that reads them after unbind gets null.
        target.mCivHead = null;
        target.mTvName = null;
        target.mTvId = null;
        target.mIvStatus = null;
        target.mIvSetting = null;
        target.mTvCollect = null;
        target.mTvHistory = null;
        target.mTvSend = null;
        target.mTvMessage = null;
        target.mDotSend = null;
        target.mDotMessage = null;
        target.mLlIdentify = null;
        target.mTvIdentify = null;
        target.mTvRelease = null;
        target.mTvAdmin = null;
        target.mTvRecommend = null;
        target.mTvWork = null;
        target.mTvLink = null;
        target.mTvService = null;
        target.renzhengTv = null;
        target.mLlAdmin = null;
        target.identifyLine = null;

        // Each anonymous listener captures the target fragment, so leaving it attached would keep
        // the fragment reachable from these views. It is removed before the reference here is
        // dropped, because afterwards this object has no way to reach the view.
        civHeadView.setOnClickListener(null);
        civHeadView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        tvHistoryView.setOnClickListener(null);
        tvHistoryView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvMessageView.setOnClickListener(null);
        tvMessageView = null;
        llIdentifyView.setOnClickListener(null);
        llIdentifyView = null;
        tvReleaseView.setOnClickListener(null);
        tvReleaseView = null;
        tvAdminView.setOnClickListener(null);
        tvAdminView = null;
        tvRecommendView.setOnClickListener(null);
        tvRecommendView = null;
        tvWorkView.setOnClickListener(null);
        tvWorkView = null;
        tvLinkView.setOnClickListener(null);
        tvLinkView = null;
        tvServiceView.setOnClickListener(null);
        tvServiceView = null;
        realnameView.setOnClickListener(null);
        realnameView = null;
    }
}
