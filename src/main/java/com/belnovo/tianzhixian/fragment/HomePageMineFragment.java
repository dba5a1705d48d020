/*
 * Shows the signed-in user's own page and routes taps on its entries to other screens. Each
 * onResume fetches user info. On success it fills in the header, shows or hides the admin,
 * identify and status views by status and identity, and saves several values through SPUtils. It
 * then fetches two badge flags. The fields mStatus, identity, id_card and errMsg are written by
 * that response and read later by onViewClicked. Before the first response they hold their
 * defaults (0, 0, null, null), so taps made then are judged against those values.
 */
package com.belnovo.tianzhixian.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.MyCommentActivity;
import com.belnovo.tianzhixian.activity.user.BrowseHistoryActivity;
import com.belnovo.tianzhixian.activity.user.CertificationActivity;
import com.belnovo.tianzhixian.activity.user.ErrorMessageActivity;
import com.belnovo.tianzhixian.activity.user.FriendShipLinkActivity;
import com.belnovo.tianzhixian.activity.user.ManageAdminActivity;
import com.belnovo.tianzhixian.activity.user.MyCollectionActivity;
import com.belnovo.tianzhixian.activity.user.MyReleaseActivity;
import com.belnovo.tianzhixian.activity.user.PersonCertificationActivity;
import com.belnovo.tianzhixian.activity.user.PublishActivity;
import com.belnovo.tianzhixian.activity.user.RealNameActivity;
import com.belnovo.tianzhixian.activity.user.RecommendActivity;
import com.belnovo.tianzhixian.activity.user.RightProtectionActivity;
import com.belnovo.tianzhixian.activity.user.SelectActivity;
import com.belnovo.tianzhixian.activity.user.ServiceActivity;
import com.belnovo.tianzhixian.activity.user.SettingActivity;
import com.belnovo.tianzhixian.activity.user.UserInfoActivity;
import com.belnovo.tianzhixian.bean.UserInfo;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.belnovo.tianzhixian.util.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageMineFragment extends BaseFragment{
    TextView mTvId;
    TextView mTvService;
    TextView mTvLink;
    TextView mTvRecommend;
    LinearLayout mLlAdmin;
    TextView mTvCollect;
    TextView mTvHistory;
    TextView mTvMessage;
    TextView mTvAdmin;
    TextView mTvRelease;
    TextView mTvSend;
    TextView mTvWork;
    CircleImageView mCivHead;
    ImageView mIvSetting;
    TextView mTvName;
    ImageView mIvStatus;
    TextView mTvIdentify;
    LinearLayout mLlIdentify;
    View mDotSend;
    View mDotMessage;
    /**
     * Status from the last user-info response, also saved under Constant.STATUS; onViewClicked
     * gates the identify, admin and recommend entries on it.
     */
    private int mStatus;
    private String mServiceTel;
    /**
     * Error text from the server, never null after a response because an empty value becomes an
     * empty string; it is passed to ErrorMessageActivity.
     */
    private String errMsg;
    private int identity;

    TextView renzhengTv;
    View identifyLine;

    /**
     * Read from the response; empty or null makes the identify and publish entries show a toast
     * instead of opening a screen.
     */
    private String id_card;

    public HomePageMineFragment() {
    }

    /**
     * Takes no arguments, so the fragment needs no bundle; all data comes from the request made in
     * onResume.
     */
    public static HomePageMineFragment newInstance() {
        return new HomePageMineFragment();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
    }

    /**
     * Posts to URL_USER_INFO and, on success, parses the JSON into UserInfo and updates fields,
     * views and stored preferences in place. It then chains into getDot, so the badges load only
     * after user info succeeds.
     */
    public void getUserInfo() {

        HttpUtils.getInstance(mContext()).requestPost(Constant.URL_USER_INFO, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                UserInfo.DataBean data = GsonUtil.parseJsonToBean(json, UserInfo.class).getData();
                // The raw tip and ID are set without a null check, while errMsg is normalised to
                // an empty string.
                errMsg = TextUtils.isEmpty(data.getErr_info()) ? "" : data.getErr_info();
                mTvIdentify.setText(data.getTip());
                mTvId.setText("ID：" + data.getId());
                mStatus = data.getStatus();
                identity = data.getIdentity();
                id_card = data.id_card;

                // Saved before the view changes so other screens reading Constant.STATUS see the
                // fresh value even if a later step throws.
                SPUtils.putInfo(Constant.STATUS, mStatus);
                // Status 3 hides the admin row, the identify row and its divider, and every other
                // value shows all three. This block must run before the identity check below, or
                // identity 1 would not keep the admin row hidden.
                if (mStatus == 3) {
                    mLlAdmin.setVisibility(View.GONE);
                    identifyLine.setVisibility(View.GONE);
                    mLlIdentify.setVisibility(View.GONE);
                } else {
                    mLlAdmin.setVisibility(View.VISIBLE);
                    identifyLine.setVisibility(View.VISIBLE);
                    mLlIdentify.setVisibility(View.VISIBLE);
                }
                // The status icon shows only for status 2, independent of the block above.
                if (mStatus == 2) {
                    mIvStatus.setVisibility(View.VISIBLE);
                } else {
                    mIvStatus.setVisibility(View.GONE);
                }
                if (data.getStatus() == 0) {
                    mLlIdentify.setEnabled(false);
                    mLlIdentify.setEnabled(true);
                } else {
                    mLlIdentify.setEnabled(true);
                }
                // Runs after the status block, so identity 1 hides the admin row even when the
                // status made it visible.
                if (identity == 1) {
                    mLlAdmin.setVisibility(View.GONE);
                }
                String name = data.getNickname();
                String headUrl = data.getAvatar_url();
                String logoUrl = data.getLogo();

                // The avatar URL is stored unconditionally, while MENU_ICON below gets whichever
                // image is actually shown.
                SPUtils.putInfo(Constant.HEAD_URL, headUrl);

                SPUtils.putInfo(Constant.PHONE, data.getMobile());
                SPUtils.putInfo(Constant.COMPANY, data.getCompany());
                mServiceTel = data.getService_tel();
                SPUtils.putInfo(Constant.NICKNAME, name);


                // Status 2 or 3 shows the company name instead of the nickname. For example,
                // status 2 with company "X" and nickname "Y" shows "X".
                if (mStatus == 3 || mStatus == 2) {
                    mTvName.setText(data.getCompany());
                } else {
                    mTvName.setText(name);
                }
                // The logo is used only for status 2 or 3 and only if it is non-empty; otherwise
                // the avatar is loaded, so status 3 with no logo still shows the avatar.
                // renzhengTv is changed only in the logo branch.
                if ((mStatus == 3 || mStatus == 2) && !TextUtils.isEmpty(logoUrl)) {
                    SPUtils.putInfo(Constant.MENU_ICON, logoUrl);
                    Glide.with(mContext()).load(logoUrl).dontAnimate().into(mCivHead);
                    renzhengTv.setText("我的认证");
                } else {
                    SPUtils.putInfo(Constant.MENU_ICON,headUrl);
                    Glide.with(mContext()).load(headUrl).dontAnimate().into(mCivHead);
                }
                // Dots are refreshed on every successful user-info load, which means twice per
                // onResume cycle in total requests.
                getDot();
            }

            @Override
            public void onFailure(boolean unLogin) {
                if (unLogin) {
                    showLoginDialog();
                }
            }
        });
    }

    /**
     * Posts to URL_GET_DOT and reads two integer flags from the data object to toggle the two
     * badge views.
     */
    private void getDot() {
        HttpUtils.getInstance(mContext()).requestPost(Constant.URL_GET_DOT, new HttpUtils.OnRequestListener() {

            @Override
            public void onSuccess(String json) {
                try {
                    // A missing data object or missing flag throws JSONException, which is
                    // printed, and both dots keep their previous visibility.
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                    int releaseRed = jsonObject.getInt("release_red");
                    int commentRed = jsonObject.getInt("comment_red");

                    // Only the exact value 1 shows a badge; 0, 2 or any other integer hides it.
                    if (releaseRed == 1) {
                        mDotSend.setVisibility(View.VISIBLE);
                    } else {
                        mDotSend.setVisibility(View.GONE);
                    }
                    if (commentRed == 1) {
                        mDotMessage.setVisibility(View.VISIBLE);
                    } else {
                        mDotMessage.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
            }
        });
    }

    /**
     * Refetches on every resume, so changes made on other screens, such as certification, show
     * when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }


    /**
     * Single click handler dispatched by view id. Several cases depend on the fields filled by
     * getUserInfo, so their outcome follows the last response.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                toActivity(SettingActivity.class);
                break;
            case R.id.tv_work:
                toActivity(RightProtectionActivity.class);
                break;
            case R.id.tv_service:
                toActivity(ServiceActivity.class);
                break;
            case R.id.tv_link:
                toActivity(FriendShipLinkActivity.class);
                break;
            case R.id.ll_identify:
                // The id_card check comes first and stops the case, so without it no status or
                // identity branch runs.
                if (TextUtils.isEmpty(id_card)) {
                    ToastUtil.show(getContext(), "请先实名认证！");
                    break;
                }
                // Checked in order: status -1 opens SelectActivity; status 0 shows a toast.
                // Otherwise identity picks the screen, and status 1 sends either identity to
                // ErrorMessageActivity with errMsg. Identity values other than 0 or 1 do nothing.
                // For example, with id_card set, status 2 and identity 1,
                // PersonCertificationActivity opens.
                if (mStatus == -1) {
                    startActivity(new Intent(mContext(), SelectActivity.class));
                } else if (mStatus == 0) {
                    ToastUtil.show(getContext(), "审核中不可修改!");
                } else if (identity == 0) {
                    // Identity 0 with any status other than -1, 0 or 1, such as 2 or 3, opens
                    // CertificationActivity.
                    if (mStatus == 1) {
                        Intent intent = new Intent(getContext(), ErrorMessageActivity.class);
                        intent.putExtra("msg", errMsg);
                        intent.putExtra("identity",identity);
                        startActivity(intent);
                    } else {
                        toActivity(CertificationActivity.class);
                    }
                } else if (identity == 1) {
                    if (mStatus == 1) {
                        Intent intent = new Intent(getContext(), ErrorMessageActivity.class);
                        intent.putExtra("msg", errMsg);
                        intent.putExtra("identity",identity);
                        startActivity(intent);
                    } else {
                        toActivity(PersonCertificationActivity.class);
                    }
                }
                break;
            case R.id.realname:
                toActivity(RealNameActivity.class);
                break;
            case R.id.tv_admin:
                // Admin management and recommend both open only for status 2; status 3 gets the
                // same toast as unverified users.
                if (mStatus == 2) {
                    toActivity(ManageAdminActivity.class);
                } else {
                    toastShort("请先企业认证！");
                }
                break;
            case R.id.tv_recommend:
                if (mStatus == 2) {
                    toActivity(RecommendActivity.class);
                } else {
                    toastShort("请先企业认证！");
                }
                break;
            case R.id.tv_collect:
                toActivity(MyCollectionActivity.class);
                break;
            case R.id.tv_history:
                toActivity(BrowseHistoryActivity.class);
                break;
            case R.id.tv_message:
                toActivity(MyCommentActivity.class);
                break;

            case R.id.tv_release:
                // Publishing requires a non-empty id_card and forwards identity to
                // PublishActivity.
                if (TextUtils.isEmpty(id_card)){
                    ToastUtil.show(getContext(),"请先实名认证！");
                }else {
                    startActivity(new Intent(getContext(), PublishActivity.class).putExtra("identity", identity));
                }
                break;
            case R.id.tv_send:
                toActivity(MyReleaseActivity.class);
                break;
            case R.id.civ_head:
                toActivity(UserInfoActivity.class);
                break;
            default:
                break;
        }
    }
}
