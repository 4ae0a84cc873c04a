package com.pelmevex.app135356.activity.Forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.HostUrlBuilder;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.PageStackManager;
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app135356.wedgit.PostBottomRedPacket;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ReplyUtils;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.util.SharePlatformDialog;
import com.qianfanyun.base.util.ShareUtils;
import com.qianfanyun.base.util.TaskRewardUtils;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadUtils;
import api.ApiClient;
import callback.ApiCallback;
import saveimage.SaveImageEvent;
import shareurl.ShareUrlBuilder;
import statistics.StatisticsApi;
import bitmap.BitmapUtils;
import screenshot.ScreenShotListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import encode.Base64Utils;
import appevent.CaptureEvent;
import appevent.ForumPageRefreshEvent;
import appevent.ForumRefreshEvent;
import appevent.WebviewLoginEvent;
import account.UserSession;
import jsbridge.JsBridgeUtils;
import jsbridge.WebViewChecker;
import sharedialog.ShareDialog;
import webview.WebviewHolder;
import webevent.ForumEvent;
import webevent.FollowUserEvent;
import webevent.JsCallbackEvent;
import webevent.PageChangeEvent;
import webevent.ReplyEvent;
import webevent.ReplyLikeEvent;
import webevent.ReplyToUserEvent;
import webevent.RewardListEvent;
import push.PushManager;
import cloudad.CloudAdEvent;

public class SystemPostActivity extends BaseActivity {


    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;

    @BindView(R.id.rel_root)
    LinearLayout rel_root;

    @BindView(R.id.tv_page)
    TextView tvPage;

    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;

    public ImageView imageView;
    public FrameLayout webviewContainer;
    public WapAppInterface wapAppInterface;
    public String pageUrl;
    public String pageTitle;
    public View contentView;
    public String tid = null;
    public String fid = "0";
    public String extraParams;
    /**
     * 0 while the post is still loading; checked before share and reply.
     */
    public int loadState;
    public String pageTag;
    public int authorId;
    public String visitFrom;
    public int pageMode;
    public boolean initialized;
    public int localShareFlag;
    // 页面打开时间，用于统计停留时长
    public long startTime;
    public String postLink;
    //分享专用
    public String shareImage;
    public String shareContent;
    public String replyTotal;
    public int replyNum;
    public WxParams wxParams;
    public int shareImgType;
    public String shareExtra;
    public String localShareInfo;
    public String shareParam;
    public ShareDialog shareDialog;
    public ShareEntity shareEntity;
    public ProgressDialog progressDialog;
    public PaiPublishZhuanFaEntity forwardEntity;
    public String shareCallbackName;
    public String cloudAdParam;
    public WebviewHolder webviewHolder;
    public WebView systemWebView;
    public int manageFlag = 0;
    public int reportFlag = 0;
    /**
     * Pages are 1-based and both counters start at 1.
     */
    public int currentPage = 1;
    public int totalPage = 1;
    public Handler handler = new Handler();


    public String parsedReplyContent;//表情符号解析过的内容回传给js

    public boolean clickedShareButton = false;

    public int shareBtnIndex = 0;
    public int collectSwitch = 0;
    public boolean followRequesting = false;
    public boolean needRefreshOnResume = false;
    //截屏监听相关
    public ScreenShotListener screenShotListener;
    public boolean screenShotListening = false;

