package com.qianfanyun.base.util.basesetting;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.entity.BaseEntity;

import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the site's base settings. They are loaded from the server on first request and kept in
 * memory until cleared; observers are told once, when the load they waited for ends.
 */
public class BaseSettingUtils {

    public static boolean isAgreePrivacyPolicy;
    /** The contacts picked for an @ mention, and those ticked on the contacts screen. */
    public static final List<ContactsDetailEntity> selectedContacts = new ArrayList<>();
    public static final List<ContactsDetailEntity> checkedContacts = new ArrayList<>();
    public static boolean privacyAgreed;

    private static final BaseSettingUtils INSTANCE = new BaseSettingUtils();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BaseSettingObserver> observers = new ArrayList<>();
    private final List<SettingListener> settingListeners = new ArrayList<>();
    private JSONObject data;
    private boolean loading;
    private int generation;

    public static BaseSettingUtils getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLoaded() {
        return data != null;
    }

    public boolean isBaseSettingLoaded() {
        return isLoaded();
    }

    /**
     * Tells the observer at once when the settings are loaded, otherwise when the load ends.
     */
    public void addObserver(BaseSettingObserver observer) {
        synchronized (this) {
            if (data == null) {
                observers.add(observer);
                startLoad();
                return;
            }
        }
        observer.onBaseSettingReceived(true);
    }

    /** Hears each load of the settings that succeeds, with the settings. */
    public interface SettingListener {
        void onSettingLoaded(BaseSettingDataEntity setting);
    }

    public synchronized void addSettingListener(SettingListener listener) {
        settingListeners.add(listener);
    }

    public void addSettingObserver(BaseSettingObserver observer) {
        addObserver(observer);
    }

    /**
     * Loads the settings again and tells the observer the result.
     */
    public synchronized void requestBaseSetting(BaseSettingObserver observer) {
        observers.add(observer);
        startLoad();
    }

    public void requestSettings(BaseSettingObserver observer) {
        requestBaseSetting(observer);
    }

    /** Forgets the settings; a load still under way no longer holds up the next one. */
    public synchronized void clear() {
        data = null;
        loading = false;
        generation++;
    }

    public void clearCache() {
        clear();
    }

    public void clearLoginSettings() {
        resetSetting();
    }

    private void startLoad() {
        if (loading) {
            return;
        }
        loading = true;
        final int started = generation;
        ApiClient.getInstance().create(InitService.class).getBaseSetting().enqueue(new Callback<BaseEntity<JSONObject>>() {
            @Override
            public void onResponse(Call<BaseEntity<JSONObject>> call, Response<BaseEntity<JSONObject>> response) {
                BaseEntity<JSONObject> body = response.body();
                boolean success = body != null && body.getRet() == 0 && body.getData() != null;
                loadEnded(started, success ? body.getData() : null, success);
            }

            @Override
            public void onFailure(Call<BaseEntity<JSONObject>> call, Throwable t) {
                loadEnded(started, null, false);
            }
        });
    }

    /**
     * Ends the load started at generation started. A load that clear() made stale is dropped, and
     * observers still waiting then get a fresh load.
     */
    private synchronized void loadEnded(int started, JSONObject result, boolean success) {
        if (started == generation) {
            finishLoad(result, success);
        } else if (!loading && !observers.isEmpty()) {
            startLoad();
        }
    }

