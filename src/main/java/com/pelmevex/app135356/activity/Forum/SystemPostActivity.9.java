package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.HostUrlBuilder;
import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.advertisement.RewardVideoActivity;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.wedgit.PostBottomRedPacket;
import com.pelmevex.app135356.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadUtils;
import java.util.HashMap;
import java.util.List;

import account.UserSession;

import jsbridge.JsBridgeUtils;

import packetevent.PageStateEvent;
import packetevent.RedPacketSendEvent;

import payevent.RedPacketPayEvent;

import replyevent.RequestReplyEvent;

import share.ShareDialog;

import taskprogress.PushManager;
import taskprogress.PushStateEvent;
import taskprogress.PushStopEvent;

import uploadevent.UploadForumFailedEvent;
import uploadevent.UploadPaiFailedEvent;
import uploadevent.UploadPaiSuccessEvent;
import uploadevent.UploadPublishForumSuccessEvent;

import webevent.CloseWebEvent;

/**
 * Hosts a post web page and relays results between native flows and its JS bridge. Most handlers
 * drop events whose tag differs from webviewTag, so events meant for other web pages open at the
 * same time are ignored.
 */
public class SystemPostActivity extends BaseActivity {
    public FrameLayout webviewContainer;
    public WapAppInterface wapAppInterface;
    public ImageView imageView;
    public String postId = null;
    public ShareDialog shareDialog;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;

