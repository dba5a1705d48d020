/*
 * Shows pictures passed in as JSON in a horizontal list, where the user can select one and drag
 * items to reorder them. initView parses the "picList" extra into picList, then builds the adapter
 * over that list and attaches an ItemTouchHelper. Drags swap entries in picList itself, and a
 * selection tap sets one entry's checked flag. Pressing back serialises the reordered list back to
 * JSON and returns it as the result.
 */
package com.belnovo.tianzhixian.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.PicDragAdapter;
import com.belnovo.tianzhixian.bean.PicBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreViewPicActivity extends BaseActivity  {

    RecyclerView rvPic;
    private PicDragAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Shared by the adapter, the drag callback and onBack; reorders must happen in this list
     * object because the adapter draws from it and onBack serialises it.
     */
    private List<PicBean> picList = new ArrayList<>();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_pre_view_pic;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }


    @Override
    public void initView() {
        getWindowManager().getDefaultDisplay().getWidth();
        // picList must be filled before initRecyclerView creates the adapter over it.
        initData();
        initRecyclerView();
    }

    @Override
    public void initData() {
        // getExtras() must return non-null, so the starting intent has to carry extras; a missing
        // or empty "picList" value leaves picList as the empty list.
        String picListJson = getIntent().getExtras().getString("picList", "");
        if (!picListJson.isEmpty()) {
            // This assigns a new list, and only a list assigned before initRecyclerView runs
            // reaches the adapter.
            picList = new Gson().fromJson(picListJson, new TypeToken<List<PicBean>>() {
            }.getType());
        }
    }
    private void initRecyclerView() {
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PicDragAdapter(picList, this);
        rvPic.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setSelectedItem(position);
            }
        });
        // Lets an item start a drag through the adapter's own listener as well as by long press;
        // itemTouchHelper is assigned just below, before any touch can arrive.
        adapter.setDragListener(new PicDragAdapter.startDragListener() {
            @Override
            public void startDragItem(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Dragging is allowed in all four directions; the swipe flags are 0, so onSwiped is
            // never called and items cannot be swiped away.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // 设置拖拽方向
                return makeMovementFlags(ItemTouchHelper.UP
                        | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT |
                        ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder
                    target) {
                // Swaps the two entries and reports the move, which keeps picList in the same
                // order as the screen; returning true accepts the move so the drag continues. For
                // example, dropping item 2 onto item 1 swaps them both in the list and on screen.
                Collections.swap(picList, source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }


            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView
                    .ViewHolder target) {
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press anywhere on an item starts a drag without going through the
                // adapter's drag listener.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        //关联rv
        itemTouchHelper.attachToRecyclerView(rvPic);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over so the list can be returned; returning true skips the default
        // handling, which would finish without this result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void onBack() {
        Intent intent = new Intent();
        Gson gson = new Gson();
        String json = gson.toJson(picList);
        intent.putExtra("picList", json);
        // Sent with RESULT_OK even when nothing changed; the caller reads "picList" as JSON in the
        // same form it sent.
        setResult(RESULT_OK, intent);
        finish();
    }

    //holder
    private class BannerViewHolder implements MZViewHolder<PicBean> {
        private ImageView mImageView;
        /**
         * Inflates banner_item with no parent and keeps its image view; each call replaces
         * mImageView, so onBind loads into the view from this holder's latest createView.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }
        /**
         * Glide loads the picture's URL into the image view, with the request tied to this
         * activity.
         */
        @Override
        public void onBind(Context context, int position, PicBean data) {
            // 数据绑定
            Glide.with(PreViewPicActivity.this).load(data.getUrl()).into(mImageView);

        }
    }

    /**
     * Checks the tapped picture and clears every other flag, so at most one entry is checked; a
     * position outside 0..size-1 clears them all. A full rebind follows because any row may have
     * changed.
     */
    public void setSelectedItem(int pos) {
        for (int i = 0; i < picList.size(); i++) {
            if (pos == i) {
                picList.get(i).setChecked(true);
            } else {
                picList.get(i).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 获取选中项的position
    public int getSelectedItem() {
        // Returns the first checked index, or 999 when no entry is checked or the list is empty.
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).isChecked()) {
                return i;
            }
        }
        return 999;
    }
}
