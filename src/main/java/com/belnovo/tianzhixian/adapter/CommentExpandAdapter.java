/*
 * Feeds an ExpandableListView with comments as groups and shows all of a comment's replies
 * together in one child row. Each group row shows the commenter's avatar, name, time and text. The
 * child row rebuilds one inflated line per reply, with both names colored. Taps on the reply view
 * or on a reply line go to the OnReplyClickListener with type "1" or "2" and an id. Long presses
 * on some comments go to the OnItemLongClickListener. The comment list is the caller's own list,
 * changed in place by the add methods, and each of these ends with notifyDataSetChanged so the
 * list redraws.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.CommentDetailBean;
import com.belnovo.tianzhixian.bean.ReplyDetailBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";
    private Context context;
    /**
     * Held by reference, not copied, so the caller and the adapter share one list; changes the
     * caller makes appear only after a notify call.
     */
    private List<CommentDetailBean> commentBeanList;
    private List<ReplyDetailBean> replyBeanList;
    private int pageIndex = 1;
    /**
     * Null until setOnReplyClickListener runs; both tap paths call it directly.
     */
    OnReplyClickListener onReplyClickListener;
    /**
     * Optional, because the long-press handler checks it for null before calling it.
     */
    OnItemLongClickListener onItemLongClick;
    boolean isLike = false;

    public CommentExpandAdapter(Context context,
                                List<CommentDetailBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }


    /**
     * 获取组的个数
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        // One group per comment, so an empty list gives an empty view.
        return commentBeanList.size();
    }

    /**
     * 获取指定组中的数据
     *
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    /**
     * 获取指定组中的指定子元素数据
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The one child row holds the whole reply list.
        return commentBeanList.get(groupPosition).getReplyList();
    }

    /**
     * 获取指定组的ID，这个组ID必须是唯一的
     *
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; comments are only appended at the end, so an existing group
        // keeps its id.
        return groupPosition;
    }

    /**
     * 获取子元素ID
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one long through the override below. With one
        // child per group, the child position here is 0.
        return getCombinedChildId(groupPosition, childPosition);

    }

    /**
     * 指定位置相应的组视图
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // New views are inflated once and keep their holder in the tag. Recycled views reuse that
        // holder, which is why every field below is set again on each call.
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // dontAnimate turns off Glide's crossfade, so the avatar appears without a transition.
        Glide.with(context).load(commentBeanList.get(groupPosition).getUserLogo()).dontAnimate().into(holder.logo);
        holder.tv_name.setText(commentBeanList.get(groupPosition).getNickName());
        holder.tv_time.setText(commentBeanList.get(groupPosition).getCreateDate());
        holder.tv_content.setText(commentBeanList.get(groupPosition).getContent());
        // A tap on the reply view reports type "1" with the comment id and author nickname. The
        // reply listener must be set before any tap, because it is called without a null check.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClickListener.onReplyClick("1", commentBeanList.get(groupPosition).getId() + "", commentBeanList.get(groupPosition).getNickName());
            }
        });
        // Only comments whose getIs_del() is 1 get a long-press handler. It returns true, which
        // consumes the press so no click follows, even when no listener is set.
        if (commentBeanList.get(groupPosition).getIs_del() == 1) {
            holder.ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClick != null) {
                        onItemLongClick.onLongClick(commentBeanList.get(groupPosition).getId());
                    }
                    return true;
                }
            });
        } else {
            // recycled views must not keep a listener bound to another comment
            holder.ll.setOnLongClickListener(null);
        }

        return convertView;
    }

    /**
     * 指定组位置、子元素位置处相应的子元素视图
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            holder = new ChildHolder();
            holder.ll = view.findViewById(R.id.ll);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
            view = convertView;
        }
        // Clear the container first. A recycled child view still holds the reply lines of the
        // group it showed before, and without this step those lines would pile up under the new
        // ones.
        holder.ll.removeAllViews();
        // A null reply list leaves the row empty, but the row still exists because
        // getChildrenCount is fixed at 1.
        if (commentBeanList.get(groupPosition).getReplyList() != null) {
            for (int i = 0; i < commentBeanList.get(groupPosition).getReplyList().size(); i++) {
                View reply_view = null;
                ReplyDetailBean replyDetailBean = commentBeanList.get(groupPosition).getReplyList().get(i);
                // Reset for each reply; it becomes the length of the replier's nickname and marks
                // where the first span ends.
                int start = 0;
                // Type 1 answers the comment itself, so the target name is the comment author's
                // nickname. Type 2 answers another reply and takes the target name from
                // to_nickname.
                if (replyDetailBean.getReply_type() == 1) {
                    reply_view = View.inflate(context, R.layout.reply_2, null);
                    // The text is from + "回复" + to + ":" + content. With from "abc" and to "xy",
                    // the from span covers [0,3) and the to span covers [5,7), because the two
                    // characters of "回复" sit between the names. SPAN_EXCLUSIVE_INCLUSIVE lets text
                    // added at a span's end take its color.
                    String text = replyDetailBean.getFrom_nickname() + "回复" + commentBeanList.get(groupPosition).getNickName() + ":" + replyDetailBean.getContent();

                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    start += replyDetailBean.getFrom_nickname().length();
                    // 第一个下标指的是从text的哪个下标开始，第二个参数指的是最后要设置成的下标
                    ForegroundColorSpan fromNameSpan = new ForegroundColorSpan(Color.parseColor("#027ED0"));
                    builder.setSpan(fromNameSpan, 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan toNameSpan = new ForegroundColorSpan(Color.parseColor("#027ED0"));
                    builder.setSpan(toNameSpan, start + 2, start + 2 + commentBeanList.get(groupPosition).getNickName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    TextView text_content = reply_view.findViewById(R.id.reply_item_user);
                    text_content.setText(builder);
                    reply_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A replier who matches the nickname saved under Constant.NICKNAME
                            // gets a toast instead of a listener call. Otherwise the listener
                            // receives type "2" with the reply's reply_id and the replier's name
                            // as the one being answered.
                            if (!replyDetailBean.getFrom_nickname().equals(SPUtils.getInfo(Constant.NICKNAME, ""))) {
                                onReplyClickListener.onReplyClick("2", replyDetailBean.getReply_id() + "", replyDetailBean.getFrom_nickname());
                            } else {
                                ToastUtil.show(context, "不能回复自己!");
                            }
                        }
                    });
                } else if (replyDetailBean.getReply_type() == 2) {
                    reply_view = View.inflate(context, R.layout.reply_2, null);
                    // Built exactly like type 1, except that the second colored name is
                    // to_nickname.
                    String text = replyDetailBean.getFrom_nickname() + "回复" + replyDetailBean.getTo_nickname() + ":" + replyDetailBean.getContent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    start += replyDetailBean.getFrom_nickname().length();
                    // 第一个下标指的是从text的哪个下标开始，第二个参数指的是最后要设置成的下标
                    ForegroundColorSpan fromNameSpan = new ForegroundColorSpan(Color.parseColor("#027ED0"));
                    builder.setSpan(fromNameSpan, 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan toNameSpan = new ForegroundColorSpan(Color.parseColor("#027ED0"));
                    builder.setSpan(toNameSpan, start + 2, start + 2 + replyDetailBean.getTo_nickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    TextView text_content = reply_view.findViewById(R.id.reply_item_user);
                    text_content.setText(builder);
                    reply_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!replyDetailBean.getFrom_nickname().equals(SPUtils.getInfo(Constant.NICKNAME, ""))) {
                                onReplyClickListener.onReplyClick("2", replyDetailBean.getReply_id() + "", replyDetailBean.getFrom_nickname());
                            } else {
                                ToastUtil.show(context, "不能回复自己!");
                            }
                        }
                    });

                }
                // Lines are added in reply-list order, so the newest appended reply shows last.
                holder.ll.addView(reply_view);
            }
        }

        return view;
    }

    /**
     * Appends to the end of the shared list. A null bean throws IllegalArgumentException before
     * anything changes.
     */
    public void addTheCommentData(CommentDetailBean bean) {
        if (bean == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.add(bean);
        this.notifyDataSetChanged();
    }

    /**
     * groupPosition must index an existing comment, or get throws IndexOutOfBoundsException. A
     * comment with no reply list yet gets a new list holding just this reply.
     */
    public void addTheReplyData(ReplyDetailBean bean, int groupPosition) {
        if (bean == null) {
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + bean.toString() );
        if (commentBeanList.get(groupPosition).getReplyList() != null) {
            commentBeanList.get(groupPosition).getReplyList().add(bean);
        } else {
            List<ReplyDetailBean> beanList = new ArrayList<>();
            beanList.add(bean);
            commentBeanList.get(groupPosition).setReplyList(beanList);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Replaces a comment's replies. An existing list is cleared and refilled with the references
     * from beanList, so beanList itself is not kept. Only when there was no list is beanList
     * stored directly, and later changes to it then show in the adapter.
     */
    private void addReplyList(List<ReplyDetailBean> beanList, int groupPosition) {
        if (commentBeanList.get(groupPosition).getReplyList() != null) {
            commentBeanList.get(groupPosition).getReplyList().clear();
            commentBeanList.get(groupPosition).getReplyList().addAll(beanList);
        } else {
            commentBeanList.get(groupPosition).setReplyList(beanList);
        }
        this.notifyDataSetChanged();
    }

    public interface OnReplyClickListener {
        /**
         * type is "1" for a comment and "2" for a reply. reply_id is the comment's id or the
         * reply's reply_id, and from_nickname is the name of the one being answered.
         */
        void onReplyClick(String type, String reply_id, String from_nickname);
    }


    /**
     * 当选择子节点的时候，调用该方法
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report taps on the reply row to child click listeners.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Delegates to BaseExpandableListAdapter, which combines the group and child ids into one
        // long that cannot equal a group id.
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, because the whole reply list renders in a single row;
        // this matches getChild returning the list.
        return 1;
    }


    /**
     * Holds only the container that getChildView empties and refills with reply lines.
     */
    private class ChildHolder {
        private LinearLayout ll;
    }

    private class GroupHolder {
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_reply;
        private LinearLayout ll;

        /**
         * Looks up each view once per inflated row, so later binds skip findViewById.
         */
        public GroupHolder(View view) {
            logo = view.findViewById(R.id.comment_item_logo);
            tv_content = view.findViewById(R.id.comment_item_content);
            tv_name = view.findViewById(R.id.comment_item_userName);
            tv_time = view.findViewById(R.id.comment_item_time);
            tv_reply = view.findViewById(R.id.comment_item_like);
            ll = view.findViewById(R.id.ll);
        }
    }

    /**
     * Sets the listener used both by the reply view and by taps on reply rows.
     */
    public void setOnReplyClickListener(OnReplyClickListener listener) {
        onReplyClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onLongClick(String id);
    }

    /**
     * The listener receives the comment id on a long press, and only for comments whose
     * getIs_del() is 1.
     */
    public void setOnLongClickListener(OnItemLongClickListener listener) {
        onItemLongClick = listener;
    }
}
