/*
 * Shows the user's comments in a paged list. initData computes an item width, reads the stored
 * point value and requests the first page. Each later page is requested when the adapter's
 * load-more listener fires near the end of the list. A response advances the offset pageIndex,
 * appends any returned items to mCommentList (the adapter's backing list) and tells the adapter
 * whether more may follow. Tapping a row opens ListDetailActivity for that comment's item.
 */
package com.belnovo.tianzhixian.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.MyCommentAdapter;
import com.belnovo.tianzhixian.bean.MyCommentBean;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.belnovo.tianzhixian.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rv;
    /**
     * Offset of the next page, sent as "limit"; it grows by pageSize after each response with code
     * 200, giving 0, 10, 20.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String mPoint;
    private int mWidth;
    private MyCommentAdapter myCommentAdapter;
    /**
     * The adapter holds this same list object, so appending to it and calling notifyDataSetChanged
     * is how new rows appear; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<MyCommentBean.DataBean> mCommentList = new ArrayList<>();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }


    @Override
    public void initView() {
        tvTitle.setText("我的评论");
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives mWidth as it stands when this line runs; the value is set in
        // initData.
        myCommentAdapter = new MyCommentAdapter(mWidth
                , R.layout.mycomment_item, mCommentList, mContext);
        rv.setAdapter(myCommentAdapter);
        myCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ListDetailActivity.class);
                // position is used directly as an index into mCommentList, the list the adapter
                // displays.
                intent.putExtra("id", mCommentList.get(position).getInfo().getInfo_id());
                intent.putExtra("type", mCommentList.get(position).getInfo().getType());
                startActivity(intent);
            }
        });
        // Passing rv lets the adapter watch this list's scrolling to decide when to request the
        // next page.
        myCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentList();
            }
        }, rv);
    }

    @Override
    public void initData() {
        // A quarter of the screen width after taking off 60 pixels; on a 1080-pixel-wide screen
        // (1080 - 60) / 4 = 255.
        mWidth = (getResources().getDisplayMetrics().widthPixels - 60) / 4;
        // Falls back to Constant.DEFAULT_POINT when nothing is stored.
        mPoint = (String)SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT);
        getCommentList();
    }
    private void getCommentList() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", pageIndex + "");
        params.put("size", pageSize + "");
        params.put("point", mPoint);
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_MY_COMMENTS, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                MyCommentBean bean = GsonUtil.parseJsonToBean(result, MyCommentBean.class);
                // 200 means a page arrived, so the offset advances and the adapter may ask again.
                // 204 means no more items, and loadMoreEnd stops further requests. Any other code
                // shows the server message and a fixed no-comments toast, then marks the load as
                // failed so it can be retried.
                if (bean.getCode() == 200) {
                    pageIndex = pageIndex + pageSize;
                    myCommentAdapter.loadMoreComplete();
                } else if (bean.getCode() == 204) {
                    myCommentAdapter.loadMoreEnd();
                } else {
                    toastShort(bean.getMessage());
                    ToastUtil.show(mContext, "暂无评论!");
                    myCommentAdapter.loadMoreFail();
                }
                // Data is appended for any code, as long as it is non-null.
                if (bean.getData() != null) {
                    mCommentList.addAll(bean.getData());
                }
                myCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(boolean unLogin) {
                // A network or login failure only marks the load as failed; pageIndex is
                // unchanged, so a retry asks for the same page.
                myCommentAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Called from the binding when the back icon is tapped.
     */
    public void onViewClicked() {
        back();
    }
}