    private void finishLoad(JSONObject result, final boolean success) {
        final List<BaseSettingObserver> waiting;
        final List<SettingListener> listeners;
        synchronized (this) {
            listeners = success ? new ArrayList<>(settingListeners) : new ArrayList<SettingListener>();
            loading = false;
            if (success) {
                data = result;
            }
            waiting = new ArrayList<>(observers);
            observers.clear();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SettingListener listener : listeners) {
                    listener.onSettingLoaded(result.toJavaObject(BaseSettingDataEntity.class));
                }
                for (BaseSettingObserver observer : waiting) {
                    observer.onBaseSettingReceived(success);
                }
            }
        });
    }

    private synchronized int intValue(String key) {
        return data == null ? 0 : data.getIntValue(key);
    }

    private synchronized String stringValue(String key) {
        String value = data == null ? null : data.getString(key);
        return value == null ? "" : value;
    }

    /** The site's licence images shown on the explain page; empty when the site has none. */
    public synchronized List<String> getCredentialsImages() {
        JSONArray images = data == null ? null : data.getJSONArray("credentials_images");
        return images == null ? new ArrayList<String>() : images.toJavaList(String.class);
    }

    public List<String> getCredentialImages() {
        return getCredentialsImages();
    }

    /** 0 while the site's wallet is on. */
    public int getWalletStatus() {
        return intValue("wallet_status");
    }

    public int getStartAdOpen() {
        return intValue("start_ad_open");
    }

    /**
     * Seconds the app must have been in the background before the start ad shows again.
     */
    public int getStartAdInterval() {
        return intValue("start_ad_interval");
    }

    /** 1 when chats show whether a sent message was read. */
    public int getShowReadStatus() {
        return intValue("show_read_status");
    }

    public int getReadStatusSwitch() {
        return getShowReadStatus();
    }

    public String getServiceUid() {
        return stringValue("service_uid");
    }

    public int getThirdShareSwitch() {
        return intValue("third_share_switch");
    }

    public int getAppendSwitch() {
        return intValue("append_switch");
    }

    public int getMuteContent() {
        return intValue("mute_content");
    }

    public String getWebBaseUrl() {
        return stringValue("web_base_url");
    }

    public String getBaseUrl() {
        return stringValue("base_url");
    }

    public String getWapUrl() {
        return stringValue("wap_url");
    }

    public int getShareRedPointOpen() {
        return intValue("share_red_point_open");
    }

    public int getHideRedPacket() {
        return intValue("hide_red_packet");
    }

    public String getReplyHint() {
        return stringValue("reply_hint");
    }

    /** The site's notice shown above the reply editor; empty for none. */
    public String getReplyTips() {
        return stringValue("reply_tips");
    }

    public String getReplyClosedHint() {
        return stringValue("reply_closed_hint");
    }

    public String getReplyPlaceholder() {
        return stringValue("reply_placeholder");
    }

    public boolean isUseX5() {
        return intValue("use_x5") == 1;
    }

    public boolean useX5Webview() {
        return isUseX5();
    }

    public int getShareMode() {
        return intValue("share_mode");
    }

    /**
     * Largest image size for uploads, in megabytes; 2 when the site sets none.
     */
    public synchronized float getMaxImageSize() {
        return data == null || !data.containsKey("max_image_size") ? 2f : data.getFloatValue("max_image_size");
    }

    public String getWxAccount() {
        return stringValue("wx_account");
    }

    public String getWxQrCode() {
        return stringValue("wx_qrcode");
    }

    public int getMeetSayHiType() {
        return intValue("meet_say_hi_type");
    }

    public int getMeetFilterSwitch() {
        return intValue("meet_filter_switch");
    }

    /** 1: a user's page in the dating lists is the dating home, else the personal home. */
    public int getDatingHomeSwitch() {
        return intValue("dating_home_switch");
    }

    /** 1 when gold may be bought in the wallet. */
    public int getOpenBuyGold() {
        return intValue("open_buy_gold");
    }

    /** The page where gold is earned. */
    public String getGoldUrl() {
        return stringValue("gold_url");
    }

    public int getCloseGift() {
        return intValue("close_gift");
    }

    public int getIsHaveHistorical() {
        return intValue("is_have_historical");
    }

    public boolean hasCustomGoldName() {
        String goldName = stringValue("gold_name");
        return goldName != null && !goldName.isEmpty();
    }

    public String getUnitName() {
        return stringValue("unit_name");
    }

    public String getGoldName() {
        return stringValue("gold_name");
    }

    /** The price in yuan of one gold bought in the wallet; empty when the site sets none. */
    public String getGoldPrice() {
        return stringValue("gold_price");
    }

    /** 1 when the signed-in user is muted by the site's managers. */
    public int getMuteStatus() {
        return intValue("mute_status");
    }

    public synchronized JSONObject getSearchSetting() {
        return data == null ? null : data.getJSONObject("search_setting");
    }

    public int getInternationalMode() {
        return intValue("international_mode");
    }

    public String getDefaultCountry() {
        return stringValue("default_country");
    }

    public String getDefaultCountryCode() {
        return stringValue("default_country_code");
    }

    public int getRegisterVerifyType() {
        return intValue("register_verify_type");
    }

    public int getRegisterType() {
        return intValue("register_type");
    }

    /** 1: a post's title is required; otherwise it may be left empty. */
    public int getForumTitleSetting() {
        return intValue("forum_title_setting");
    }

    public int getForumPublishType() {
        return intValue("forum_publish_type");
    }

    public int getSearchType() {
        return intValue("search_type");
    }

    /** The link search opens with search type 3. */
    public String getSearchLink() {
        return stringValue("search_link");
    }

    /** The page forum search opens with search type 3. */
    public String getSearchTarget() {
        return stringValue("search_target");
    }

    /** 0: the classic forum publish screen; 1: the new one. */
    public int getPublishVersion() {
        return intValue("publish_version");
    }

    /** Most images one forum post takes; 9 when the site sets none. */
    public synchronized int getMaxImageCount() {
        return data == null || !data.containsKey("max_image_count") ? 9 : data.getIntValue("max_image_count");
    }

    /** The forum a post goes to when the link names none. */
    public int getDefaultFid() {
        return intValue("default_fid");
    }

    public int getIsEnterprise() {
        return intValue("is_enterprise");
    }

    public String getPostTips() {
        return stringValue("post_tips");
    }

    public int getAllowChangeForumOnEdit() {
        return intValue("allow_change_forum_on_edit");
    }

    public int getTitleRequired() {
        return intValue("title_required");
    }

    public String getClearWalletUrl() {
        return stringValue("clear_wallet_url");
    }

    public int getChatLimitType() {
        return intValue("chat_limit_type");
    }

    public String getChatLimitTip() {
        return stringValue("chat_limit_tip");
    }

    /**
     * Scenes (publish, reply, profile...) for which the site asks a bound phone.
     */
    public synchronized boolean isBindPhoneRequired(int scene) {
        JSONArray scenes = data == null ? null : data.getJSONArray("bind_phone_scenes");
        return scenes != null && scenes.contains(scene);
    }

    /**
     * Scenes for which the site asks a face authentication first.
     */
    public synchronized boolean isFaceAuthRequired(int scene) {
        JSONArray scenes = data == null ? null : data.getJSONArray("face_auth_scenes");
        return scenes != null && scenes.contains(scene);
    }

    /**
     * Camera uses (by lower-case name) the site turned on.
     */
    public synchronized boolean isCameraModeEnabled(String mode) {
        JSONArray modes = data == null ? null : data.getJSONArray("camera_modes");
        return modes != null && modes.contains(mode);
    }

    public boolean isSettingLoaded() {
        return isLoaded();
    }

    public boolean isBaseSettingReady() {
        return isLoaded();
    }

    public void requestSetting(BaseSettingObserver observer) {
        addObserver(observer);
    }

    /**
     * Drops the settings and loads them again for the account now logged in, once the step that
     * saves it is done, so the site's settings are there as after a fresh start.
     */
    public void resetSetting() {
        clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseSettingUtils.this) {
                    startLoad();
                }
            }
        });
    }

    /** 0: the phone number is one of the accepted login accounts. */
    public int getPhoneLoginType() {
        return intValue("phone_login_type");
    }

    /** 1: a new third-party account binds a phone; otherwise it fills in user info. */
    public int getThirdLoginBindPhone() {
        return intValue("third_login_bind_phone");
    }

    /** Above 0: accounts log in by user name only. */
    public int getLoginMode() {
        return intValue("login_mode");
    }

    /** 1 and 2 register by phone, others by user info. */
    public int getRegisterMode() {
        return getRegisterType();
    }

    public int getInternationalPhoneSwitch() {
        return getInternationalMode();
    }

    public int getInternationalPhoneOpen() {
        return getInternationalMode();
    }

    public String getDefaultPhonePrefix() {
        return getDefaultCountryCode();
    }

    public String getDefaultCountryPrefix() {
        return getDefaultCountryCode();
    }

    public String getDefaultCountryName() {
        return getDefaultCountry();
    }

    /** 1: a third-party account that verified its phone is registered at once, without filling in user info. */
    public int getQuickRegister() {
        return intValue("quick_register");
    }

    public int getCollectMode() {
        return intValue("collect_mode");
    }

    public String getCommentHint() {
        return stringValue("comment_hint");
    }

    public String getPosterConfig() {
        return stringValue("poster_app_path");
    }

    public int getRedPacketShareTipCount() {
        return intValue("red_packet_share_tip_count");
    }

    /** 1 when the site lets content carry share red packets. */
    public int getRedPacketStatus() {
        return intValue("red_packet_status");
    }

    public String getReplyBanTips() {
        return stringValue("reply_ban_tips");
    }

    public int getShareStyle() {
        return intValue("share_style");
    }

    public int getShowOwnRedPacket() {
        return intValue("show_own_red_packet");
    }

    public int getShowRedPacket() {
        return intValue("show_red_packet");
    }

    public int getShowRedPacketOwner() {
        return intValue("show_red_packet_owner");
    }

    public boolean getShareEnabled() {
        return intValue("share_poster_open") == 1;
    }
}
