/*
 * Holds the app's shared constants: endpoint URLs, each built by appending a path to BASE_URL, two
 * share URLs written out in full, string keys, message texts, a picture size limit in bytes and
 * default location values. Every field is static final, so readers take values directly and
 * nothing changes at run time.
 */
package com.belnovo.tianzhixian.util;

public class Constant {

    /**
     * Has no trailing slash, and every path appended to it starts with one. The system property
     * api.base points the app at another server.
     */
    private static final String BASE_URL = System.getProperty("api.base", "https://api.service.example");
    /**
     * Written out in full rather than built from BASE_URL, so setting api.base does not move the
     * share links; a caller appends the id value after id=.
     */
    public static final String URL_SHARE_COMPANY = "https://api.service.example/index/details/company?id=";//详情嵌套H5的分享
    /**
     * Ends at type=, so a caller must append the type value itself.
     */
    public static final String URL_SHARE_POST = "https://api.service.example/index/details?type=";//约工详情嵌套H5的分享

    /**
     * Log tag for the image size and compression messages.
     */
    public static final String TAG = "builder_";

    public static final String DATA_ERROR = "数据解析失败";
    public static final String NET_ERROR = "网络出错";
    /**
     * Limit in bytes: 500 * 1024 = 512000. FileUtil.sizeLimit compares file lengths against it, so
     * a file of exactly 512000 bytes already passes without compression.
     */
    public static final int PIC_SIZE = 500 * 1024;//上传图片的大小

    /**
     * 授权码
     */
    public static final String ACCESS_TOKEN = "access_token";
    /**
     * A key string, not a token value, like ACCESS_TOKEN above it.
     */
    public static final String REFRESH_TOKEN = "refresh_token";

    public static final int SELECT_CITY = 111;
    public static final int SELECT_POINT = 222;
    public static final String DEFAULT_CITY = "合肥市";
    /**
     * Two comma-separated decimal numbers in one string with no space between them, so code
     * reading it must split on the comma and parse each part.
     */
    public static final String DEFAULT_POINT = "117.239185,31.828492";