    @Override
    public void onDestroy() {
        // All teardown shares one try, so a throw stops the remaining steps, but super.onDestroy()
        // still runs.
        try {
            long stopDate = System.currentTimeMillis();
            // Stay time in whole seconds; for example, 125400 ms gives 125.
            int pagetime = (int) ((stopDate - startTime) / 1000);
            StatisticsApi.getService().newsInfoVisitV2(UserSession.getInstance().getUid() + "", tid, visitFrom, "", "1", AppUtils.getAppVersion() + "",
                    pagetime, "4", (System.currentTimeMillis() / 1000) + "", "", "");
            cancelTasks();
            // Unregistering comes before the web views are destroyed, so no bus handler can reach
            // getIWebview() after it is gone.
            MyApplication.getBus().unregister(this);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            if (rel_root != null) {
                if (webviewContainer != null) {
                    if (systemWebView != null) {
                        // Both the system WebView and the holder's web view are destroyed before
                        // the container is detached.
                        systemWebView.destroy();
                    }
                    getIWebview().destroy();
                    webviewHolder = null;
                    webviewContainer.setVisibility(View.GONE);
                    webviewContainer.removeAllViews();
                    rel_root.removeView(webviewContainer);
                    webviewContainer = null;
                }
            }
            // A null token removes every callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
            releaseResources();
            PushManager.getInstance().stopListening();
            PushManager.getInstance().clearCallbacks();
            PageStackManager.getInstance().onPageDestroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Deprecated
    public void onEvent(ForumEvent event) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows creation, so the red-packet task info is fetched again only on
        // later returns to the page.
        if (firstResume) {
            firstResume = false;
        } else {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
        // Set by LoginEvent, so push listening and jumps are turned back on once the page is
        // visible after a login.
        if (needRefreshOnResume) {
            PushManager.getInstance().startListening();
            PushManager.getInstance().setJumpEnabled(true);
            needRefreshOnResume = false;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Android requires requestWindowFeature before any content view is set, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    public void showShareDialog() {
        // loadState 0 means the post is still loading; share, reply and reply-to-user are all
        // refused until it changes.
        if (loadState == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (shareDialog == null) {
                initShareDialog();
            }
            shareEntity = new ShareEntity(tid + "", getShareTitle() + "", postLink + "", shareContent + "",
                    shareImage + "", 0, shareBtnIndex, collectSwitch, shareImgType, shareExtra + "",
                    ShareUrlBuilder.getUrl(ShareUrlBuilder.POST_SHARE) + tid, shareParam, wxParams);
            // manageFlag == 1 enables manage options; reportFlag == 0 is passed as the report
            // switch.
            LocalShareEntity localShareEntity = new LocalShareEntity(tid + "", postLink + "", 0, loadState, shareBtnIndex, collectSwitch, localShareInfo + "", localShareFlag, authorId, manageFlag == 1, reportFlag == 0, null);
            localShareEntity.settTitle(getShareTitle());
            // clickedShareButton selects the dialog variant with both extra options enabled.
            if (clickedShareButton) {
                shareDialog.showWithOptions(true, true, shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                shareDialog.show(shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }

        } catch (Exception e) {
        }
    }


    public void stopScreenShotListen() {
        if (screenShotListening && screenShotListener != null) {
            screenShotListener.stopListen();
            screenShotListening = false;
        }
    }

    public void onEvent(SaveImageEvent event) {

        // Events travel on the app-wide bus, so pageTag keeps other pages' saves out. pageTag must
        // be non-null by now.
        if (event != null && pageTag.equals(event.tag)) {
            SaveImageUtils.saveImage(event.imageData, new SaveImageUtils.SaveImageListenerCallBack() {

                @Override
                public void onError(String error) {
                    Toast.makeText(getFileContext(SystemPostActivity.this), error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String imgSrc) {
                    Toast.makeText(getReplyContext(SystemPostActivity.this), "图片保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public boolean cloudAdRefreshing = false;
    public boolean firstResume = true;//记录是否是第一次展示页面

    public void onEvent(CloudAdEvent event) {
        if (event != null && pageTag.equals(event.tag)) {
            cloudAdRefreshing = false;
            CloudAdUtils.INSTANCE.loadAd(getIWebview(), event.adKey, event.adData, cloudAdParam);
        }
    }

    public boolean jsCallbackReceived = false;//标记是否出现过js回调

    /**
     * Not filtered by tag. The reload runs only while the web view container still exists; the
     * push restart waits for onResume.
     */
    public void onEvent(LoginEvent event) {
        LogUtils.e("onEvent", "收到LoginEvent");
        if (webviewContainer != null) {
            resetData();
            cancelTasks();
            requestData();
        }
        needRefreshOnResume = true;

    }

    /**
     * Always returns true, so the embedded view never navigates itself. The checks run in order:
     * dialer, in-app scheme, new web page, then any app that resolves the URI.
     */
    private boolean afterShouldOverrideUrlLoading(String s) {
        LogUtils.e("bbbbb", s + "");
        if (s.startsWith("tel:")) {
            Uri uri = Uri.parse(s);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);
        } else if (s.startsWith(getString(R.string.app_name_pinyin))) {
            AppUtils.openScheme(mContext, s, false);
        } else if (s.startsWith("http") || s.startsWith("https")) {
            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
            intent.putExtra("url", s);
            // Needed because the start goes through mContext, not the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            try {
                if (!TextUtils.isEmpty(s)) {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Unresolvable URIs are skipped silently instead of throwing
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }

        }
        return true;
    }

    //jsbridge需要使用到
    public void onEvent(WebviewLoginEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtils.e("onEvent", "收到WebviewLoginEvent");
        // Only the failure path is reported, and only when a callback name was given and the user
        // is still logged out.
        if ((webviewContainer != null) && !UserSession.getInstance().isLogin() && !TextUtils.isEmpty(event.getFunctionName())) {
            JSON json = JsonUtils.buildJson("error", "登录失败");
            String url = "javascript:" + event.getFunctionName() + "(" + "0" + "," + json.toString() + ");";
            getIWebview().loadUrl(url);
        }
    }


    //JSBridge 跳转绑定手机去绑定手机 绑定手机后 回调  type:成功的类型 1:绑定成功
    public void onEvent(QfH5_JumpBindMobileEvent event) {
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Status 1 returns the user fields and reloads the post; status 0 returns only an error.
        if (event.isBindSuccess()) {
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind success");
            String uid = HostUrlBuilder.buildUrl(new StringBuilder(), "") + "";
            String etUserName = UserSession.getInstance().getUserName() + "";
            String face = UserSession.getInstance().getAvatar() + "";
            String deviceid = AppUtils.getDeviceId() + "";
            String phone = UserSession.getInstance().getPhone() + "";
            jsonObject.put("uid", uid);
            jsonObject.put("etUserName", etUserName);
            jsonObject.put("face", face);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("phone", phone);
            JsBridgeUtils.invokeCallback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
            requestData();
        } else {
            jsonObject.put("error", "绑定手机失败");
            JsBridgeUtils.invokeCallback(getIWebview(), 0, jsonObject.toString(), event.getFunctionName());
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    //JSBridge 扫一扫返回
    public void onEvent(CaptureEvent event) {
        LogUtils.e("onCaptureEvent", "收到了onCaptureEvent" + event.getContent());
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        // Content equal to this marker means the scan was cancelled and is reported with status 2;
        // anything else returns with status 1.
        if (!event.getContent().equals("qianfan##1024")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", event.getContent());
            JsBridgeUtils.invokeCallback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
        } else {
            //取消
            JSON json = JsonUtils.buildJson("error", "取消了扫一扫");
            JsBridgeUtils.invokeCallback(getIWebview(), 2, json.toString(), event.getFunctionName());
        }
    }

    public boolean replyToFloor = true;//用于判断用户点击回复时是点击的楼层还是从外部点击(顶贴)进行回复
    public String replyPid = "";//用于记录用户点击回复时的pid

    //点击了回复
    public void onEvent(ReplyEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            // Cleared before the checks, so even a blocked attempt makes the next reply success go
            // to the post ("0").
            replyToFloor = false;
            if (loadState == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // "0" as pid targets the post itself, addressed to the author.
            showReplyDialog("0", "回复 ", getAuthorName(), authorId + "", null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //点击了获取地址
    public void onEvent(QfH5_AddressEvent event) {
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", event.getId());
        JsBridgeUtils.invokeCallback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
    }


    //JSBridge 设置标题
    public void onEvent(QfH5_SetTitleEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
    }

    //JSBridge js回调
    public void onEvent(JsCallbackEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        jsCallbackReceived = true;
        handleJsCallback(event.getJsCallbackName() + "");
    }

    /**
     * Not filtered by tag: every open post page refreshes.
     */
    public void onEvent(ForumRefreshEvent event) {
        refreshPost();
    }

    //关注用户
    public void onEvent(FollowUserEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        int whatDo = event.getFollowStatus();
        // The event carries the current state, so the request asks for the opposite: 1 (following)
        // sends 0 (unfollow), and anything else sends 1.
        if (whatDo == 1) {
            whatDo = 0;
        } else {
            whatDo = 1;
        }
        // Taps are dropped while a follow request is in flight. The flag is cleared only in
        // onAfter, on the UI thread.
        if (followRequesting) return;
        try {
            followRequesting = true;
            if (whatDo == 1) {
                setProgressMessage("正在关注用户...");
            } else if (whatDo == 0) {
                setProgressMessage("正在取消关注用户...");
            }

            progressDialog.show();
        } catch (Exception e) {
        }

        int finalWhatDo = whatDo;
        ApiClient.getInstance().create(UserService.class).followUser(authorId + "", whatDo).g(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                if (response.getRet() == 0) {
                    // The page learns the new state only when ret is 0. onOtherRet and onFail
                    // leave it unchanged.
                    JsBridgeUtils.callJs(SystemPostActivity.getWebview(SystemPostActivity.this), event.getFunctionName() + "(" + finalWhatDo + ");");
                    if (finalWhatDo == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        // Task 2 is completed only on follow, not on unfollow.
                        TaskRewardUtils.INSTANCE.finishTask(SystemPostActivity.getDialogContext(SystemPostActivity.this), 2);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int status) {

            }

            @Override
            public void onAfter() {
                try {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemPostActivity.setFollowRequesting(SystemPostActivity.this, false);
                            if (!isFinishing()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(retrofit2.d_2<BaseEntity<String>> call,
                                  Throwable error, int id) {

            }
        });

    }

    public void onEvent(ForumReplySuccessEvent event) {
        try {
            // This handler matches on tid rather than pageTag, so every page showing the same
            // thread reacts.
            if (!event.getTag().equals(tid)) {
                return;
            }
            //回复成功结果
            TaskRewardUtils.INSTANCE.finishTask(mContext, 4);
            String method_extra;
            // "0" means a reply to the post itself; otherwise it is the pid of the floor last
            // answered via ReplyToUserEvent.
            if (replyToFloor == true) {
                method_extra = replyPid;
            } else {
                method_extra = "0";
            }
            parsedReplyContent = event.getReplyContent() + "";
            //解析表情符号
            Pattern p = Pattern.compile("\\[s:[0-9]+\\]");
            // The matcher keeps scanning the original text even after parsedReplyContent is
            // reassigned, so each [s:N] token found in the input is still visited.
            Matcher m = p.matcher(parsedReplyContent);
            while (m.find()) {
                // 查找字符串中是否有匹配正则表达式的字符/字符串
                String match = m.group();
                for (ExpressionClassification expressionClassification : ExpressionDataManager.getInstance().getClassifications()) {
                    for (EveryExpression everyExpression : expressionClassification.allExpression) {
                        if (everyExpression.getName().equals(match)) {

                            String path = everyExpression.getLocalSmilePath();
                            String webParseContent = "";
                            Bitmap bitmap;
                            if (path.startsWith(ExpressionDataManager.LOCAL_PATH_PREFIX)) {
                                bitmap = BitmapFactory.decodeFile(path);
                            } else {
                                bitmap = BitmapUtils.getBitmap(mContext, path);
                            }
                            String base64 = Base64Utils.bitmapToBase64(bitmap);
                            // Each expression becomes an inline 24x24 PNG data URI, which the page
                            // can render without fetching a file.
                            webParseContent = "<img src='" + "data:image/png;base64," + base64 + "' width='24' height='24' />";

                            // 替换表情后去掉回复内容中的换行符
                            String replaced = parsedReplyContent.replace(match, webParseContent);
                            // Line breaks are stripped only when at least one expression matched;
                            // plain replies keep their \n and \r.
                            String removeEnter = replaced.replace("\n", "");
                            String finalRemove = removeEnter.replace("\r", "");
                            parsedReplyContent = finalRemove;
                        }
                    }
                }
            }
            // Every argument goes through toJsString, so quotes, backslashes or line breaks in
            // names and reply text arrive as string literals instead of ending the call early. The
            // argument order is: floor pid or "0", own avatar, own name, parsed content, replied
            // user's name, replied avatar, new pid.
            String url = "javascript:client_comment_user(" + toJsString(method_extra) + "," + toJsString(UserSession.getInstance().getAvatar()) + "," + toJsString(UserSession.getInstance().getUserName()) + "," + toJsString(parsedReplyContent) + "," + toJsString(event.getReply_username()) + "," + toJsString(event.getReply_avatar()) + "," + toJsString(event.getPid()) + ")";
            LogUtils.e("ForumReplySuccessEvent", "url: " + url);
            if (WebViewChecker.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        ValueLogger.log("s==>", s, "onReceiveValue");
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript(url, new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        ValueLogger.log("s==>", s, "onReceiveValue");
                    }
                });
            }
            replyNum = replyNum + 1;

            tv_reply_num.setText(formatReplyNum(String.valueOf(replyNum)));
            tv_reply_num.setVisibility(View.VISIBLE);
            updateReplyView();
            // replyTotal must hold an integer. Null or non-numeric text throws here, and the outer
            // catch then skips the page count and the delayed task-info update. For example, "19"
            // becomes 20 and totalPage = getPageCount(20).
            int lastPage = Integer.parseInt(replyTotal);
            lastPage++;
            replyTotal = lastPage + "";
            totalPage = getPageCount(lastPage);
            updatePageInfo(totalPage, currentPage);
            // Task info is shown 1000 ms after the reply has been handed to the page.
            ThreadUtils.MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event.getTask_reply_info() != null) {
                        postBottomRedPacket.updateTaskInfo(event.getTask_reply_info());
                        postBottomRedPacket.showTaskInfo(event.getTask_reply_info());
                    }
                }
            }, 1000);

        } catch (Exception e) {
        }
    }

    /**
     * Encodes String.valueOf(value) as a JSON string, quotes included. A null becomes the text
     * "null", not a JS null. For example, a"b becomes "a\"b".
     */
    private static String toJsString(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }

    public void onEvent(ReplyLikeEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        if (!UserSession.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        // tid, position and pid must be numeric; otherwise Integer.valueOf throws here.
        ReplyUtils.likeReply(mContext, Integer.valueOf(tid), Integer.valueOf(event.getPosition()), Integer.valueOf(event.getPid()));
    }

    public void onEvent(PageChangeEvent event) {
        try {
            if (!event.getTag().equals(pageTag)) {
                return;
            }
            // The page from the event is stored only while currentPage is within totalPage; the
            // new value itself is not range-checked.
            if (currentPage <= totalPage) {
                this.currentPage = event.getPage();
            }

            if (tvPage != null) {
                tvPage.setText(currentPage + "/" + totalPage);
            }
        } catch (Exception e) {
        }
    }

    //从js回复用户
    public void onEvent(ReplyToUserEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        if (loadState == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        String replyContent = event.getUserName();
        // 回复楼主时在名字后加上后缀
        if (!TextUtils.isEmpty(event.getUserTag()) && event.getUserTag().contains("楼主")) {
            replyContent = event.getUserName() + "(楼主)";
        }
        showReplyDialog(event.getPid(), "回复", replyContent, event.getUid(), null, 1, null);
        // Set after the dialog opens; ForumReplySuccessEvent reads both to tell the page which
        // floor was answered.
        replyToFloor = true;
        replyPid = event.getPid();
    }

    //打开打赏列表
    public void onEvent(RewardListEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtils.d("jdoe", "postActivity rewardlist");
        String pid = event.getRewardPid();
        String uid = event.getRewardUid();
        String header = event.getHeader();
        Intent intent = new Intent(this, RankListActivity.class);
        // An empty tid is sent as 0; non-numeric text throws.
        intent.putExtra("tid", (StringUtils.isEmpty(tid) ? 0 : Integer.valueOf(tid).intValue()));
        intent.putExtra("type", 1);
        intent.putExtra("type_header", header);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent event) {
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        resetData();
        requestData();
    }

    /**
     * Not filtered by tag: every open post page resets and reloads.
     */
    public void onEvent(ForumPageRefreshEvent event) {
        resetData();
        requestData();
    }


    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtils.e("PostActivity", "QfH5_OpenShareEvent===>" + "platform: " + event.getPlatform());
        String title = getShareTitle() + "";
        int maskUrl = 0;
        int isLongLongImg = shareImgType;
        SharePlatformDialog sharePlatformDialog = new SharePlatformDialog(mContext, getSupportFragmentManager(), tid + "", title, postLink + "", shareContent + "", shareImage + "", maskUrl, isLongLongImg, wxParams, shareParam);
        sharePlatformDialog.drawingCache = getIWebview().getIView().getDrawingCache();
        // Platform codes: 1 WeChat, 2 WeChat Moments, 3 Qzone, 4 QQ, 5 Weibo, 6 system share. Any
        // other code is reported back through shareCallbackName when one is set.
        switch (event.getPlatform()) {
            case 1:
                sharePlatformDialog.shareToWechat();
                break;
            case 2:
                sharePlatformDialog.shareToWechatMoments();
                break;
            case 3:
                sharePlatformDialog.shareToQzone();
                break;
            case 4:
                sharePlatformDialog.shareToQQ();
                break;
            case 5:
                sharePlatformDialog.shareToWeibo();
                break;
            case 6:
                //系统分享
                shareEntity = new ShareEntity(tid + "", getShareTitle() + "", postLink + "", shareContent + "",
                        shareImage + "", 0, shareImgType, shareExtra);
                ShareUtils.systemShare(mContext, shareEntity);
                break;
            default:
                //错误回调
                if (!StringUtils.isEmpty(shareCallbackName)) {
                    JSON json = JsonUtils.buildJson("error", "分享平台错误，platforum:0不存在");
                    JsBridgeUtils.invokeCallback(getIWebview(), 0, json.toString(), shareCallbackName);
                }
                break;
        }
    }

}
