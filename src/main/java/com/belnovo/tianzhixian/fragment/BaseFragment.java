/*
 * Gives subclasses a shared lifecycle and helpers. The Context saved in onAttach backs toasts,
 * navigation and dialogs. The ButterKnife binding made in onCreateView is released in
 * onDestroyView. One loading dialog is created lazily and reused for the life of the fragment.
 */
package com.belnovo.tianzhixian.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belnovo.tianzhixian.activity.LoginByMsgActivity;
import com.belnovo.tianzhixian.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates setLayoutResourceID(), binds the views, then runs
 * initData() and initView() once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; the helpers below use it, so they must not run before the fragment is
     * attached.
     */
    private Context mContext;
    /**
     * Holds the binding from onCreateView until onDestroyView releases it.
     */
    private Unbinder mUnbinder;
    /**
     * Created by the first showLoadingDialog call and kept for reuse by later calls.
     */
    private LoadingDialog mLoadingDialog;

    protected abstract int setLayoutResourceID();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        // Binding here, before onViewCreated, means initData and initView already see the bound
        // fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initView, so initView can fill views from whatever initData
        // prepared.
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before the binding is released, so it does not stay up after the
        // fragment's view is gone.
        dismissLoadingDialog();
        mUnbinder.unbind();
    }

    protected Context mContext() {
        return mContext;
    }

    protected void toActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    protected void toastShort(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells the user to log in and offers the phone login screen.
     */
    protected void showLoginDialog() {
        // Built on the attached Context; the cancel button passes no listener, so it only closes
        // the dialog.
        new AlertDialog.Builder(mContext)
                .setMessage("您还未登录，请先登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toActivity(LoginByMsgActivity.class);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.showCancelable(true);
    }

    /**
     * Safe to call when no dialog is showing.
     */
    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