    //其它
    public static final String URL_START_PIC = BASE_URL + "/index/index/getStartPic";
    /**
     * Each URL from here down is concatenated once, when Constant is initialized, so api.base has
     * to be set before the class is first used; changing the property afterwards leaves these
     * values as they were.
     */
    public static final String URL_GET_TOP = BASE_URL + "/index/index/getTopBundles";
    /**
     * Paths fall into three prefixes, /index/index/, /index/login/ and /index/member/; the server
     * tells endpoints apart by the full path, so the prefix matters as much as the last segment.
     */
    public static final String URL_GET_PRICE = BASE_URL + "/index/member/getPrice";
    public static final String URL_COOPERATE = BASE_URL + "/index/index/cooperate";
    public static final String URL_RIGHTS = BASE_URL + "/index/index/rights";
    public static final String URL_AGREEMENT = BASE_URL + "/index/login/agreement";
    public static final String URL_PRIVACY = BASE_URL + "/index/login/privacy";
    public static final String URL_ABOUT = BASE_URL + "/index/index/about";
    public static final String URL_DOWNLOAD = BASE_URL + "/index/index/downImg";
    public static final String URL_XY = BASE_URL + "/index/login/getContent";
    public static final String URL_GET_CLASSIFY = BASE_URL + "/index/index/getClassify";
    public static final String URL_HOME_INFO = BASE_URL + "/index/index/info";
    public static final String URL_HOME_COMPANY = BASE_URL + "/index/index/company";
    /**
     * URL_GETCOMMENT reads /index/index/getComment while URL_MY_COMMENTS uses
     * /index/member/getComment: the last segment is the same but the prefix differs, so the two
     * are not interchangeable.
     */
    public static final String URL_GETCOMMENT = BASE_URL + "/index/index/getComment";
    public static final String URL_USER_INFO = BASE_URL + "/index/member/getUserInfo";
    public static final String URL_CUSTOM = BASE_URL + "/index/member/getCustom";
    public static final String URL_GET_RECOMMEND = BASE_URL + "/index/member/recommend";
    /**
     * The four MODIFY paths are not named alike: name, avatar and password use a postUpdate
     * prefix, while the phone change uses updateMobile.
     */
    public static final String URL_MODIFY_NAME = BASE_URL + "/index/member/postUpdateNickname";
    public static final String URL_MODIFY_ICON = BASE_URL + "/index/member/postUpdateAvatar";
    public static final String URL_MODIFY_PASSWORD = BASE_URL + "/index/member/postUpdatePwd";
    public static final String URL_MODIFY_PHONE = BASE_URL + "/index/member/updateMobile";
    public static final String URL_LOGOUT = BASE_URL + "/index/member/logout";
    public static final String URL_MODIFY_Realname = BASE_URL + "/index/member/realname";
    public static final String URL_MARKET_INFO = BASE_URL + "/index/member/getMarketInfo";
    public static final String URL_COMPANY_INFO = BASE_URL + "/index/member/getJobsInfo";
    public static final String URL_WORKER_INFO = BASE_URL + "/index/member/getLaborInfo";
    public static final String URL_HOME_RELEASED = BASE_URL + "/index/index/released";
    public static final String URL_HOME_LIST = BASE_URL + "/index/index/lists";
    /**
     * Adding and removing a collection entry use separate paths, postCollection and delCollection;
     * URL_COLLECTION further down reads the entries.
     */
    public static final String URL_POST_COLLECTION = BASE_URL + "/index/member/postCollection";
    public static final String URL_CANCEL_COLLECTION = BASE_URL + "/index/member/delCollection";
    /**
     * Sign-in and registration paths all sit under /index/login/, apart from URL_TOKEN, which sits
     * under /index/index/.
     */
    public static final String URL_SEND_CODE = BASE_URL + "/index/login/sendMsg";
    public static final String URL_CHECK_CODE = BASE_URL + "/index/login/checkCode";
    public static final String URL_REGISTER = BASE_URL + "/index/login/reg";
    public static final String URL_LOGIN = BASE_URL + "/index/login/login";
    public static final String URL_WX_LOGIN = BASE_URL + "/index/login/wxlogin";
    public static final String URL_CODE_LOGIN = BASE_URL + "/index/login/CodeLogin";
    public static final String URL_TOKEN = BASE_URL + "/index/index/refreshToken";
    /**
     * The three publish paths (postMarket, postLabor, postJobs) pair with the getMarketInfo,
     * getLaborInfo and getJobsInfo reads above; the constant names say WORKER and COMPANY where
     * the paths say Labor and Jobs.
     */
    public static final String URL_PUBLISH_MARKET = BASE_URL + "/index/member/postMarket";
    public static final String URL_PUBLISH_WORKER = BASE_URL + "/index/member/postLabor";
    public static final String URL_PUBLISH_COMPANY = BASE_URL + "/index/member/postJobs";
    public static final String URL_HOME = BASE_URL + "/index/index/home";
    public static final String URL_SEARCH = BASE_URL + "/index/index/search";
    public static final String URL_GET_REPORT = BASE_URL + "/index/member/getReportCategory";
    public static final String URL_HELP = BASE_URL + "/index/index/getHelp";
    public static final String URL_PUBLISH = BASE_URL + "/index/member/getPublish";//发布记录
    public static final String URL_COLLECTION = BASE_URL + "/index/member/getCollection";//获取收藏
    public static final String URL_HISTORY = BASE_URL + "/index/member/getHistory";//获取历史记录
    public static final String URL_DEL_HISTORY = BASE_URL + "/index/member/delHistory";//删除历史记录
    public static final String URL_OPINION = BASE_URL + "/index/member/postOpinion";//意见
    public static final String URL_REPORT = BASE_URL + "/index/member/postReport";  //举报
    public static final String URL_GET_DOT = BASE_URL + "/index/member/getRedDot";  //获取红色小圆点
    public static final String URL_UPLOAD_PIC = BASE_URL + "/index/member/postUpload";  //上传图片
    public static final String URL_DEL_PUBLISH = BASE_URL + "/index/member/delInfo";  //删除发布
    public static final String URL_SENDCOMMENT = BASE_URL + "/index/member/postComment";//发表评论
    public static final String URL_REPLYCOMMENT = BASE_URL + "/index/member/postReply";//回复评论
    public static final String URL_MY_COMMENTS = BASE_URL + "/index/member/getComment";//获取评论
    public static final String URL_LIKE = BASE_URL + "/index/member/postGiveLike";//点赞
    public static final String URL_FRIENDSHIP = BASE_URL + "/index/index/getLinks";//友情链接
    public static final String URL_CERTIFICATION = BASE_URL + "/index/member/getCertification";//实名认证信息
    public static final String URL_POST_CERTIFICATION = BASE_URL + "/index/member/postCertification";//未认证保存
    public static final String URL_POST_CERTIFICATIONGR= BASE_URL + "/index/member/postCertificationGr";//个人案例认证
    public static final String URL_POST_DelCERTIFICATION = BASE_URL + "/index/member/delCertification";//删除认证信息
    public static final String URL_POST_CERTIFICATION_DRAFT = BASE_URL + "/index/member/postCertificationDraft";//保存认证草稿
    public static final String URL_GET_CERTIFICATION_DRAFT = BASE_URL + "/index/member/getCertificationDraft";//获取认证草稿
    /**
     * Unlike most paths here, these two and the one after use snake_case segments,
     * update_user_info and lables_list, and the spelling has to match the server exactly as
     * written.
     */
    public static final String URL_CITY = BASE_URL + "/index/index/getCity" ;//获取城市列表
    public static final String URL_Update_User_Info = BASE_URL + "/index/member/update_user_info" ;//更新用户信息
    public static final String URL_Lables_List = BASE_URL + "/index/member/lables_list" ;//获取标签
    /**
     * 删除评论、获取管理员、添加管理员、删除管理员
     */
    public static final String URL_DEL_COMMENT = BASE_URL + "/index/member/delComment";//删除评论
    public static final String URL_GET_ADMIN = BASE_URL + "/index/member/getAdmin";//获取管理员
    public static final String URL_ADD_ADMIN = BASE_URL + "/index/member/addAdmin";//添加管理员
    public static final String URL_DEL_ADMIN = BASE_URL + "/index/member/delAdmin";//删除管理员
    /**
     * From here on the strings are keys, not URLs, and none of them depend on BASE_URL.
     */
    public static final String STATUS = "status";
    /**
     * In these WeChat login keys the constant names and values differ: WX_LOGIN holds login_info
     * and WX_HAS_LOGIN holds had_login, so look them up by constant rather than by the text.
     */
    public static final String WX_LOGIN_CODE = "wx_login_code";
    public static final String WX_LOGIN = "login_info";
    public static final String WX_HAS_LOGIN = "had_login";
    public static final String HAD_LOCATED = "had_located";
    public static final String CURRENT_CITY = "current_city";
    /**
     * Location, LONGITUDE, LATITUDE and POINT are four separate keys; only Location uses mixed
     * case in its constant name.
     */
    public static final String Location = "location";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String POINT = "point";

    public static final String COMPANY = "company";   //代表发布的企业信息
    public static final String PASSWORD = "password";
    public static final String PHONE = "phone";
    public static final String USERNAME = "username";
    public static final String IS_FIRST = "is_first";

    /**
     * Constant name and value differ here: HEAD_URL maps to icon_head.
     */
    public static final String HEAD_URL = "icon_head";  //头像地址
    public static final String NICKNAME = "nickname";   //昵称

    /**
     * 总的浏览历史
     */
    public static final String BROWSE_HISTORY = "history";

    /**
     * Another name and value mismatch: MENU_ICON maps to menu_url.
     */
    public static final String MENU_ICON = "menu_url";
    public static final String WxAppId = "YOUR_WX_APP_ID";//填写用户所注册的微信ID
}
