/*
 * Shows a grid of picture paths and, while fewer than showSize are present, one trailing slot
 * holding an upload icon. The picture and its delete badge both report clicks through one
 * listener, passing the adapter position and the clicked view, so the caller tells a picture tap,
 * an upload-slot tap and a delete tap apart by position and view. setVisibility switches the
 * delete badges on or off and redraws every row. The list passed to the constructor is used
 * directly, not copied.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnovo.tianzhixian.R;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener mListener;

    private List<String> mList;
    private int showSize;

    private boolean canDelete;

    public ImagesAdapter(Context mContext, int showSize, List<String> list) {
        this.mContext = mContext;
        this.mList = list;
        this.showSize = showSize;
    }

    @Override
    public ImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_images, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImagesAdapter.ViewHolder holder, int position) {
        // The upload slot sits at index mList.size(), so it never shows a delete badge, even in
        // delete mode. INVISIBLE keeps the badge's space, so the layout does not shift.
        if (canDelete && position != mList.size()){
            holder.mIvDelete.setVisibility(View.VISIBLE);
        }else {
            holder.mIvDelete.setVisibility(View.INVISIBLE);
        }

        if (position == mList.size())
            Glide.with(mContext).load(R.drawable.icon_upload_photo).into(holder.mIvUploadPic);
        else
            Glide.with(mContext).load(mList.get(position)).dontAnimate().into(holder.mIvUploadPic);

        holder.mIvUploadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(holder.getLayoutPosition(), v);
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(holder.getLayoutPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example with showSize 9: three pictures give four rows, the last being the upload slot;
        // nine pictures give nine rows and no upload slot.
        if (mList.size() < showSize)
            return mList.size() + 1;
        else
            return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_upload_pic)
        ImageView mIvUploadPic;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;


        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Sets delete mode rather than the visibility of a view.
     */
    public void setVisibility(boolean canDelete) {
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
