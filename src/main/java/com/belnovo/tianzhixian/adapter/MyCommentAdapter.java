/*
 * Lists the user's comments, each row showing the post it was left on above the comment itself and
 * its replies. The post part fills an image strip, logo, text fields, pin marker, a dial button
 * and a two-line description. The comment part shows the commenter's avatar, name, time and text.
 * Replies are built as fresh views in ll_reply on every bind, with both names in each reply
 * coloured blue.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.MyCommentBean;
import com.belnovo.tianzhixian.util.TextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的评论
 */
public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.DataBean, BaseViewHolder>{
    private Context context;
    /**
     * Pixel height of each picture in the post's image strip.
     */
    private int height;

    public MyCommentAdapter(int height,int layoutResId, List<MyCommentBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCommentBean.DataBean item) {
        //主题部分
        LinearLayout linearLayout = helper.getView(R.id.img_ll);
        linearLayout.removeAllViews();
        //设置几等分
        linearLayout.setWeightSum(4);

        // Capped at four images, one per quarter slot.
        for (int i=0;i < (item.getInfo().getImages().size() > 4? 4:item.getInfo().getImages().size());i++){
            ImageView imageView = new ImageView(mContext);
            Glide.with(mContext).load(item.getInfo().getImages().get(i)).dontAnimate().into(imageView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,height,1);
            if(i == 0){
                layoutParams.setMargins(0,0,0,0);
            }else {
                layoutParams.setMargins(10,0,0,0);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
            linearLayout.addView(imageView);
        }
        ImageView logo = helper.getView(R.id.iv_logo);
        Glide.with(context).load(item.getInfo().getLogo()).into(logo);

        helper.setText(R.id.tv_item_name,item.getInfo().getItem_name());
        helper.setText(R.id.tv_company,item.getInfo().getName());
        helper.setText(R.id.tv_address,item.getInfo().getAddress());
        helper.setText(R.id.tv_distance,item.getInfo().getDistance());
        helper.setText(R.id.tv_cat_name,item.getInfo().getCat_name());
        helper.setText(R.id.tv_subtitle,item.getInfo().getSubtitle());
        helper.setText(R.id.tv_time,item.getCreated_at());

        ImageView iv_top = helper.getView(R.id.iv_top);
        if(item.getInfo().getIs_top() == 1){
            iv_top.setVisibility(View.VISIBLE);
        }else {
            iv_top.setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + item.getInfo().getMobile()));
                context.startActivity(dialIntent);
            }
        });
        TextView textView = helper.getView(R.id.content);
        TextUtil.getInstance().getLastIndexForLimit(textView,2,item.getInfo().getDescription());


        //回复部分
        CircleImageView comment_head = helper.getView(R.id.comment_item_logo);
        Glide.with(context).load(item.getAvatar_url()).into(comment_head);
        helper.setText(R.id.comment_item_userName,item.getNickname());
        helper.setText(R.id.comment_item_time,item.getCreated_at());

        helper.setText(R.id.comment_item_content,item.getContent());

        LinearLayout ll_reply = helper.getView(R.id.ll_reply);
        // Cleared first because a recycled row still holds the reply views of its previous item.
        ll_reply.removeAllViews();
        for (int i = 0; i < item.getReply().size(); i++) {
            View replyView = null;
            // A type 1 reply names the commenter (this item's nickname) as the one replied to; a
            // type 2 reply takes its target from the reply's own to_nickname.
            if(item.getReply().get(i).getReply_type() == 1){
                replyView = View.inflate(mContext,R.layout.reply_2, null);
                String replyText = item.getReply().get(i).getFrom_nickname() + "回复" + item.getNickname() + ":" + item.getReply().get(i).getContent();
                SpannableStringBuilder builder = new SpannableStringBuilder(replyText);
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#027ED0"));
                // The two spans cover the sender name and the target name. Example: sender Ann and
                // target Bo give Ann回复Bo:..., coloured at 0 to 3 and 5 to 7, since the joining
                // word is two chars long.
                builder.setSpan(fcs1, 0, item.getReply().get(i).getFrom_nickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#027ED0"));
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end take its colour.
                builder.setSpan(fcs2, item.getReply().get(i).getFrom_nickname().length() + "回复".length(), item.getReply().get(i).getFrom_nickname().length() + "回复".length()+ item.getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView reply_item_user = replyView.findViewById(R.id.reply_item_user);
                reply_item_user .setText(builder);

            }
            else if(item.getReply().get(i).getReply_type() == 2){
                // Uses the same reply_2 layout as type 1; only the target name differs.
                replyView = View.inflate(mContext,R.layout.reply_2, null);
                String replyText = item.getReply().get(i).getFrom_nickname() + "回复" + item.getReply().get(i).getTo_nickname()+ ":" + item.getReply().get(i).getContent();

                SpannableStringBuilder builder = new SpannableStringBuilder(replyText);
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#027ED0"));
                builder.setSpan(fcs1, 0, item.getReply().get(i).getFrom_nickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#027ED0"));
                builder.setSpan(fcs2, item.getReply().get(i).getFrom_nickname().length() + "回复".length(), item.getReply().get(i).getFrom_nickname().length() + "回复".length()+ item.getReply().get(i).getTo_nickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView reply_item_user = replyView.findViewById(R.id.reply_item_user);
                reply_item_user .setText(builder);

            }
            ll_reply.addView(replyView);
        }
    }

}
