/*
 * Lists city names followed by one extra "add city" cell. getItemCount returns the list size plus
 * one, and onBindViewHolder treats the position equal to the size as that add cell. Taps on the
 * add cell's text and on any cell's delete icon go to one OnItemClickListener with the position,
 * so the listener tells them apart by the View passed in.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovo.tianzhixian.R;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList;

    /**
     * Must be set through setOnItemClickListener before any tap, because both click handlers call
     * it directly.
     */
    private OnItemClickListener mListener;

    public RecommendAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //最后一项为添加按钮
        if (position == mList.size()) {
            // With 3 cities, positions 0..2 show names and position 3 is this add cell.
            holder.mIvAdd.setVisibility(View.VISIBLE);
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mTvCity.setText("添加城市");
            holder.mTvCity.setTextColor(mContext.getResources().getColor(R.color.blueButton));
            holder.mTvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(v, position);
                }
            });
        } else {
            holder.mIvAdd.setVisibility(View.GONE);
            holder.mIvDelete.setVisibility(View.VISIBLE);
            holder.mTvCity.setText(mList.get(position));
            holder.mTvCity.setTextColor(mContext.getResources().getColor(R.color.blackTitle));
            // Removes a listener that a recycled add cell may have left, so tapping a city name
            // does nothing.
            holder.mTvCity.setOnClickListener(null);
        }

        // Set for every cell, including the add cell, where the icon is hidden.
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_add)
        ImageView mIvAdd;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.tv_city)
        TextView mTvCity;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
