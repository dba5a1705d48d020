/*
 * Loads the comments through getComment into mComments, which the expandable adapter shows as
 * groups with their replies as children. Every group is kept expanded. The adapter's reply
 * callback sets the reply target in mReplyType and mReplyId, and send() reads it to choose between
 * the comment and reply endpoints. A long press asks for confirmation and then deletes. Sending,
 * replying and deleting all go through post(), whose success clears the reply target and reloads
 * the list.
 */
package com.belnovo.tianzhixian.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.CommentExpandAdapter;
import com.belnovo.tianzhixian.bean.CommentBean;
import com.belnovo.tianzhixian.bean.CommentDetailBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All comments of a post (extras "id" and "type") with their replies. The user writes a comment,
 * replies to a comment or a reply, and deletes an own comment by a long press. After any change the
 * list is reloaded and RESULT_OK tells the detail page to reload its preview.
 */
public class AllEstiMateActivity extends BaseActivity {
    private String mId;
    private String mType;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private final List<CommentDetailBean> mComments = new ArrayList<>();
    private CommentExpandAdapter mAdapter;
    private ExpandableListView mListView;
    private EditText mEtComment;
    /** The reply target: type "1" a comment, "2" a reply; null while writing a new comment. */
    private String mReplyType;
    /**
     * Set together with mReplyType; null means the next send is a new comment on the post.
     */
    private String mReplyId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_all_estimate;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("全部评论");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mEtComment = findViewById(R.id.et_comment);
        mListView = findViewById(R.id.elv);
        mAdapter = new CommentExpandAdapter(mContext, mComments);
        mListView.setAdapter(mAdapter);
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so a tap never collapses a group. The
                // groups stay open as getComment expanded them.
                return true;
            }
        });
        mAdapter.setOnReplyClickListener(new CommentExpandAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String type, String replyId, String nickname) {
                // The target stays until a post succeeds; only the hint shows the user who is
                // being answered.
                mReplyType = type;
                mReplyId = replyId;
                mEtComment.setHint("回复" + nickname + ":");
                mEtComment.requestFocus();
            }
        });
        mAdapter.setOnLongClickListener(new CommentExpandAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(final String id) {
                DialogUtils.showConfirmDialog(mContext, "确定删除此评论", new DialogUtils.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", id);
                        // Deletion goes through the same post(), so a successful delete also
                        // reloads the list and sets RESULT_OK.
                        post(Constant.URL_DEL_COMMENT, map);
                    }
                });
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        getComment();
    }

    private void send() {
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toastShort("请输入内容");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        // Choice of endpoint. With no reply target, the body is content, the post's id and the
        // post's type. After tapping reply on a comment (type "1", id "57"), the body is content,
        // reply_id 57 and type 1, sent to the reply URL.
        if (mReplyId == null) {
            map.put("id", mId);
            map.put("type", mType);
            post(Constant.URL_SENDCOMMENT, map);
        } else {
            map.put("reply_id", mReplyId);
            map.put("type", mReplyType);
            post(Constant.URL_REPLYCOMMENT, map);
        }
    }

    /**
     * Sends a change; on success the input is reset, the list reloaded and RESULT_OK set, otherwise
     * the server's message is shown.
     */
    private void post(String url, HashMap<String, String> map) {
        HttpUtils.getInstance(mContext).requestHeaderPost(url, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // The code is compared as the string "200". Any other value, a missing one
                // included, shows the server's message and keeps the input and the reply target.
                if (!"200".equals(GsonUtil.getFieldValue(json, "code"))) {
                    toastShort(GsonUtil.getFieldValue(json, "message"));
                    return;
                }
                mEtComment.setText("");
                mEtComment.setHint(R.string.detail_comment_hint);
                mReplyId = null;
                mReplyType = null;
                setResult(RESULT_OK);
                getComment();
            }

            @Override
            public void onFailure(boolean unLogin) {
                // Only a not-logged-in failure is reported; other failures are silent.
                if (unLogin) {
                    toastShort("请先登录");
                }
            }
        });
    }

    private void getComment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mId);
        params.put("type", mType);
        // A single request with limit 0 and size 100. No further pages are fetched, so only what
        // this one answer returns is shown.
        params.put("limit", "0");
        params.put("size", "100");
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_GETCOMMENT, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                CommentBean bean = GsonUtil.parseJsonToBean(json, CommentBean.class);
                // Cleared before the check, so an unreadable answer or one with no list leaves the
                // screen empty.
                mComments.clear();
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    mComments.addAll(bean.getData().getList());
                }
                mAdapter.notifyDataSetChanged();
                // Expanding comes after notifyDataSetChanged, so the groups of the new data
                // already exist.
                for (int i = 0; i < mComments.size(); i++) {
                    mListView.expandGroup(i);
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
            }
        });
    }
}
