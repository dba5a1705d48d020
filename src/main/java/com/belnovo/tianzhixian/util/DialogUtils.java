/*
 * Builds small dialogs: bottom sheets for share target, payment method and picking from a list,
 * plus a confirm dialog. The sheet builders inflate a layout, wire the clicks and return the sheet
 * unshown, so the caller must call show(); choices come back through OnItemSelectedCallback.
 * showConfirmDialog instead shows itself and reports only a confirm.
 */
package com.belnovo.tianzhixian.util;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.DialogAdapter;

import java.util.List;

public class DialogUtils {
    /**
     * tv_wx reports 1 and tv_pyq reports 2, both with empty text; neither click dismisses the
     * sheet, so the listener closes it if needed, and only tv_cancel dismisses it here.
     */
    public static BottomSheetDialog wxShareDialog(final Context context ,final OnItemSelectedCallback listener){
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_share, null);
        dialog.setContentView(view);
        TextView tv_wx = view.findViewById(R.id.tv_wx);
        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callback(1,"");
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callback(2,"");
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog ;

    }
    /**
     * Reports 0 when cb_wx is checked and 1 otherwise; tv_pay reads the boxes at tap time and does
     * not dismiss the sheet.
     */
    public static BottomSheetDialog choosePayment(final Context context , final OnItemSelectedCallback listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_pay, null);
        dialog.setContentView(view);
        final CheckBox cbWx = view.findViewById(R.id.cb_wx);
        final CheckBox cbZfb = view.findViewById(R.id.cb_zfb);
        final LinearLayout llZfb = view.findViewById(R.id.ll_zfb);
        final LinearLayout llWx = view.findViewById(R.id.ll_wx);
        final ImageView iv_exit = view.findViewById(R.id.iv_exit);
        // Tapping a row checks its own box and unchecks the other, so while choices go through the
        // rows at most one box is checked.
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
            }
        });
        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbZfb.setChecked(true);
                cbWx.setChecked(false);
            }
        });
        view.findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state with cb_wx unchecked, including neither box checked, reports 1.
                if (cbWx.isChecked()) {
                    listener.callback(0, "");
                } else {
                    listener.callback(1, "");
                }
            }
        });
        return dialog;
    }

    /**
     * data must be non-null. An empty list leaves the RecyclerView without an adapter, so the
     * sheet shows only the title bar and the exit button.
     */
    public static BottomSheetDialog showChooseSheet(Context context, final List<String> data,
                                                    String title, final OnItemSelectedCallback callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_choose, null);
        dialog.setContentView(view);
        TextView tvBottomSheetTitle = view.findViewById(R.id.tv_bottom_sheet_title);
        RelativeLayout rl_title = view.findViewById(R.id.rl_title);
        RecyclerView recyclerView;
        if (data.size() != 0) {
            recyclerView = view.findViewById(R.id.rv_dialog);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            DialogAdapter adapter = new DialogAdapter(context, data);
            recyclerView.setAdapter(adapter);
            // Fires for clicks on child views the adapter registers for clicks, not for whole
            // rows, and position indexes straight into data.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The callback runs first and the sheet closes after it; tv_exit closes the
                    // sheet without calling back.
                    callback.callback(position, data.get(position));
                    dialog.dismiss();
                }
            });
        }
        View viewDivider = view.findViewById(R.id.view);
        // A null or empty title hides both the title bar and the divider view, so no blank header
        // is left.
        if (TextUtils.isEmpty(title)) {
            rl_title.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        } else {
            tvBottomSheetTitle.setText(title);
        }
        view.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * position is the list index, or a fixed code in the share and payment sheets. text is the item
     * text, or an empty string in those sheets.
     */
    public interface OnItemSelectedCallback {
        void callback(int position, String text);
    }


    /**
     * Shown at once, unlike the sheets above. Touching outside cancels it, as bt_cancel does, and
     * neither of these calls the listener.
     */
    public static void showConfirmDialog(Context context, String msg, final onConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyProgressDialog);
        dialog.setContentView(R.layout.layout_choose_dialog);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(msg);
        Button btConfirm = dialog.findViewById(R.id.bt_confirm);
        Button btCancel = dialog.findViewById(R.id.bt_cancel);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before onConfirm runs, so the dialog is already closed if the listener
                // opens another one or throws.
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface onConfirmListener {
        void onConfirm();
    }


}