    public float rewardGold;
    public int shareType;
    public String shareAppLink;
    public String shareLink;
    public String shareImage;
    public String threadTitle;
    public String shareContent;
    public View fullscreenView;
    public String webviewTag;
    public int stateValue;
    public int modeValue;
    public int countValue;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    public boolean fromNewJs = false;
    public boolean hasPreloadInspire = false;

    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        // Appending "" turns a null field into the text "null", not into an empty string.
        threadTitle = event.getTitle() + "";
        shareLink = event.getUrl() + "";
        shareImage = event.getImage() + "";
        shareContent = event.getDescription() + "";
        shareType = event.getShareType();
        shareAppLink = event.getShareAppLink();
        fromNewJs = event.isFromNewJS();
        shareFunctionName = event.getFunctionName();
        LogUtils.e("PostActivity",
                "QfH5_SetShareInfoEvent===>threadTitle: " + threadTitle + "; shareLink : " + shareLink + ": sahreimg: " + shareImage + "; sharecontent: " + shareContent + "; fromNewJs: " + fromNewJs + "; shareFunctionName: " + shareFunctionName);
    }

    public String shareFunctionName;

    public void onEvent(final QfH5_ShareSuccessEvent event) {
        // A share result is only reported once the page has registered a callback name through
        // QfH5_SetShareInfoEvent. Share events carry no tag, so the last registered name receives
        // them.
        if (StringUtils.isEmpty(shareFunctionName)) return;
        if (webviewContainer != null) {
            // The share result goes back to the page 500 ms later, through the container's
            // handler. Nothing is sent if the container is null.
            webviewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", event.getPlatType());
                        // This is checked when the delayed task runs, not when the event arrives,
                        // because the activity's state can change during the 500 ms.
                        if (SystemPostActivity.canCallbackJs(SystemPostActivity.this)) {
                            JsBridgeUtils.sendResult(SystemPostActivity.webviewOf(SystemPostActivity.this), 1, jsonObject.toString(), shareFunctionName);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 500);
        }
    }

    public void onEvent(final QfH5_ShareFailedEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) return;
        if (webviewContainer != null) {
            webviewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", event.getFailedReason() + "");
                    if (SystemPostActivity.canCallbackJs(SystemPostActivity.this)) {
                        JsBridgeUtils.sendResult(SystemPostActivity.webviewOf(SystemPostActivity.this), 0, jsonObject.toString(), shareFunctionName);
                    }
                }
            }, 500);
        }
    }

    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(webviewTag)) return;

        // Only menu type 2 is handled. hideMenu 1 hides both share and collect, and any other
        // value shows them.
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        // A hide value of 1 hides sharing and any other value shows it. Nothing happens if the
        // share dialog has not been created yet.
        if (event.getHide() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide");
            if (shareDialog != null) {
                shareDialog.setHidden(true);
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareDialog != null) {
                shareDialog.setHidden(false);
            }
        }
    }

    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        // A value of 1 sets outOpen and any other value clears it; there is no effect before the
        // dialog exists.
        if (event.getHideOut() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            if (shareDialog != null) {
                shareDialog.outOpen = true;
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareDialog != null) {
                shareDialog.outOpen = false;
            }
        }
    }

    public void onEvent(PageStateEvent event) {
        if (!event.getTag().equals(webviewTag)) return;

        topicFlag = event.isTopic();
        loadState = event.getLoadState();
        floorStart = event.getFloorStart();
    }

    public int topicFlag = 0;
    /**
     * Defaults used until the page reports its first PageStateEvent.
     */
    public int loadState = 2;
    public int floorStart = 0;

    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        try {
            showShareDialog();
        } catch (Exception e) {
        }
    }

    public String rewardDesc;
    public int rewardOrderId;

    public void onEvent(CloseWebEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        // Type 1 starts the main tab screen before finishing, so the user lands there instead of
        // on an empty back stack. Every other type just finishes.
        if (event.getType() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    public void onEvent(RedPacketPayEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        // Only a pay status of 1 is handled; every other status is dropped without any reply to
        // the page.
        if (event.getPayStatus() != 1) return;
        if (event.getType() == 1) {
            if (event.getPayType() == 4) {
                try {
                    String desc = "";
                    String content = event.getPayResult().getContent();
                    // desc stays empty when the pay result has no content.
                    if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(content = event.getPayResult().getContent())) {
                        desc = content;
                    }
                    JSONObject jsonObject = new JSONObject();
                    // For pay type 4, order_id and cash are always sent as 0 and only the gold
                    // amount is real.
                    jsonObject.put("order_id", 0);
                    jsonObject.put("cash", 0);
                    jsonObject.put("gold", event.getGold());
                    jsonObject.put("desc", desc);
                    JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
                } catch (Exception e) {
                }
            } else if (event.getPayType() == 3) {
                // remembered so that the matching PayResultEvent can report the reward to the page
                rewardOrderId = event.getOrderId();
                rewardGold = event.getGold();
                rewardDesc = event.getDesc();
            }
        } else if (event.getType() == 2) {
            // Type 2 reports the error to the page with status 2.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", event.getErrorMsg() + "");
            JsBridgeUtils.sendResult(getIWebview(), 2, jsonObject.toString(), event.getFunctionName());
        }
    }

    public void onEvent(JsOpenRedPacketEvent event) {
        try {
            JSONArray jsonArrayAll = new JSONArray();
            JSONObject jsonObject;
            if (event.object != null) {
                jsonObject = (JSONObject) JSON.toJSON(event.object);
            } else {
                jsonObject = new JSONObject();
            }
            // The object is wrapped in a one-element array, and the open value doubles as the
            // bridge status. This handler has no tag filter, so every open instance answers.
            jsonObject.put("open", event.open);
            jsonObject.put("err", event.err);
            jsonArrayAll.add(jsonObject);
            JsBridgeUtils.sendResult(getIWebview(), event.open, jsonArrayAll.toString(), event.getFunctionName());
        } catch (Exception e) {
        }
    }

    public void onEvent(PushStateEvent event) {
        // No tag filter: any push state change redraws the task progress for this activity's
        // postId.
        PushManager.getInstance().showTaskProgress(circle_task_progress, postId);
    }

    public void onEvent(final PayResultEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        // Result code 9000 counts as success. When the order id matches the one stored from the
        // type-3 pay event, the reward goes to the page by calling client_reward_success directly.
        // Any other successful order goes through the bridge callback instead.
        if (event.getResultCode() == 9000 && rewardOrderId == event.getOrderId()) {
            // Each string is passed through JSON.toJSONString, so it becomes a quoted, escaped JS
            // string literal. String.valueOf turns a null into the text "null". Example: uid 12,
            // token abc, nickname Li, gold 5, desc d gives
            // client_reward_success(12,"abc","Li",2,5.0,"d"). rewardGold is a float, so it always
            // prints with a decimal part.
            String url = "javascript:client_reward_success("
                    + UserSession.getInstance().getUid()
                    + ","
                    + JSON.toJSONString(String.valueOf(UserSession.getInstance().getToken()))
                    + ","
                    + JSON.toJSONString(String.valueOf(UserSession.getInstance().getNickname()))
                    + ",2,"
                    + rewardGold
                    + "," + JSON.toJSONString(String.valueOf(rewardDesc)) + ")";

            if (webviewContainer != null) {
                getIWebview().evaluateJs(url);
            }
        } else if (event.getResultCode() == 9000) {
            // A successful order that does not match the stored reward order is reported 200 ms
            // later on the shared thread helper, with only its order_id.
            ThreadUtils.Companion.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", event.getOrderId());
                    JsBridgeUtils.sendResult(SystemPostActivity.webviewOf(SystemPostActivity.this), 1, jsonObject.toString(), event.getFunctionName());
                }
            }, 200);
        } else {
            // Failed payments pass the raw result code as the status, with the result text under
            // "error".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", event.getResultText());
            JsBridgeUtils.sendResult(getIWebview(), event.getResultCode(), jsonObject.toString(), event.getFunctionName());
        }
    }

    public void onEvent(UploadPaiSuccessEvent event) {
        // The callback name is set by PostSideEvent. Upload events carry no tag here, so they
        // report to whatever name was registered last.
        if (TextUtils.isEmpty(publishPaiFunctionName)) return;
        String sid = event.getSid() + "";
        String uid = HostUrlBuilder.buildUrl(new StringBuilder(), "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", sid);
        jsonObject.put("uid", uid);
        JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), publishPaiFunctionName);
        LogUtils.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    public void onEvent(UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(publishPaiFunctionName)) return;
        JSONObject jsonObject = new JSONObject();
        String errorMessage = ConfigHelper.getPaiName(mContext) + "发布失败";
        jsonObject.put("error", errorMessage + "");
        JsBridgeUtils.sendResult(getIWebview(), 0, jsonObject.toJSONString(), publishPaiFunctionName);
        LogUtils.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    public void onEvent(PostSideEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        publishPaiFunctionName = event.getFunctionName();
    }

    public String publishPaiFunctionName;

    public void onEvent(UploadForumFailedEvent event) {
        if (TextUtils.isEmpty(publishThreadFunctionName)) return;
        // Forum publish failure uses status 2, while the pai failure above uses 0.
        JSON jsonCut = JsonUtils.buildJson("error", "帖子发布失败");
        JsBridgeUtils.sendResult(getIWebview(), 2, jsonCut.toString(), publishThreadFunctionName);
        LogUtils.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(publishThreadFunctionName)) return;
        String tid = event.getTid() + "";
        String fid = event.getFid() + "";
        String title = event.getTitle() + "";
        String uid = HostUrlBuilder.buildUrl(new StringBuilder(), "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", tid);
        jsonObject.put("fid", fid);
        jsonObject.put("title", title);
        jsonObject.put("uid", uid);

        JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), publishThreadFunctionName);
        LogUtils.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    public String publishThreadFunctionName;

    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtils.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        if (TextUtils.isEmpty(event.getFunctionName() + "")) return;
        if (!webviewTag.equals(event.getFromTag())) return;
        JsBridgeUtils.sendResult(getIWebview(), 1, "", event.getFunctionName());
    }

    public void onEvent(PostThreadEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        publishThreadFunctionName = event.getFunctionName();
    }

    public void onEvent(GiftResultEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        // Only isSuccess 1 sends order, gift name and count with status 1. Anything else sends an
        // empty object with status 0.
        if (event.getIsSuccess() == 1) {
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物成功");
        } else {
            JsBridgeUtils.sendResult(getIWebview(), 0, jsonObject.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物失败");
        }
    }

    public void onEvent(RedPacketSendEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            // postId is compared with the event id as a decimal string, so a post id with leading
            // zeros would never match. A match reloads settings so the red packet state is
            // refreshed.
            if (postId.equals(Integer.toString(event.getId()))) {
                loadSettingsThenInit();
            }
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (postId.equals(Integer.toString(event.getId()))) {
                loadSettingsThenInit();
            }
        }
    }

    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsBridgeUtils.sendResult(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());
    }

    public String shareWord;
    public String shareWordCallbackName;

    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        shareWord = event.getWord();
        shareWordCallbackName = event.getJsCallbackName();
        // The word is stored even when empty; an empty word is answered with status 2 and an error
        // message.
        if (!TextUtils.isEmpty(shareWord)) {
            JsBridgeUtils.sendResult(getIWebview(), 1, "", shareWordCallbackName);
        } else {
            JSON jsonError = JsonUtils.buildJson("error", "口令不能为空哦");
            JsBridgeUtils.sendResult(getIWebview(), 2, jsonError.toString(), shareWordCallbackName);
        }
    }

    public void onEvent(JsAddRedPacketEvent event) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_id", event.getOrder_id());
        jsonObject.put("package_id", event.getPackage_id());
        JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), event.getFuncationName());
    }

    public int replyCount;

    public void onEvent(RequestReplyEvent event) {
        if (webviewTag.equals(event.getTag())) {
            // When face authentication limits replies, the request is dropped and the page gets no
            // callback.
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("additionalParams", event.getAdditionalParams());
            params.put("requestUrl", event.getRequestUrl());
            params.put("callbackName", event.getJsCallbackName());
            // The callback name and this tag travel with the reply request. The finished reply
            // then comes back as a CustomForumReplyEvent carrying the same tag.
            params.put("jsTag", webviewTag);

            requestReplyConfig("", "回复 ", getAuthorLabel(), "0", event.getContent(), 2, params);
        }
    }

    public void onEvent(CustomForumReplyEvent event) {
        if (webviewTag.equals(event.getTag())) {
            // The reply counter is only raised locally here. The page callback gets the original
            // callback params plus is_anonymous.
            replyCount++;
            tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
            JSONObject jsonObject = JSON.parseObject(event.getCallbackParams());
            jsonObject.put("is_anonymous", event.getAnonymous());
            JsBridgeUtils.sendCallback(getIWebview(), jsonObject.toString(), event.getCallbackName());
        }
    }

    public void onEvent(UpdateInsipreTask updateInsipreTask) {
        if (webviewTag.equals(updateInsipreTask.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> list = event.getList();
        // No tag filter; the list replaces the dialog's share entries, and sharing is routed to
        // this activity's web view.
        shareDialog.setShareList(list);
        shareDialog.shareHelper.webView = getIWebview();
    }

    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public String inspireCallbackName;

    public void onEvent(FullVideoSizeEvent event) {
        LogUtils.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        // This only acts while a custom view callback is held, that is, while a web video is in
        // fullscreen. Landscape is forced only when the video is wider than tall: 1920x1080
        // rotates, 720x1280 keeps the current orientation.
        if (null != customViewCallback && webviewTag.equals(event.getTag())) {
            if (fullscreenView != null) {
                fullscreenView.setVisibility(View.VISIBLE);
            }
            if (event.getWidth() > event.getHeight()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public void onEvent(PreloadInspireEvent event) {
        LogUtils.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (webviewTag.equals(event.getTag())) {
            // The flag is passed on as has_preload when the reward video is opened, so that screen
            // knows a preload was requested.
            hasPreloadInspire = true;
            CloudAdUtils.INSTANCE.preloadRewardVideo(mContext, event.getType(), webviewTag);
        }
    }

    public void onEvent(InspireVideoEvent event) {
        LogUtils.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (webviewTag.equals(event.getTag())) {
            // The name is kept so the reward video result can be returned to the same JS callback
            // later.
            inspireCallbackName = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            intent.putExtra("wap_tag", webviewTag);
            intent.putExtra("has_preload", hasPreloadInspire);
            mContext.startActivity(intent);
        }
    }

    public void onEvent(PushStopEvent event) {
        // A null event is tolerated here, unlike the other handlers.
        if (event == null || !webviewTag.equals(event.getTag())) return;
        PushManager.getInstance().stopTaskProgress();
    }
}
