/*
 * Loads the signed-in user's profile into the views and edits it. initData registers for EventBus
 * events and fetches URL_USER_INFO to fill every field, and onViewClicked sends each click by view
 * id to an edit flow. Sex, industry, area and email live only in mSex and the views until
 * submitInfo posts them together, while a new avatar is uploaded and then saved in two requests.
 * Industry choices arrive back as IndustryEvent and are rebuilt from the check flags in mLables.
 * The registration in initData is matched by the unregister in onDestroy.
 */
package com.belnovo.tianzhixian.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.activity.InputCodeActivity;
import com.belnovo.tianzhixian.adapter.IndustryAdapter;
import com.belnovo.tianzhixian.bean.CityBean;
import com.belnovo.tianzhixian.bean.HeadBean;
import com.belnovo.tianzhixian.bean.LablesBean;
import com.belnovo.tianzhixian.bean.UserInfo;
import com.belnovo.tianzhixian.event.IndustryEvent;
import com.belnovo.tianzhixian.util.CodeListener;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows and edits the user's profile: avatar, nickname and phone are saved at once; sex
 * ("1" man, "2" woman), industry, area and email are saved by submit.
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Request code for the image picker, and onActivityResult acts only on results carrying it.
     */
    private static final int PICK_HEAD = 2;

    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvRight;
    TextView mTvHead;
    CircleImageView mIvHead;
    TextView mTvName;
    LinearLayout mLlModifyName;
    TextView mTvPhone;
    LinearLayout mLlChangePhone;
    LinearLayout mLlModifyHead;
    TextView submit;
    TextView man;
    TextView industryTv;
    TextView woman;
    TextView areaTv;
    LinearLayout industryLl;
    EditText emailEt;

    /**
     * An empty string means no sex is chosen, and submitInfo sends it as it is.
     */
    private String mSex = "";
    /**
     * Filled on the first successful label load and then reused, so check flags carry over between
     * openings of the dialog.
     */
    private final List<LablesBean> mLables = new ArrayList<>();
    private IndustryAdapter mIndustryAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    /**
     * Protected and not final, so a subclass can change the screen title that initView sets.
     */
    protected String title() {
        return "个人信息";
    }

    @Override
    public void initView() {
        mTvTitle.setText(title());
    }

    @Override
    public void initData() {
        // Registered before the request so onIndustryEvent can receive picks. Without it, choosing
        // an industry would never update industryTv.
        EventBus.getDefault().register(this);
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_USER_INFO, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                UserInfo.DataBean data = GsonUtil.parseJsonToBean(json, UserInfo.class).getData();
                Glide.with(mContext).load(data.getAvatar_url()).dontAnimate().into(mIvHead);
                mTvName.setText(data.getNickname());
                mTvPhone.setText(data.getMobile());
                setSex(data.sex);
                industryTv.setText(data.industry);
                areaTv.setText(data.area);
                emailEt.setText(data.email);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example after the code screen changes the phone, rereads
        // the phone from SPUtils instead of fetching the profile again, with "" as the default.
        mTvPhone.setText((String) SPUtils.getInfo(Constant.PHONE, ""));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_head:
            case R.id.ll_modify_head:
                // The picker returns a content Uri, which onActivityResult copies and uploads.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_HEAD);
                break;
            case R.id.tv_name:
            case R.id.ll_modify_name:
                modifyName();
                break;
            case R.id.ll_change_phone:
                changePhone();
                break;
            case R.id.man:
                setSex("1");
                break;
            case R.id.woman:
                setSex("2");
                break;
            case R.id.industryLl:
                chooseIndustry();
                break;
            case R.id.areaLl:
                chooseArea();
                break;
            case R.id.submit:
                submitInfo();
                break;
        }
    }

    private void setSex(String sex) {
        // A null value becomes "", which leaves both buttons gray. For example "2" makes woman
        // blue and man gray, and any value other than "1" or "2" also leaves both gray.
        mSex = sex == null ? "" : sex;
        man.setBackgroundResource("1".equals(mSex) ? R.drawable.stroke3_blue : R.drawable.stroke3_gray);
        woman.setBackgroundResource("2".equals(mSex) ? R.drawable.stroke3_blue : R.drawable.stroke3_gray);
    }

    private void modifyName() {
        final EditText et = new EditText(mContext);
        et.setText(mTvName.getText());
        new AlertDialog.Builder(mContext).setTitle("修改昵称").setView(et)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed and sent. The label and the stored nickname change
                        // only in onOk, after the server accepts it.
                        final String name = et.getText().toString().trim();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("nickname", name);
                        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_MODIFY_NAME, map, new CodeListener(mContext) {
                            @Override
                            public void onOk(String json) {
                                mTvName.setText(name);
                                SPUtils.putInfo(Constant.NICKNAME, name);
                                toastShort("修改成功");
                            }
                        });
                    }
                }).show();
    }

    /**
     * Sends a code to the new phone; InputCodeActivity (type 3) then changes it.
     */
    private void changePhone() {
        final EditText et = new EditText(mContext);
        et.setHint("请输入新手机号");
        new AlertDialog.Builder(mContext).setTitle("更换手机号").setView(et)
                .setNegativeButton("取消", null)
                .setPositiveButton("获取验证码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String phone = et.getText().toString().trim();
                        // While the stored isCounting flag is true, the dialog refuses to send.
                        // This method sets it to true after each successful send.
                        if ((boolean) SPUtils.getInfo("isCounting", false)) {
                            toastShort("验证码发送太频繁，请稍后再试");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("mobile", phone);
                        // Type "3" here matches the 3 passed to InputCodeActivity, which finishes
                        // the change with the received code.
                        map.put("type", "3");
                        HttpUtils.getInstance(mContext).requestPost(Constant.URL_SEND_CODE, map, new CodeListener(mContext) {
                            @Override
                            public void onOk(String json) {
                                toastShort("短信发送成功！");
                                SPUtils.putInfo("isCounting", true);
                                InputCodeActivity.actionStart(mContext, phone, 3);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Shows the industry labels; a tap on a sub-label toggles it (IndustryEvent).
     */
    private void chooseIndustry() {
        // Once labels are cached the request is skipped, and the dialog shows the earlier check
        // states.
        if (!mLables.isEmpty()) {
            showIndustry();
            return;
        }
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_Lables_List, new HashMap<String, String>(), new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                try {
                    List<LablesBean> list = GsonUtil.parseJsonToList(new JSONObject(json).getJSONArray("data").toString(),
                            new TypeToken<List<LablesBean>>() {
                            }.getType());
                    // Example: industryTv "Retail,Finance" gives ["Retail","Finance"], so a child
                    // titled "Finance" starts checked. Matching is exact, so a title differing
                    // only in spaces stays unchecked.
                    List<String> chosen = Arrays.asList(industryTv.getText().toString().split(","));
                    for (LablesBean group : list) {
                        for (LablesBean child : group.children) {
                            child.checked = chosen.contains(child.title);
                        }
                    }
                    // The flags are set before the list is cached, so the first dialog already
                    // shows the current choices.
                    mLables.addAll(list);
                    showIndustry();
                } catch (JSONException e) {
                    toastShort(Constant.DATA_ERROR);
                }
            }
        });
    }

    private void showIndustry() {
        RecyclerView rv = new RecyclerView(mContext);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter is built each time the dialog opens and kept in the field so
        // onIndustryEvent can refresh it.
        mIndustryAdapter = new IndustryAdapter(mContext, mLables);
        rv.setAdapter(mIndustryAdapter);
        // The button only closes the dialog, because each pick has already been applied through
        // IndustryEvent.
        new AlertDialog.Builder(mContext).setTitle("选择行业").setView(rv).setPositiveButton("确定", null).show();
    }

    @Subscribe
    public void onIndustryEvent(IndustryEvent event) {
        // The whole text is rebuilt from the flags each time. With group children A checked, B
        // unchecked and C checked, it becomes "A,C", with a comma only between entries.
        StringBuilder sb = new StringBuilder();
        for (LablesBean group : mLables) {
            for (LablesBean child : group.children) {
                if (child.checked) {
                    sb.append(sb.length() > 0 ? "," : "").append(child.title);
                }
            }
        }
        industryTv.setText(sb);
        // Redraws the open dialog so toggled flags show at once.
        mIndustryAdapter.notifyDataSetChanged();
    }

    private void chooseArea() {
        // The city list is fetched again each time and is not cached.
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_CITY, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                final List<CityBean.DataBean> cities = GsonUtil.parseJsonToBean(json, CityBean.class).getData();
                String[] names = new String[cities.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = cities.get(i).getCity();
                }
                new AlertDialog.Builder(mContext).setTitle("选择地区").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The which index matches cities because names was filled in the same
                        // order.
                        areaTv.setText(cities.get(which).getCity());
                    }
                }).show();
            }
        });
    }

    /**
     * Sends what the views and mSex hold now: industry as the comma-joined titles, and area as the
     * chosen city name. Nothing is stored locally here.
     */
    private void submitInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sex", mSex);
        map.put("industry", industryTv.getText().toString());
        map.put("area", areaTv.getText().toString());
        map.put("email", emailEt.getText().toString().trim());
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_Update_User_Info, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                toastShort("保存成功");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result is ignored.
        if (requestCode == PICK_HEAD && resultCode == RESULT_OK && data != null) {
            // The cache file name is fixed, so each pick overwrites the last copy.
            File file = new File(getCacheDir(), "head.jpg");
            try {
                copy(data.getData(), file);
            } catch (IOException e) {
                toastShort("图片读取失败");
                return;
            }
            // The avatar takes two requests: the file upload returns a URL, and updateAvatar then
            // saves that URL to the profile.
            HttpUtils.getInstance(mContext).uploadPic(Constant.URL_UPLOAD_PIC, "image", file, new CodeListener(mContext) {
                @Override
                public void onOk(String json) {
                    updateAvatar(GsonUtil.parseJsonToBean(json, HeadBean.class).getData().getUrl());
                }
            });
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. Writing only n bytes keeps stale bytes out
     * of the last chunk: a 20000-byte image writes 8192, 8192, then 3616.
     */
    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }

    private void updateAvatar(final String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("avatar_url", url);
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_MODIFY_ICON, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                // The shown avatar and the stored HEAD_URL change only after the server accepts
                // the new URL.
                Glide.with(mContext).load(url).dontAnimate().into(mIvHead);
                SPUtils.putInfo(Constant.HEAD_URL, url);
                toastShort("修改成功");
            }
        });
    }
}
