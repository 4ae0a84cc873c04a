/*
 * Lets the signed-in user edit a dating profile. It loads the profile from the server into views,
 * a horizontal photo strip and a tag list, then collects each edit from pickers, other screens and
 * bus events, and submits the result. Edits are written into originalInfo, while copyEditInfo
 * fills editedInfo as the loaded baseline, and hasUnsavedChanges compares the two before leaving
 * or saving. photoList is shared with PhotosAdapter and normally carries an "ADD" tile at index 0,
 * which every count of real photos has to subtract. Saving runs validateAndSave, then an optional
 * avatar upload, then uploadPhotos and the handler-driven checkPhotosUploaded loop, and ends in
 * saveEdits.
 */
package com.pelmevex.app135356.activity.My;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app135356.HostUrlBuilder;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.wallet.AddressProvinceActivity;
import com.pelmevex.app135356.activity.Pai.PaiPublishActivity;
import com.pelmevex.app135356.activity.adapter.PhotosAdapter;
import com.pelmevex.app135356.activity.adapter.TagsAdapter;
import com.pelmevex.app135356.activity.helper.MyItemTouchCallback;
import com.pelmevex.app135356.activity.helper.OnRecyclerItemClickListener;
import com.pelmevex.app135356.entity.my.BasicInfoEntity;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.service.UpLoadService;
import com.pelmevex.app135356.util.SoftKeyboardWatcher;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.wedgit.AutoLineFeedLayoutManager;
import com.pelmevex.app135356.wedgit.ListPickerDialog;
import com.pelmevex.app135356.wedgit.OptionDialog;
import com.pelmevex.app135356.wedgit.dialog.ConfirmPayDialog;
import com.pelmevex.app135356.wedgit.dialog.PickerDialog;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.photo.CameraConfig;
import com.qianfanyun.base.business.photo.OnResultCallbackListener;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.event.pai.PaiFriendRefreshEvent;
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.MakeFriendsData.ListOptionsEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData.OptionsEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData.UserInfo;
import com.qianfanyun.base.entity.my.MakeFriendsData.UserInfoStatus;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.CameraModeUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.FileUtils;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.MeetRequestHelper;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadUtils;
import com.wangjing.utilslibrary.UrlUtils;
import com.wangjing.utilslibrary.ViewUtil;
import com.wangjing.utilslibrary.video.VideoUtils;

import network.ApiClient;

import imageutil.GifUtils;
import imageutil.ImageUrlUtils;
import imageutil.QualityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Request;

import retrofit2.Call;

import events.MeetInfoUpdateEvent;
import events.PersonInfoUpdateEvent;
import events.ProfileUpdateEvent;

import log.Logger;

import config.AppConfig;

import pathconfig.PathConfig;

import callback.ApiCallback;
import callback.DownloadCallback;

import session.UserSession;

import db.HistoryManager;

import cache.DiskCache;

import compress.ImageCompressor;

import dateutil.DateUtils;

import prefs.SpUtils;

import avatarevent.AvatarChangedEvent;
import avatarevent.AvatarUploadEvent;

import event.OptionSelectedEvent;

import custom.CustomDialog;
import dialog.DialogFactory;

@SuppressWarnings("ALL")
@SuppressLint("WrongConstant")
public class EditPersonInfoActivity extends BaseActivity implements MyItemTouchCallback.OnDragListener {
    public static final int REQUEST_CODE_OPEN_CAMERA = 1401;

    @BindView(R.id.rl_root)
    RelativeLayout rootView;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;//该处展示图片/头像
    @BindView(R.id.img_head)
    ImageView img_head;//交友头像
    /**
     * Review badge for the recorded voice clip: loadUserInfo shows a failed or pending icon from
     * the audio status and hides it otherwise, and event type 15 hides it when the clip is
     * deleted.
     */
    @BindView(R.id.iv_video_status)
    ImageView iv_video_status;
    /**
     * Review badge for the declaration text, driven by declaration_status in loadUserInfo the same
     * way as the audio badge.
     */
    @BindView(R.id.iv_dec_status)
    ImageView iv_dec_status;
    @BindView(R.id.tv_name)
    TextView tv_name;//昵称
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;//星座

    @BindView(R.id.tv_gender)
    TextView tv_gender;//性别

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;//生日

    @BindView(R.id.tv_settlements)
    TextView tv_settlements;//定居

    @BindView(R.id.tv_stature)
    TextView tv_stature;//身高

    @BindView(R.id.tv_weight)
    TextView tv_weight;//体重

    @BindView(R.id.tv_education)
    TextView tv_education;//学历

    @BindView(R.id.tv_profession)
    TextView tv_profession;//职业

    @BindView(R.id.tv_income)
    TextView tv_income;//收入

    @BindView(R.id.tv_addr)
    TextView tv_addr;//房子

    @BindView(R.id.tv_car)
    TextView tv_car;//车子

    @BindView(R.id.tv_feeling)
    TextView tv_feeling;//感情状态

    @BindView(R.id.tv_hope)
    TextView tv_hope;//想交的朋友

    /**
     * Shows the current declaration; its text is handed to DeclarationActivity, and event type 10
     * replaces it.
     */
    @BindView(R.id.tv_description_content)
    TextView tv_description_content;
    /**
     * Entry to the tag screen; loadUserInfo and onResume show it while fewer than ten tags exist
     * and hide it once ten or more do.
     */
    @BindView(R.id.tv_label)
    TextView tv_label;

    /**
     * Tag chips laid out by AutoLineFeedLayoutManager; at most the first ten tags are handed to
     * tagsAdapter.
     */
    @BindView(R.id.lab_tags)
    RecyclerView lab_tags;
    @BindView(R.id.tv_preview_ablum)
    TextView tvPreview;

    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_settlements)
    RelativeLayout rl_settlements;
    @BindView(R.id.rl_stature)
    RelativeLayout rl_stature;
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;
    @BindView(R.id.rl_education)
    RelativeLayout rl_education;
    @BindView(R.id.rl_profession)
    RelativeLayout rl_profession;
    @BindView(R.id.rl_income)
    RelativeLayout rl_income;
    @BindView(R.id.rl_addr)
    RelativeLayout rl_addr;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.rl_feeling)
    RelativeLayout rl_feeling;
    @BindView(R.id.rl_hope)
    RelativeLayout rl_hope;
    @BindView(R.id.rl_declaration)
    RelativeLayout rl_declaration;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;//保存按钮
    /**
     * Header prompt row: loadUserInfo and handler message 4 show it only when open_meet_app is 0
     * and photos exist, and event type 14 or deleting the last photo hides it.
     */
    @BindView(R.id.ll_set_header)
    LinearLayout ll_set_header;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    //交友内页择偶条件
    @BindView(R.id.rl_friends_age)
    RelativeLayout rl_friends_age;
    @BindView(R.id.rl_friends_height)
    RelativeLayout rl_friends_height;
    @BindView(R.id.rl_income_friends)
    RelativeLayout rl_income_friends;
    @BindView(R.id.tv_fage)
    TextView tv_fage;
    @BindView(R.id.tv_fheight)
    TextView tv_fheight;
    @BindView(R.id.tv_fincome)
    TextView tv_fincome;
    /**
     * Free-text remark; its TextWatcher copies every change into originalInfo, so typing here
     * alone makes hasUnsavedChanges report a change.
     */
    @BindView(R.id.tv_bakinfo)
    EditText tv_bakinfo;
    /**
     * Scrolled fully down by the keyboard watcher each time the soft keyboard appears.
     */
    @BindView(R.id.sv_con)
    ScrollView scrollView;
    //返回按钮
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tv_check_text)
    TextView tv_check_text;
    @BindView(R.id.fl_sync_avatar)
    FrameLayout fl_sync_avatar;
    /**
     * The visibility of this check mark is the on/off state of the avatar sync toggle; onClick
     * reads it to decide which way to flip.
     */
    @BindView(R.id.iv_sync_select)
    ImageView iv_sync_select;
    @BindView(R.id.iv_sync_unselect)
    ImageView iv_sync_unselect;
    /**
     * Besides its rounded stroke, its measured width is the full length of the profile completion
     * bar that animatePercent draws.
     */
    @BindView(R.id.rl_photo_tips)
    FrameLayout rl_photo_tips;
    @BindView(R.id.tv_value_profile_percent)
    TextView tv_value_profile_percent;
    /**
     * Its width is animated from 0 to the completion share of rl_photo_tips' width.
     */
    @BindView(R.id.view_percent)
    View view_percent;
    public boolean photoChanged = false;
    /**
     * Sentinel url of the add-photo tile in photoList; code that counts or uploads real photos
     * skips any entry with this url, and some checks compare against the same literal "ADD".
     */
    public static final String CONST_ADD = "ADD";
    /**
     * Chip backgrounds are picked by tag index modulo 4, so tag 5 gets the entry at index 1;
     * labelColors below is indexed the same way, so each chip's text color matches its background.
     */
    public static final int[] labelIcons = new int[]{
            R.drawable.label_selected_fffa9a9,
            R.drawable.label_selected_15bfff,
            R.drawable.label_selected_50d165,
            R.drawable.label_selected_ff961b
    };//标签背景图片数组
    public static final int[] labelColors = new int[]{
            R.color.color_ffa9a9,
            R.color.color_15bfff,
            R.color.color_50d165,
            R.color.color_ff961b
    };//标签文字颜色数组
    /**
     * Sends the profile in saveEdits; both request helpers are created with 0 in initView.
     */
    public MeetRequestHelper<PhotoBackEntity> uploadRequest;//上传相册请求
    /**
     * Sends the synced avatar once a successful file upload arrives through AvatarUploadEvent.
     */
    public MeetRequestHelper<ResultUploadAvatarEntity> avatarRequest;//上传头像请求

    /**
     * Recreated on each open by showOptionPicker; the choice comes back as an OptionSelectedEvent
     * whose type is the mode number passed in.
     */
    public OptionDialog optionPicker;//选择器
    /**
     * Recreated on each open by showArrayPicker for the height and weight lists.
     */
    public ListPickerDialog arrayPicker;
    public PhotosAdapter photosAdapter;
    public PickerDialog pickerDialog;
    /**
     * Working copy of the profile: picker results, events and the remark watcher all write here,
     * and saveEdits submits this object.
     */
    public EditInfoEntity originalInfo;
    /**
     * Photo list from the server, replaced by the list carried by event type 13.
     */
    public List<PhotoInfoEntity> albumPhotos;
    /**
     * Server profile from loadUserInfo; it is null until that call succeeds, and click handlers
     * that read open_meet_app assume the load has finished.
     */
    public MakeFriendsData friendsData;
    /**
     * Baseline snapshot filled by copyEditInfo after loading; hasUnsavedChanges and saveEdits
     * compare originalInfo against it.
     */
    public EditInfoEntity editedInfo;
    /**
     * Backing list of PhotosAdapter (the same list object is passed to its constructor), so every
     * change must be followed by a notify call. It holds the ADD tile at index 0 when there is
     * room, plus server photos and newly picked local files.
     */
    public List<PhotoInfoEntity> photoList;
    /**
     * Comma-separated ids of deleted server photos, each followed by a comma, so deleting ids 12
     * and 15 gives "12,15,"; the whole string is copied into photo_del_ids on each deletion.
     */
    public StringBuilder deletedPhotoIds;
    public UserDataEntity userData;
    /**
     * These arrays are loaded from resources in initView; the pickers read the resources by id
     * themselves.
     */
    public String[] statureOptions;
    public String[] weightOptions;
    public String[] educationOptions;
    public String[] professionOptions;
    public String[] incomeOptions;
    public String[] houseOptions;
    public String[] carOptions;
    public String[] feelingOptions;
    public int listMode = 1;
    public String selectedPath;
    public ProgressDialog loadingDialog;
    public boolean clickedAddPhoto = false;
    /**
     * A deep link sets it from the "entertype" query value, or 2 when that is absent; a normal
     * launch takes the "type" extra, or 0. After a save only the values 1, 2 and 3 close the
     * screen.
     */
    public int enterType;//判断从哪里进入的
    /**
     * Path of the last local .mp4 in photoList, found in saveEdits; when set, the share offer
     * carries that one video instead of images.
     */
    public String videoPath = null;
    /**
     * First frame written by extractVideoFirstFrame, deleted once the avatar upload succeeds.
     */
    public String firstFramePath;
    /**
     * When true, saveEdits posts a PaiFriendRefreshEvent after a successful save and clears the
     * flag, so the event fires once.
     */
    public boolean needRefresh;
    /**
     * Photos that may become the dating avatar: status neither 0 nor 2, no video url and not a
     * local video; rebuilt on each load.
     */
    public List<PhotoInfoEntity> approvedPhotos = new ArrayList<>();
    /**
     * Server visibility flags for optional rows, applied by applyStatusVisibility, where 1 means
     * show.
     */
    public UserInfoStatus userInfoStatus;
    /**
     * Picker options keyed by their list_options name, such as "gender", "education" or
     * "want_age"; loadUserInfo maps display names to numeric values with it, and onClick feeds
     * each list to a picker.
     */
    public Map<String, List<OptionsEntity>> optionsMap = new HashMap<>();
    /**
     * Set on load to 24 for dating VIP users and 12 otherwise, and raised to 24 by
     * RewardSuccessEvent; the add tile compares it with the current photo count.
     */
    public int maxPhotoCount = 24;
    /**
     * Last returned photo that has a video url, used to build the video share entry.
     */
    public PhotoBackData firstVideoPhoto;
    public TagsAdapter tagsAdapter;
    public List<String> nicknameRecommend;
    /**
     * Suffix that replaces ".mp4" in a local file name to form the compressed video name matched
     * in handler message 3.
     */
    public String compressSuffix;
    /**
     * 1 when the first photo should replace the account avatar on save, else 0; onClick mirrors it
     * into originalInfo.
     */
    public int syncAvatar;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so every branch below touches views on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Message 1 is the upload wait loop: checkPhotosUploaded posts it again whenever an
            // upload is still missing, so the check repeats on each pass of the message queue
            // until every photo has a key.
            if (msg.what == 1) {
                //检查照片是否上传完成
                checkPhotosUploaded();
            } else if (msg.what == 2) {

            } else if (msg.what == 3) {//处理压缩视频的压缩视频
                // Message 3 carries a compressed video's path and file name in its bundle; the
                // matching local photo gets the new path and the video's real width and height.
                String compressPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                String compressName = msg.getData().getString("COMPRESS_VIDEO_NAME");
                int isoPhotoPosition = -1;
                for (int j = 0; j < photoList.size(); j++) {
                    PhotoInfoEntity photo = photoList.get(j);
                    String url = photo.getUrl();
                    String loaclUrl = photo.getLoaclUrl();
                    // Only newly added local items (type 0) that are not the ADD tile are
                    // candidates; loadUserInfo sets server photos to type 1.
                    if (photo.getType() == 0 && !CONST_ADD.equals(url)) {
                        // The local file name with ".mp4" replaced by compressSuffix must equal
                        // the compressed name; if compressSuffix were "_s.mp4", "clip.mp4" would
                        // become "clip_s.mp4".
                        String photoName = loaclUrl.substring((loaclUrl.lastIndexOf("/") + 1)).replace(".mp4", compressSuffix);
                        if (photoName.equals(compressName)) {
                            photo.setLoaclUrl(compressPath);
                            Pair<Integer, Integer> whPair = VideoUtils.getVideoSize(compressPath);
                            photo.setWidth(whPair.first);
                            photo.setHeight(whPair.second);
                            isoPhotoPosition = j;
                            break;
                        }
                    }
                }
                // Only the changed row is redrawn; with no match nothing is redrawn.
                if (isoPhotoPosition != -1) {
                    photosAdapter.notifyItemChanged(isoPhotoPosition);
                }
            } else if (msg.what == 4) {
                // Message 4 follows addPhotosFromPaths. With the ADD tile at index 0 and 24 photos
                // the list has 25 entries, so the entry at index 0 is dropped to keep the strip at
                // 24 items.
                if (photoList.size() > 24) {
                    photoList.remove(0);
                }
                // Newly added photos bring back the header prompt only when open_meet_app is 0.
                if (friendsData.getOpen_meet_app() == 0) {
                    ll_set_header.setVisibility(View.VISIBLE);
                }
                photosAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Files handed to PaiPublishActivity when the user accepts the share offer after saving;
     * rebuilt on each successful save.
     */
    public List<FileEntity> selectedFiles;

    //显示生日选择器
    private void showDatePickerDialog(DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
        // The picker cannot go past today. Dismissing re-enables rl_birthday, which
        // showBirthdayDialog disables so that a second picker cannot open on top.
        DatePickerDialog dialog = new DatePickerDialog(mContext, listener, year, month, day);
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                rl_birthday.setClickable(true);
            }
        });
        dialog.show();
    }

    //显示生日选择器
    private void showBirthdayPicker(DatePickerDialog.OnDateSetListener listener) {
        // The picker starts on the shown birthday, read by fixed positions: year at 0-4, month at
        // 5-7 and day at 8-10, so "1995/06/12" opens on year 1995, month index 5 and day 12.
        String existingDateString = tv_birthday.getText().toString();
        try {
            // Text from the first "T" onward is dropped, and empty text falls back to today
            // formatted as yyyy-MM-dd, whose digits sit at the same positions.
            String dateText = trimDateString(existingDateString);
            if (TextUtils.isEmpty(dateText)) {
                dateText = formatDate(new Date());
            }
            String yearString;
            // The placeholder "请选择" has only three characters, so substring(0, 4) throws, and the
            // picker falls back to today's date in yyyy/MM/dd form.
            try {
                yearString = dateText.substring(0, 4);
            } catch (Exception e) {
                dateText = DateUtils.formatNow("yyyy/MM/dd");
                yearString = dateText.substring(0, 4);
            }
            int year;
            // A year of 1970 is treated as no real birthday, so the picker opens 23 years before
            // the current year.
            if (yearString.equals("1970")) { //如果没有原生日值，默认年份为当前年份减23
                yearString = DateUtils.getCurrentYear() - 23 + "";
            }
            year = Integer.parseInt(yearString);
            int month = Integer.parseInt(dateText.substring(5, 7)) - 1; //月份从0开始，需要减1
            int day = Integer.parseInt(dateText.substring(8, 10));
            showDatePickerDialog(listener, year, month, day);
        } catch (Exception e) {
            // No dialog was shown, so no dismiss listener will run; the row has to be made
            // clickable again here.
            rl_birthday.setClickable(true);
        }
    }

    /**
     * Formats as yyyy-MM-dd, which keeps month and day at positions 5-7 and 8-10 as
     * showBirthdayPicker expects; returns an empty string if formatting throws.
     */
    private static String formatDate(Date date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Cuts a date-time string at its first "T", so "1990-01-02T08:00" becomes "1990-01-02"; text
     * without "T" is returned unchanged.
     */
    private static String trimDateString(String dateString) {
        String result = dateString;
        try {
            if (dateString.contains("T")) {
                result = dateString.substring(0, dateString.indexOf("T"));
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Returns true when the working copy originalInfo differs from the baseline editedInfo in any
     * field checked below. It also replaces null declaration, nickname, habitation and remark with
     * "" on both objects as a side effect. It reads photoList.get(0), so photoList must not be
     * empty.
     */
    public final boolean hasUnsavedChanges() {
        boolean haveChange = false;
        List<PhotoInfoEntity> editingPhotos = editedInfo.getPhotos();
        List<PhotoInfoEntity> originalPhotos = originalInfo.getPhotos();
        // The ADD tile is left out of the count, so ADD plus 4 photos gives 4 real photos.
        boolean hasIncludedAddButton = "ADD".equals(photoList.get(0).getUrl());
        int realPhotosSize = hasIncludedAddButton ? (photoList.size() - 1) : photoList.size();
        // Photos differ when the baseline count, the working count or the real photo count
        // disagree; a baseline of 3, a working list of 3 and a strip of ADD plus 4 counts as
        // changed. With equal counts the ids are compared in order, so reordering photos with
        // different ids also counts.
        if (editingPhotos.size() != originalPhotos.size() ||
                editingPhotos.size() != realPhotosSize) {
            haveChange = true;
        } else {
            for (int i = 0; i < editingPhotos.size(); i++) {
                PhotoInfoEntity editingPhoto = editingPhotos.get(i);
                PhotoInfoEntity originalPhoto = originalPhotos.get(i);
                if (editingPhoto.getId() != originalPhoto.getId()) {
                    haveChange = true;
                    break;
                }
            }
        }
        //校验心情
        if (originalInfo.getDeclaration() == null) {
            // Null and empty declarations compare equal once both sides are normalized.
            originalInfo.setDeclaration("");
        }
        if (editedInfo.getDeclaration() == null) {
            editedInfo.setDeclaration("");
        }
        if (!originalInfo.getDeclaration().equals(editedInfo.getDeclaration())) {
            haveChange = true;
        }

        //校验生日
        if (!StringUtils.isEmpty(tv_birthday.getText().toString())) {
            // The displayed birthday, not originalInfo's, is converted to a timestamp and compared
            // with the baseline; an empty conversion becomes 0, and the placeholder text also goes
            // through this conversion.
            String birthdayServerStr = DateUtils.birthdayToStamp(tv_birthday.getText().toString());
            if (StringUtils.isEmpty(birthdayServerStr)) {
                birthdayServerStr = "0";
            }
            if (editedInfo.getBirthday() != Double.valueOf(birthdayServerStr)) {
                haveChange = true;
            }
        }
        //校验录音
        if (editedInfo.getAudio() != null) {
            // Audio compares only urls. A missing working clip with a baseline clip counts as
            // changed; a working clip with no baseline clip does not.
            String audioUrlNew = editedInfo.getAudio().getUrl();
            if (originalInfo.getAudio() != null) {
                String audioUrlOld = originalInfo.getAudio().getUrl();
                if (!audioUrlNew.equals(audioUrlOld)) {
                    haveChange = true;
                }
            }
        } else {
            if (originalInfo.getAudio() != null) {
                haveChange = true;
            }
        }
        //校验交友头像
        if (editedInfo.getMeet_avatar() != null) {
            // Same rule as audio: the meet avatar counts as changed when the working value is
            // missing and the baseline has one, or when both exist and differ.
            String agvatarUrlNew = editedInfo.getMeet_avatar();
            if (originalInfo.getMeet_avatar() != null) {
                String avatarUrlOld = originalInfo.getMeet_avatar();
                if (!agvatarUrlNew.equals(avatarUrlOld)) {
                    haveChange = true;
                }
            }
        } else {
            if (originalInfo.getMeet_avatar() != null) {
                haveChange = true;
            }
        }

        //校验昵称
        if (originalInfo.getNickname() == null) {
            originalInfo.setNickname("");
        }
        if (editedInfo.getNickname() == null) {
            editedInfo.setNickname("");
        }
        if (!originalInfo.getNickname().equals(editedInfo.getNickname())) {
            haveChange = true;
        }

        //校验性别
        if (originalInfo.getGender() != editedInfo.getGender()) {
            // Gender and the other coded fields below compare numeric option values, not display
            // text.
            haveChange = true;
        }

        //校验定居
        if (originalInfo.getHabitation() == null) {
            originalInfo.setHabitation("");
        }
        if (editedInfo.getHabitation() == null) {
            editedInfo.setHabitation("");
        }
        if (!originalInfo.getHabitation().equals(editedInfo.getHabitation())) {
            haveChange = true;
        }
        //校验身高
        if (originalInfo.getHeight() != editedInfo.getHeight()) {
            haveChange = true;
        }
        //校验体重
        if (originalInfo.getWeight() != editedInfo.getWeight()) {
            haveChange = true;
        }
        //校验学历
        if (originalInfo.getEducation() != editedInfo.getEducation()) {
            haveChange = true;
        }
        //校验行业
        if (originalInfo.getJob() != editedInfo.getJob()) {
            haveChange = true;
        }
        //校验收入
        if (originalInfo.getIncome() != editedInfo.getIncome()) {
            haveChange = true;
        }
        //校验房子
        if (originalInfo.getHouse() != editedInfo.getHouse()) {
            haveChange = true;
        }
        //校验车子
        if (originalInfo.getCar() != editedInfo.getCar()) {
            haveChange = true;
        }
        //校验感情状态
        if (originalInfo.getMarital_status() != editedInfo.getMarital_status()) {
            haveChange = true;
        }
        //校验隐私状态
        if (originalInfo.getPrivacy_status() != editedInfo.getPrivacy_status()) {
            haveChange = true;
        }
        //基础资料有没有改动
        if (originalInfo.isBasicModify()) {
            // The basic-info modification flag on the working copy is enough on its own to report
            // a change.
            haveChange = true;
        }
        //校验择偶条件
        if (originalInfo.getWant_age() != editedInfo.getWant_age()) {
            haveChange = true;
        }
        if (originalInfo.getWant_height() != editedInfo.getWant_height()) {
            haveChange = true;
        }
        if (originalInfo.getWant_income() != editedInfo.getWant_income()) {
            haveChange = true;
        }
        //备注
        if (originalInfo.getRemark() == null) {
            originalInfo.setRemark("");
        }
        if (editedInfo.getRemark() == null) {
            editedInfo.setRemark("");
        }
        if (!originalInfo.getRemark().equals(editedInfo.getRemark())) {
            haveChange = true;
        }
        return haveChange;
    }

    //照片、生日、身高都已填写且有改动时保存按钮才可点击
    public final void updateSaveButtonState() {
        // photoList.size() > 1 means at least one real photo next to the ADD tile; "请选择" is the
        // placeholder that loadUserInfo puts into an empty field.
        String birthday = tv_birthday.getText().toString();
        String stature = tv_stature.getText().toString();
        if (photoList.size() > 1 && !"请选择".equals(birthday) && !"请选择".equals(stature)) {
            if (hasUnsavedChanges()) {
                ll_save.setClickable(true);
            } else {
                ll_save.setClickable(false);
            }
        } else {
            ll_save.setClickable(false);
        }
    }

    /**
     * Loads the option arrays, reads how the screen was opened, creates empty working and baseline
     * objects, and binds the photo strip and tag list; it must run after ButterKnife.bind because
     * it uses bound views.
     */
    private void initView() {
        Resources res = mContext.getResources();
        statureOptions = res.getStringArray(R.array.stature);
        weightOptions = res.getStringArray(R.array.weight);
        educationOptions = res.getStringArray(R.array.education);
        professionOptions = res.getStringArray(R.array.profession);
        incomeOptions = res.getStringArray(R.array.income);
        houseOptions = res.getStringArray(R.array.house);
        carOptions = res.getStringArray(R.array.car);
        feelingOptions = res.getStringArray(R.array.feeling);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A deep link is recognized by the VIEW action and read from its query parameters;
                // otherwise the launching intent's extras are used.
                if ("android.intent.action.VIEW".equals(intent.getAction())) {
                    Uri url = getIntent().getData();
                    if (url != null) {
                        String pageTypeStr = url.getQueryParameter("entertype");
                        // A deep link refreshes the friend feed after saving unless "refresh" is
                        // given as false, while a normal launch does so only when the extra is
                        // true.
                        needRefresh = url.getBooleanQueryParameter("refresh", true);
                        if (!TextUtils.isEmpty(pageTypeStr)) {
                            enterType = Integer.parseInt(pageTypeStr);
                        } else {
                            enterType = 2;
                        }
                    }
                } else {
                    // A non-numeric "entertype" makes parseInt throw, and the catch leaves
                    // enterType at its default 0.
                    enterType = intent.getIntExtra("type", 0);
                    needRefresh = intent.getBooleanExtra("refresh", false);
                }
            } catch (Exception e) {
            }
        }
        Logger.log("enterType-->" + enterType + "  isNeedToRefreshPaiFrend-->" + needRefresh);
        // Fresh objects on each call, so the load that follows starts from empty photo lists and a
        // zero birthday timestamp.
        deletedPhotoIds = new StringBuilder();
        pickerDialog = new PickerDialog(this);
        originalInfo = new EditInfoEntity();
        editedInfo = new EditInfoEntity();
        photoList = new ArrayList<>();
        // The ADD tile is inserted before the profile loads, so the strip shows the add button at
        // once.
        PhotoInfoEntity entity = new PhotoInfoEntity();
        entity.setUrl("ADD");
        photoList.add(0, entity);

        int width = getResources().getDisplayMetrics().widthPixels;
        // The adapter gets the screen width, the shared photoList and this activity's handler.
        photosAdapter = new PhotosAdapter(R.layout.item_photos, width, photoList, handler);
        rv_content.setAdapter(photosAdapter);
        // Horizontal, non-reversed photo strip.
        rv_content.setLayoutManager(new LinearLayoutManager(EditPersonInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));


        uploadRequest = new MeetRequestHelper<>(0);
        avatarRequest = new MeetRequestHelper<>(0);
        selectedFiles = new ArrayList<>();
        setUniversalTitle(tvTitle);
        // 6 dp corner radius with a light gray stroke.
        ViewUtil.setRoundStroke(rl_photo_tips, Color.parseColor("#E5E5E5"), DensityUtils.dp2px(mContext, 6.0f));
        tagsAdapter = new TagsAdapter(mContext);
        lab_tags.setAdapter(tagsAdapter);
        lab_tags.setLayoutManager(new AutoLineFeedLayoutManager());
    }

    /**
     * Resets the sync toggle to off and enables save, then reloads; loadUserInfo later replaces
     * the toggle state with the server's sync_avatar.
     */
    private void initUserInfo() {
        loadCurrentUser();
        syncAvatar = 0;
        iv_sync_select.setVisibility(View.GONE);
        tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        originalInfo.setSync_avatar(syncAvatar);
        ll_save.setClickable(true);
        loadUserInfo();
    }

    /**
     * Reads the session user, keeps it in userData as the fallback for gender and birthday, and
     * shows its birthday and constellation; it runs again on UpdateUserInfoEvent.
     */
    public final void loadCurrentUser() {
        UserDataEntity entity = userData = UserSession.getInstance().getUserData();
        tv_birthday.setText(entity.getBirthday());
        tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or every bound field stays null.
        setContentView(R.layout.activity_edit_person_info);
        setSlideBack();
        ButterKnife.bind(this);
        // Guards against registering twice on the shared bus; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (mLoadingView != null) {
            mLoadingView.showLoading(true);
        }
        // Blocking spinner shown for the whole save; back and outside taps cannot close it, so
        // every save path has to dismiss it.
        loadingDialog = DialogFactory.createProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("资料上传中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // initView has to run before setListener, whose handlers read the photoList and views that
        // initView prepares.
        initView();
        setListener();
        if (!UserSession.getInstance().isLogin()) {
            // Without a login the failed view shows code 1122, and tapping it opens LoginActivity;
            // onResume reloads once a login exists.
            mLoadingView.showFailed(1122);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            initUserInfo();
        }
    }

    private void setListener() {
        // Only a tap on the ADD tile does anything here; it opens the photo and video picker.
        RecyclerView content = rv_content;
        rv_content.addOnItemTouchListener(new OnRecyclerItemClickListener(content) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                PhotoInfoEntity entity = photoList.get(vh.getLayoutPosition());
                String url = entity.getUrl();
                if (CONST_ADD.equals(url)) {
                    clickedAddPhoto = false;//重置该变量
                    // Count of real photos, assuming the ADD tile is present. With maxPhotoCount
                    // 12 and 5 photos, up to 7 more may be picked; at 12 photos the pay dialog
                    // opens instead.
                    int size = photoList.size() - 1;
                    if ((maxPhotoCount - size) == 0) {
                        // The dialog's callback opens PayMakeFriendsActivity.
                        new ConfirmPayDialog(mContext, 0, "", new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer pack) {
                                Intent intent = new Intent(mContext, PayMakeFriendsActivity.class);
                                startActivity(intent);
                                return null;
                            }
                        }).show();
                    } else {
                        // Camera mode 0 is passed unless the FRIEND camera mode is enabled, in
                        // which case -1 is passed.
                        int cameraUseModeCodeCode = 0;
                        if (CameraModeUtil.isModeEnabled(CameraConfig.CAMERA_USE_MODE.FRIEND)) {
                            cameraUseModeCodeCode = -1;
                        }
                        PictureSelector.create()
                                .setCameraMode(cameraUseModeCodeCode)
                                .setMaxSelectNum(maxPhotoCount - size)
                                .setEnableOriginal(false)
                                .setTakeTitle("交友拍摄照片/录制视频")
                                .setRecordTitle("交友录制视频")
                                .setSelectTitle("交友发布图片/视频")
                                .forResult(new OnResultCallbackListener() {
                                    @Override
                                    public void onResult(List<FileEntity> files) {
                                        // Results are handled 500 ms later on the main thread; a
                                        // video selection keeps only the first file, while a photo
                                        // selection keeps every path in order.
                                        ThreadUtils.MainThread.getInstance().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (files.size() > 0) {
                                                    if (files.get(0).getType() == 2) {//视频选择
                                                        List<String> videoPaths = new ArrayList<>();
                                                        videoPaths.add(files.get(0).getPath());
                                                        addPhotosFromPaths(videoPaths, true);
                                                    } else {//照片选择
                                                        List<String> photoPaths = new ArrayList<>();
                                                        for (FileEntity i : files) {
                                                            photoPaths.add(i.getPath());
                                                        }
                                                        addPhotosFromPaths(photoPaths, false);
                                                    }
                                                }
                                            }
                                        }, 500L);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        // Only the show event matters; it brings the bottom of the form into view.
        new SoftKeyboardWatcher(this).listener = new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShow() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }

            @Override
            public void onKeyboardHide() {

            }
        };
        tv_bakinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes to the working copy, the object that saveEdits submits.
                originalInfo.setRemark(editable.toString());
            }
        });
    }

    /**
     * Fetches the dating profile for the current uid and fills photos, avatar, name, review
     * badges, every picker field and the tags, then copies the baseline. Any exception inside the
     * success handler ends in the failed view, whose retry calls this method again.
     */
    public final void loadUserInfo() {
        ApiClient.getInstance().create(UserService.class)
                .userJiaoyouInfo(UserSession.getInstance().getUid())
                .enqueue(new ApiCallback<BaseEntity<MakeFriendsData>>() {
                    @Override
                    public void onSuc(BaseEntity<MakeFriendsData> data) {
                        // The loading view is dismissed before parsing, so a failure below has to
                        // bring it back through showFailed.
                        mLoadingView.dismissLoadingView();
                        try {
                            if (data.getRet() == 0) {
                                PhotoInfoEntity entity;
                                // Clears everything, including the ADD tile from initView; one of
                                // the branches below puts it back.
                                photoList.clear();
                                friendsData = data.getData();
                                nicknameRecommend = friendsData.getNickname_recommend();
                                userInfoStatus = friendsData.getList_visible();
                                // Only is_meet_vip 1 unlocks 24 photos.
                                if (friendsData.getIs_meet_vip() == 1) {
                                    maxPhotoCount = 24;
                                } else {
                                    maxPhotoCount = 12;
                                }
                                // The label is capped at "100%" while animatePercent receives the
                                // raw value; a missing percentage shows "0%".
                                if (friendsData.getProfile_percent() != null) {
                                    int percent = friendsData.getProfile_percent().getPercent_int();
                                    if (percent < 100) {
                                        tv_value_profile_percent.setText(percent + "%");
                                    } else {
                                        tv_value_profile_percent.setText("100%");
                                    }
                                    animatePercent(percent);
                                } else {
                                    tv_value_profile_percent.setText("0%");
                                }

                                // With open_meet_app 1 the dating nickname and avatar are shown
                                // and the header prompt hidden; otherwise the account avatar and
                                // username are shown.
                                if (friendsData.getOpen_meet_app() == 1) {
                                    if (!TextUtils.isEmpty(friendsData.getNickname())) {
                                        tv_name.setText(friendsData.getNickname());
                                    }
                                    if (!TextUtils.isEmpty(friendsData.getMeet_avatar())) {
                                        ImageLoader.INSTANCE.load(img_head, friendsData.getMeet_avatar());
                                    }
                                    ll_set_header.setVisibility(View.GONE);
                                } else {
                                    if (!StringUtils.isEmpty(userData.getAvatar())) {
                                        ImageLoader.INSTANCE.load(img_head, "" + userData.getAvatar());
                                    }
                                    tv_name.setText(userData.getUsername());
                                }

                                List<PhotoInfoEntity> temp = friendsData.getPhotos();
                                if (temp != null && temp.size() > 0) {
                                    albumPhotos = temp;
                                    photoList.addAll(albumPhotos);
                                    if (friendsData.getOpen_meet_app() == 0) {
                                        ll_set_header.setVisibility(View.VISIBLE);
                                    }
                                    // approvedPhotos is rebuilt from scratch, so repeated loads do
                                    // not duplicate entries.
                                    approvedPhotos.clear();
                                    for (int i = 0; i < photoList.size(); i++) {
                                        entity = photoList.get(i);
                                        int tempStatus = entity.getStatus();
                                        if (tempStatus != 0 && tempStatus != 2 && StringUtils.isEmpty(entity.getVideo_url())) {
                                            if (!entity.isLocalVideo()) {
                                                approvedPhotos.add(entity);
                                            }
                                        }
                                        // Urls that fail the validity check are passed through
                                        // ImageUrlUtils.formatUrl, while big urls are formatted
                                        // only when they pass it.
                                        if (!UrlUtils.Companion.isValid(entity.getUrl())) {
                                            entity.setUrl(ImageUrlUtils.formatUrl(entity.getUrl()));
                                        }
                                        if (UrlUtils.Companion.isValid(entity.getBig_url())) {
                                            entity.setBig_url(ImageUrlUtils.formatUrl(entity.getBig_url()));
                                        }

                                        // Type 1 marks a server photo, as opposed to type 0 for
                                        // local picks; sort is 1-based in list order, so the third
                                        // photo gets 3.
                                        entity.setType(1);
                                        entity.setSort(i + 1);
                                        // The working copy holds the same objects as photoList, so
                                        // later changes to an entry show in both; copyEditInfo
                                        // builds separate objects for the baseline.
                                        originalInfo.getPhotos().add(entity);
                                    }
                                    // The ADD tile is re-added whenever the server returns fewer
                                    // than 24 photos, regardless of maxPhotoCount; with 12 photos
                                    // and a limit of 12 the tile stays, and tapping it opens the
                                    // pay dialog.
                                    if (temp.size() < 24) {
                                        PhotoInfoEntity tempEntity = new PhotoInfoEntity();
                                        tempEntity.setUrl("ADD");
                                        photoList.add(0, tempEntity);
                                    }
                                    photosAdapter.notifyDataSetChanged();

                                } else {
                                    // No photos: the strip holds only the ADD tile, and the header
                                    // prompt is hidden.
                                    PhotoInfoEntity empty = new PhotoInfoEntity();
                                    empty.setUrl("ADD");
                                    photoList.add(0, empty);
                                    ll_set_header.setVisibility(View.GONE);
                                    photosAdapter.notifyDataSetChanged();
                                }
                                //同步至交友
                                if (friendsData.getSync_avatar() == 0) {//不同步
                                    // Server sync_avatar 0 or 1 sets the toggle; any other value
                                    // leaves the toggle as it was, though the server value is
                                    // still copied into the working copy below.
                                    syncAvatar = 0;
                                    iv_sync_select.setVisibility(View.GONE);
                                    tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                                } else if (friendsData.getSync_avatar() == 1) {//同步
                                    syncAvatar = 1;
                                    iv_sync_select.setVisibility(View.VISIBLE);
                                    tv_check_text.setTextColor(getResources().getColor(R.color.color_ff889b));

                                }
                                originalInfo.setSync_avatar(friendsData.getSync_avatar());
                                //解析list
                                UserInfo list = friendsData.getList();
                                //获取录音信息
                                if (friendsData.getAudio() != null) {
                                    // When the server sends no audio, originalInfo keeps its
                                    // default audio value.
                                    originalInfo.setAudio(friendsData.getAudio());
                                    int status = friendsData.getAudio().getStatus();
                                    if (status == 2) {//审核没通过
                                        iv_video_status.setVisibility(View.VISIBLE);
                                        iv_video_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                                    } else if (status == 0) {// 待审核
                                        iv_video_status.setVisibility(View.VISIBLE);
                                        iv_video_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                                    } else {//通过
                                        iv_video_status.setVisibility(View.GONE);
                                    }
                                }
                                //获取心情
                                originalInfo.setDeclaration(friendsData.getDeclaration());
                                tv_description_content.setText(friendsData.getDeclaration());

                                if (friendsData.getDeclaration_status() == 2) {//审核没通过
                                    iv_dec_status.setVisibility(View.VISIBLE);
                                    iv_dec_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                                } else if (friendsData.getDeclaration_status() == 0) {// 待审核
                                    iv_dec_status.setVisibility(View.VISIBLE);
                                    iv_dec_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                                } else {//通过
                                    iv_dec_status.setVisibility(View.GONE);
                                }

                                //解析list_options
                                List<ListOptionsEntity> listOptionsEntityList = friendsData.getList_options();
                                // A later entry with the same name replaces an earlier one in the
                                // map.
                                for (ListOptionsEntity i : listOptionsEntityList) {
                                    optionsMap.put(i.getName(), i.getOptions());
                                }

                                //赋值
                                if (StringUtils.isEmpty(list.getGender())) {
                                    // Falls back to the account gender when the dating profile has
                                    // none.
                                    tv_gender.setText(userData.getGender());
                                } else {
                                    tv_gender.setText(list.getGender());
                                }
                                // The shown gender must exactly match a "gender" option name;
                                // otherwise gender becomes -1 and the text is cleared, which
                                // validateAndSave rejects.
                                boolean flag = false;
                                List<OptionsEntity> genderOptions = optionsMap.get("gender");
                                for (OptionsEntity i : genderOptions) {
                                    if (tv_gender.getText().equals(i.getName())) {
                                        flag = true;
                                        originalInfo.setGender(Integer.valueOf(i.getVal()));
                                    }
                                }
                                if (!flag) {
                                    originalInfo.setGender(-1);
                                    tv_gender.setText("");
                                }

                                // An empty birthday shows the placeholder and leaves the working
                                // timestamp at 0, which validateAndSave rejects.
                                if (StringUtils.isEmpty(list.getBirthday())) {
                                    tv_birthday.setText("请选择");
                                    tv_constellation.setText("");
                                } else {
                                    tv_birthday.setText(list.getBirthday());
                                    tv_constellation.setText(DateUtils.getConstellation(list.getBirthday()));
                                    originalInfo.setBirthday(Double.valueOf(DateUtils.birthdayToStamp(list.getBirthday())));
                                }

                                if (StringUtils.isEmpty(list.getHabitation())) {
                                    tv_settlements.setText("请选择");
                                } else {
                                    tv_settlements.setText(list.getHabitation());
                                    originalInfo.setHabitation(list.getHabitation());
                                }

                                if (StringUtils.isEmpty(list.getHeight())) {
                                    tv_stature.setText("请选择");
                                } else {
                                    tv_stature.setText(list.getHeight());
                                    // Height text is stripped to its number: "170CM" gives 170,
                                    // "150CM以下" gives 150 and "190CM以上" gives 190; text of any
                                    // other shape throws and falls into the catch below.
                                    String weightTmp = list.getHeight();
                                    String weightTmp1 = null;
                                    if (!StringUtils.isEmpty(weightTmp)) {
                                        if (weightTmp.contains("以下")) {
                                            weightTmp1 = weightTmp.replace("CM以下", "");
                                        } else if (weightTmp.contains("以上")) {
                                            weightTmp1 = weightTmp.replace("CM以上", "");
                                        } else {
                                            weightTmp1 = weightTmp.replace("CM", "");
                                        }
                                        originalInfo.setHeight(Integer.valueOf(weightTmp1));
                                    }
                                }

                                // Weight text is parsed the same way with "KG", so "55KG" gives
                                // 55.
                                if (StringUtils.isEmpty(list.getWeight())) {
                                    tv_weight.setText("请选择");
                                } else {
                                    tv_weight.setText(list.getWeight());
                                    String weightTmp = list.getWeight();
                                    String weightTmp1 = null;
                                    if (!StringUtils.isEmpty(weightTmp)) {
                                        if (weightTmp.contains("以下")) {
                                            weightTmp1 = weightTmp.replace("KG以下", "");
                                        } else if (weightTmp.contains("以上")) {
                                            weightTmp1 = weightTmp.replace("KG以上", "");
                                        } else {
                                            weightTmp1 = weightTmp.replace("KG", "");
                                        }

                                        originalInfo.setWeight(Integer.valueOf(weightTmp1));
                                    }
                                }


                                // Each coded field keeps its display text and stores the numeric
                                // val of the option whose name matches; with no match the working
                                // value is left unchanged.
                                if (StringUtils.isEmpty(list.getEducation())) {
                                    tv_education.setText("请选择");
                                } else {
                                    tv_education.setText(list.getEducation());
                                    String education = list.getEducation();
                                    List<OptionsEntity> entityEducation = optionsMap.get("education");
                                    for (OptionsEntity i : entityEducation) {
                                        if (education.equals(i.getName())) {
                                            originalInfo.setEducation(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                if (StringUtils.isEmpty(list.getJob())) {
                                    tv_profession.setText("请选择");
                                } else {
                                    tv_profession.setText(list.getJob());
                                    String job = list.getJob();
                                    List<OptionsEntity> entityJob = optionsMap.get("job");
                                    for (OptionsEntity i : entityJob) {
                                        if (job.equals(i.getName())) {
                                            originalInfo.setJob(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                if (StringUtils.isEmpty(list.getIncome())) {
                                    tv_income.setText("请选择");
                                } else {
                                    tv_income.setText(list.getIncome());
                                    String income = list.getIncome();
                                    List<OptionsEntity> entityIncome = optionsMap.get("income");
                                    for (OptionsEntity i : entityIncome) {
                                        if (income.equals(i.getName())) {
                                            originalInfo.setIncome(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                if (StringUtils.isEmpty(list.getHouse())) {
                                    tv_addr.setText("请选择");
                                } else {
                                    tv_addr.setText(list.getHouse());
                                    String house = list.getHouse();
                                    List<OptionsEntity> entityHouse = optionsMap.get("house");
                                    for (OptionsEntity i : entityHouse) {
                                        if (house.equals(i.getName())) {
                                            originalInfo.setHouse(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                if (StringUtils.isEmpty(list.getCar())) {
                                    tv_car.setText("请选择");
                                } else {
                                    tv_car.setText(list.getCar());
                                    String car = list.getCar();
                                    List<OptionsEntity> entityCar = optionsMap.get("car");
                                    for (OptionsEntity i : entityCar) {
                                        if (car.equals(i.getName())) {
                                            originalInfo.setCar(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                if (StringUtils.isEmpty(list.getMarital_status())) {
                                    tv_feeling.setText("请选择");
                                } else {
                                    tv_feeling.setText(list.getMarital_status());
                                    String marital_status = list.getMarital_status();
                                    List<OptionsEntity> entityMarital_Status = optionsMap.get("marital_status");
                                    for (OptionsEntity i : entityMarital_Status) {
                                        if (marital_status.equals(i.getName())) {
                                            originalInfo.setMarital_status(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                if (StringUtils.isEmpty(list.getWant_gender())) {
                                    tv_hope.setText("请选择");
                                } else {
                                    tv_hope.setText(list.getWant_gender());
                                    String want_gender = list.getWant_gender();
                                    List<OptionsEntity> entityWant_gender = optionsMap.get("want_gender");
                                    for (OptionsEntity i : entityWant_gender) {
                                        if (want_gender.equals(i.getName())) {
                                            originalInfo.setWant_gender(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                // The working copy shares the app-wide tag list, which the tag
                                // screen also uses.
                                originalInfo.setTags(MyApplication.mTags);
                                if (friendsData.getTags() != null && friendsData.getTags().size() > 0) {
                                    lab_tags.setVisibility(View.VISIBLE);
                                    // Colors cycle by index modulo 4, so tag 6 gets entry 2 of
                                    // both labelColors and labelIcons.
                                    for (int i = 0; i < friendsData.getTags().size(); i++) {
                                        TagsData item = friendsData.getTags().get(i);
                                        item.setTextColor(labelColors[i % 4]);
                                        item.setBackground(labelIcons[i % 4]);
                                    }
                                    // Only the first ten tags are shown, and the tag entry link is
                                    // hidden once ten or more exist.
                                    if (friendsData.getTags().size() >= 10) {
                                        tagsAdapter.setData(friendsData.getTags().subList(0, 10));
                                        tv_label.setVisibility(View.GONE);
                                    } else {
                                        tv_label.setVisibility(View.VISIBLE);
                                        tagsAdapter.setData(friendsData.getTags());
                                    }
                                    // The global list is seeded only when empty, so tags edited on
                                    // the tag screen are not overwritten by a reload.
                                    if (MyApplication.mTags.size() == 0) {//用于传递到标签页面
                                        MyApplication.mTags.addAll(friendsData.getTags());
                                    }
                                } else {
                                    lab_tags.setVisibility(View.GONE);
                                }

                                String wantAge = list.getWant_age();
                                if (StringUtils.isEmpty(wantAge)) {
                                    tv_fage.setText("请选择");
                                } else {
                                    tv_fage.setText(wantAge);
                                    List<OptionsEntity> entityWantAge = optionsMap.get("want_age");
                                    for (OptionsEntity i : entityWantAge) {
                                        if (wantAge.equals(i.getName())) {
                                            originalInfo.setWant_age(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                String wantHeight = list.getWant_height();
                                if (StringUtils.isEmpty(wantHeight)) {
                                    tv_fheight.setText("请选择");
                                } else {
                                    tv_fheight.setText(wantHeight);
                                    List<OptionsEntity> entityWantAge = optionsMap.get("want_height");
                                    for (OptionsEntity i : entityWantAge) {
                                        if (wantHeight.equals(i.getName())) {
                                            originalInfo.setWant_height(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }

                                String wantIncome = list.getWant_income();
                                if (StringUtils.isEmpty(wantIncome)) {
                                    tv_fincome.setText("请选择");
                                } else {
                                    tv_fincome.setText(wantIncome);
                                    List<OptionsEntity> entityIncome = optionsMap.get("want_income");
                                    for (OptionsEntity i : entityIncome) {
                                        if (wantIncome.equals(i.getName())) {
                                            originalInfo.setWant_income(Integer.valueOf(i.getVal()));
                                        }
                                    }
                                }
                                // An empty remark leaves both the field and the working value
                                // untouched.
                                if (!StringUtils.isEmpty(list.getRemark())) {
                                    tv_bakinfo.setText(list.getRemark());
                                    originalInfo.setRemark(list.getRemark());
                                }
                                // The baseline is copied only after every field above is set, so a
                                // freshly loaded profile compares as unchanged. Any exception
                                // earlier in this block goes to the catch, which shows the failed view, and skips both
                                // this copy and applyStatusVisibility. Examples are a height or
                                // weight in an unexpected format, or an option list missing from
                                // optionsMap.
                                copyEditInfo();
                                applyStatusVisibility();
                            }
                        } catch (Exception e) {
                            // Clearing the working photos keeps a retry from adding the same
                            // photos twice.
                            originalInfo.getPhotos().clear();
                            mLoadingView.showFailed(data.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadUserInfo();
                                }
                            });
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MakeFriendsData> data, int errorCode) {
                        // A non-success result shows the failed view with its code and the same
                        // retry.
                        mLoadingView.showFailed(data.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUserInfo();
                            }
                        });
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable t, int errorType) {
                        // A network failure resets the strip to just the ADD tile; the loading
                        // view is left as it is.
                        photoList.clear();
                        PhotoInfoEntity empty = new PhotoInfoEntity();
                        empty.setUrl(CONST_ADD);
                        photoList.add(0, empty);
                        ll_set_header.setVisibility(View.GONE);
                        photosAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Applies the server's visibility flags, where 1 shows a row and any other value hides it;
     * with no flags loaded the rows keep their layout visibility, and rows not listed here are not
     * affected.
     */
    public final void applyStatusVisibility() {
        if (userInfoStatus != null) {
            if (userInfoStatus.getConstellation() == 1) {
                tv_constellation.setVisibility(View.VISIBLE);
            } else {
                tv_constellation.setVisibility(View.GONE);
            }
            if (userInfoStatus.getWeight() == 1) {
                rl_weight.setVisibility(View.VISIBLE);
            } else {
                rl_weight.setVisibility(View.GONE);
            }
            if (userInfoStatus.getEducation() == 1) {
                rl_education.setVisibility(View.VISIBLE);
            } else {
                rl_education.setVisibility(View.GONE);
            }
            if (userInfoStatus.getJob() == 1) {
                rl_profession.setVisibility(View.VISIBLE);
            } else {
                rl_profession.setVisibility(View.GONE);
            }
            if (userInfoStatus.getIncome() == 1) {
                rl_income.setVisibility(View.VISIBLE);
            } else {
                rl_income.setVisibility(View.GONE);
            }
            if (userInfoStatus.getHouse() == 1) {
                rl_addr.setVisibility(View.VISIBLE);
            } else {
                rl_addr.setVisibility(View.GONE);
            }
            if (userInfoStatus.getCar() == 1) {
                rl_car.setVisibility(View.VISIBLE);
            } else {
                rl_car.setVisibility(View.GONE);
            }
            if (userInfoStatus.getMarital_status() == 1) {
                rl_feeling.setVisibility(View.VISIBLE);
            } else {
                rl_feeling.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds the baseline from the working copy after a load. Photos get new objects carrying only
     * id, mask status, type, size, urls and sort, so later edits to photoList entries do not alter
     * the baseline. Audio is copied by attach time, url and text and requires originalInfo to hold
     * an audio object; tags share the same list object.
     */
    public final void copyEditInfo() {
        List<PhotoInfoEntity> photo_list = new ArrayList<>();
        for (int i = 0; i < originalInfo.getPhotos().size(); i++) {
            PhotoInfoEntity info = new PhotoInfoEntity();
            PhotoInfoEntity entity = originalInfo.getPhotos().get(i);
            info.setId(entity.getId());
            info.setMaskStatus(entity.getMaskStatus());
            info.setType(entity.getType());
            info.setWidth(entity.getWidth());
            info.setBig_url(entity.getBig_url());
            info.setUrl(entity.getUrl());
            info.setHeight(entity.getHeight());
            info.setSort(entity.getSort());
            photo_list.add(info);
        }
        editedInfo.setPhotos(photo_list);
        AudioInfoEntity audioInfopost = new AudioInfoEntity();
        audioInfopost.setAttach_time(originalInfo.getAudio().getAttach_time());
        audioInfopost.setUrl(originalInfo.getAudio().getUrl());
        audioInfopost.setTxt(originalInfo.getAudio().getTxt());
        editedInfo.setAudio(audioInfopost);
        editedInfo.setJob(originalInfo.getJob());
        editedInfo.setBirthday(originalInfo.getBirthday());
        editedInfo.setCar(originalInfo.getCar());
        editedInfo.setDeclaration(originalInfo.getDeclaration());
        editedInfo.setEducation(originalInfo.getEducation());
        editedInfo.setHeight(originalInfo.getHeight());
        editedInfo.setHouse(originalInfo.getHouse());
        editedInfo.setIncome(originalInfo.getIncome());
        editedInfo.setMarital_status(originalInfo.getMarital_status());
        editedInfo.setSync_avatar(originalInfo.getSync_avatar());
        editedInfo.setPrivacy_status(originalInfo.getPrivacy_status());
        editedInfo.setWeight(originalInfo.getWeight());
        editedInfo.setTags(originalInfo.getTags());
        editedInfo.setGender(originalInfo.getGender());
        editedInfo.setBasicModify(originalInfo.isBasicModify());
        editedInfo.setNickname(originalInfo.getNickname());
        editedInfo.setMeet_avatar(originalInfo.getMeet_avatar());
        editedInfo.setHabitation(originalInfo.getHabitation());
        editedInfo.setWant_age(originalInfo.getWant_age());
        editedInfo.setWant_height(originalInfo.getWant_height());
        editedInfo.setWant_income(originalInfo.getWant_income());
        editedInfo.setRemark(originalInfo.getRemark());

    }

    /**
     * 监听返回键，提示是否放弃编辑
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through showDiscardDialog.
        showDiscardDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recovers from the not-logged-in failure once the user comes back signed in.
        if (mLoadingView != null && mLoadingView.isFailed() && UserSession.getInstance().isLogin()) {
            mLoadingView.dismissLoadingView();
            initUserInfo();
        }
        // Redraws the tags from the global list on every resume, so changes made on the tag screen
        // appear here, under the same ten-tag cap.
        if (MyApplication.mTags.size() > 0) {
            lab_tags.setVisibility(View.VISIBLE);
            if (MyApplication.mTags.size() >= 10) {
                tv_label.setVisibility(View.GONE);
                tagsAdapter.setData(MyApplication.mTags.subList(0, 10));
            } else {
                tagsAdapter.setData(MyApplication.mTags);
                tv_label.setVisibility(View.VISIBLE);
            }
        } else {
            lab_tags.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Closes at once when nothing changed; otherwise asks first, and on confirm deletes the temp
     * folder and any recorded audio file stored under the "audio_record_path" preference, clearing
     * that preference, before finishing.
     */
    private void showDiscardDialog() {
        if (hasUnsavedChanges()) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.showWithButtons("提示", "放弃编辑后，本次编辑的内容将会丢失，确定放弃？", "取消", "确定");
            dialog.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        FileUtils.deleteDir(AppConfig.TEMP_DIR);
                        String audioFilePath = SpUtils.getInstance().getString("audio_record_path", "");
                        if (!StringUtils.isEmpty(audioFilePath)) {
                            File audioFile = new File(audioFilePath);
                            if (audioFile.exists()) {
                                audioFile.delete();
                                SpUtils.getInstance().putString("audio_record_path", "");
                            }
                        }
                    } catch (Exception e) {
                        finish();
                    }
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * ButterKnife wires every listed id to onClick during bind; rl_nick and ll_audio have no bound
     * field and are reached only through this list.
     */
    @OnClick({
            R.id.rl_gender,//性别
            R.id.rl_nick,//昵称
            R.id.rl_birthday,//生日
            R.id.rl_settlements,//居住地
            R.id.rl_stature,//身高
            R.id.rl_weight,//体重
            R.id.rl_education,//学历
            R.id.rl_profession,//职业
            R.id.rl_income,//收入
            R.id.rl_addr,//住房
            R.id.rl_car,//车
            R.id.rl_feeling,//感情状态
            R.id.rl_hope,//想交朋友
            R.id.rl_finish,//返回按钮
            R.id.img_head,//头像
            R.id.rl_declaration,//心情
            R.id.tv_preview_ablum,//预览
            R.id.rl_photo_tips,//照片提示
            R.id.ll_save,//保存按钮
            R.id.rl_friends_age,//交友选择年龄
            R.id.rl_friends_height,//交友选择身高
            R.id.rl_income_friends,//交友选择收入
            R.id.tv_check_text,
            R.id.fl_sync_avatar,
            R.id.ll_audio,
            R.id.tv_label
    }
    )
    public void onClick(View v) {
        // Each picker opens with a mode number that comes back as the type of OptionSelectedEvent;
        // rl_education opens with 3, and case 3 of onEvent writes tv_education and the working
        // education value.
        int resId = v.getId();
        switch (resId) {
            case R.id.tv_check_text:
            case R.id.fl_sync_avatar:
                // Flips the sync toggle based on the check mark's visibility and writes the new
                // state into the working copy.
                if (iv_sync_select.getVisibility() == View.GONE) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatar = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                } else {
                    syncAvatar = 0;
                    iv_sync_select.setVisibility(View.GONE);
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                }
                originalInfo.setSync_avatar(syncAvatar);
                break;
            case R.id.ll_audio:
                openAudioRecorder();
                break;
            case R.id.ll_save:
                validateAndSave();
                break;
            case R.id.rl_gender:
                showOptionPicker(optionsMap.get("gender"), 17);
                break;
            case R.id.rl_birthday:
                showBirthdayDialog();
                break;
            case R.id.rl_addr:
                showOptionPicker(optionsMap.get("house"), 6);
                break;
            case R.id.rl_car:
                showOptionPicker(optionsMap.get("car"), 7);
                break;
            case R.id.rl_stature:
                showArrayPicker(R.array.stature, 1);
                break;
            case R.id.rl_weight:
                showArrayPicker(R.array.weight, 2);
                break;
            case R.id.rl_education:
                showOptionPicker(optionsMap.get("education"), 3);
                break;

            case R.id.rl_profession:
                showOptionPicker(optionsMap.get("job"), 4);
                break;
            case R.id.rl_income:
                showOptionPicker(optionsMap.get("income"), 5);
                break;
            case R.id.rl_feeling:
                showOptionPicker(optionsMap.get("marital_status"), 8);
                break;
            case R.id.rl_hope:
                showOptionPicker(optionsMap.get("want_gender"), 9);
                break;
            case R.id.rl_finish:
                showDiscardDialog();
                break;
            case R.id.img_head://设置交友头像
                // When the dating app is not opened, the avatar is edited on PersonDetailActivity
                // instead.
                if (friendsData.getOpen_meet_app() == 0) {
                    Intent intent = new Intent(EditPersonInfoActivity.this, PersonDetailActivity.class);
                    intent.putExtra("detail", 2);
                    startActivity(intent);
                    break;
                }
                List<PhotoInfoEntity> dataTemp = photosAdapter.getPhotos();
                if (dataTemp.size() < 1) {
                    Toast.makeText(mContext, "交友图片为空，不可选择", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only approved photos can be chosen; the current meet avatar is passed as "key"
                // when set.
                if (approvedPhotos.size() < 1) {
                    Toast.makeText(mContext, "暂无审核通过的交友图片供选择", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(mContext, DatingalbumActivity.class);
                intent.putExtra("data", (Serializable) approvedPhotos);
                if (!TextUtils.isEmpty(originalInfo.getMeet_avatar())) {
                    intent.putExtra("key", originalInfo.getMeet_avatar());
                }
                intent.putExtra("canDrag", false);
                intent.putExtra("canSelect", true);
                intent.putExtra("isAllVisible", true);
                intent.putExtra("isMySelf", true);
                startActivity(intent);
                break;
            case R.id.rl_declaration:
                // Passes the shown declaration to DeclarationActivity; event type 10 writes a
                // declaration into the view and the working copy.
                intent = new Intent(this, DeclarationActivity.class);
                intent.putExtra("DECLARATION", tv_description_content.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_preview_ablum://预览相册
                // Preview allows dragging but not selecting, the reverse of the avatar chooser
                // above.
                List<PhotoInfoEntity> data = photosAdapter.getPhotos();
                if (data == null || data.size() == 0) {
                    Toast.makeText(mContext, "请至少先添加一张图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                intent = new Intent(mContext, DatingalbumActivity.class);
                intent.putExtra("data", (Serializable) data);
                intent.putExtra("canDrag", true);
                intent.putExtra("canSelect", false);
                intent.putExtra("isAllVisible", true);
                intent.putExtra("isMySelf", true);
                startActivity(intent);

                break;
            case R.id.rl_nick:
                // With the dating app opened the nickname is edited along with server suggestions;
                // otherwise the account detail screen opens.
                if (friendsData.getOpen_meet_app() == 1) {
                    intent = new Intent(EditPersonInfoActivity.this, EditDatingNameActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) nicknameRecommend);
                    intent.putExtra("name", tv_name.getText().toString());
                    startActivity(intent);
                } else {
                    intent = new Intent(EditPersonInfoActivity.this, PersonDetailActivity.class);
                    intent.putExtra("detail", 2);
                    startActivity(intent);
                }
                break;
            case R.id.rl_friends_age:
                showOptionPicker(optionsMap.get("want_age"), 20);
                break;
            case R.id.rl_friends_height:
                showOptionPicker(optionsMap.get("want_height"), 21);
                break;
            case R.id.rl_income_friends:
                showOptionPicker(optionsMap.get("want_income"), 22);
                break;
            // The photo tips box accepts taps but does nothing.
            case R.id.rl_photo_tips:
                break;
            case R.id.tv_label:
                startActivity(new Intent(this, CharacterTagsActivity.class));
                break;
            // The settlement is picked on AddressProvinceActivity; event type 25 writes a
            // habitation text into the view and the working copy.
            case R.id.rl_settlements:
                startActivity(new Intent(mContext, AddressProvinceActivity.class));
                break;

        }
    }

    /**
     * Checks, in order, that a photo exists, that gender is not "保密" and is set, that a birthday
     * exists and gives an age from 18 to 100, and that height is set; the first failure shows a
     * toast and stops. It then shows the loading dialog and either starts an avatar upload, whose
     * completion resumes in onEvent(AvatarUploadEvent), or goes straight to uploadPhotos.
     */
    public final void validateAndSave() {
        // Only the ADD tile left means there are no photos at all.
        if (photoList.size() == 1 && CONST_ADD.equals(photoList.get(0).getUrl())) {
            Toast.makeText(EditPersonInfoActivity.this, "交友照片没有上传哦！", Toast.LENGTH_LONG).show();
            return;
        } else if (tv_gender.getText().equals("保密")) {
            Toast.makeText(EditPersonInfoActivity.this, "性别不能保密哦！", Toast.LENGTH_LONG).show();
            return;
        } else if (originalInfo.getGender() == -1) {
            Toast.makeText(EditPersonInfoActivity.this, "性别没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        } else if (originalInfo.getBirthday() == 0) {
            Toast.makeText(EditPersonInfoActivity.this, "生日没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }

        // Age is a difference of calendar years only, so a birthday text starting with a year 18
        // below the current one passes whatever its month and day.
        int year = DateUtils.getCurrentYear();
        String temp = tv_birthday.getText().toString();
        if (!StringUtils.isEmpty(temp)) {
            if (temp.length() >= 4) {
                int y = Integer.valueOf(temp.substring(0, 4));
                int age = year - y;
                if (age < 18) {
                    Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                    return;
                }

                if (age > 100) {
                    Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                    return;
                }

            }
        }
        if (originalInfo.getHeight() == 0) {
            Toast.makeText(EditPersonInfoActivity.this, "身高没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        // From here on every stop has to dismiss the dialog, which is why each later return
        // dismisses it first.
        loadingDialog.show();
        //检测头像是否设置为动图
        if (friendsData.getOpen_meet_app() == 0) {
            // With sync on, the first real photo becomes the account avatar before the profile is
            // sent.
            if (originalInfo.getSync_avatar() == 1) {
                // Index 1 is the first real photo when the ADD tile sits at index 0, otherwise
                // index 0 is. That photo is synced as the account avatar.
                PhotoInfoEntity photo = photoList.get(CONST_ADD.equals(photoList.get(0).getUrl()) ? 1 : 0);
                String localUrl = photo.getLoaclUrl();
                //选择本地图片
                if (StringUtils.isEmpty(photo.getBig_url()) && !CONST_ADD.equals(photo.getUrl())) {
                    // A local photo has no big url yet; gif files are refused because the avatar
                    // cannot be animated.
                    if (localUrl.endsWith(".gif")) {
                        loadingDialog.dismiss();
                        Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A video cannot be an avatar, so its first frame is extracted and uploaded
                    // instead.
                    if (localUrl.endsWith(".mp4")) {
                        //先获取第一帧文件写入本地
                        extractVideoFirstFrame(localUrl);
                    } else {
                        String temp1 = localUrl.contains("file://") ? localUrl.replace("file://", "") : localUrl;
                        int quality = QualityUtils.parseQuality("0.9");
                        // The maximum size setting is converted from megabytes to bytes, so a
                        // setting of 2 gives 2 * 1024 * 1024 = 2097152.
                        int size = (int) (BaseSettingUtils.getInstance().getMaxImageSize() * 1024.0f * 1024.0f);
                        String imgCompressedPath = ImageCompressor.compress(temp1, AppConfig.COMPRESS_DIR, quality, size, false);
                        MyApplication.setSync_avatar_path(imgCompressedPath);
                        //开启服务上传头像
                        Intent intentService = new Intent(mContext, UpLoadService.class);
                        // Type 7 with from_type "type_edit" is the avatar upload;
                        // onEvent(AvatarUploadEvent) acts only on that from type.
                        intentService.putExtra("type", 7);
                        intentService.putExtra("from_type", "type_edit");
                        startService(intentService);
                    }
                } else if (photo.getBig_url().contains("http")) {
                    //gif过滤
                    if (GifUtils.isGif(photo.getBig_url())) {
                        loadingDialog.dismiss();
                        Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //下载本地存储
                    FileUtils.download(mContext, true, photo.getBig_url(), 1, AppConfig.DOWNLOAD_DIR, new DownloadCallback<String>() {
                        // A server photo is downloaded first and the local copy uploaded the same
                        // way as in the local branch.
                        @Override
                        public void onSuccess(String avatarPath) {
                            MyApplication.setSync_avatar_path(avatarPath);
                            //开启服务上传头像
                            Intent intentService = new Intent(mContext, UpLoadService.class);
                            intentService.putExtra("type", 7);
                            intentService.putExtra("from_type", "type_edit");
                            startService(intentService);
                        }

                        @Override
                        public void onError(Request request, Exception e, int nets) {
                            // A failed download only closes the dialog; no toast is shown.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            } else {
                //正常流程上传交友资料
                uploadPhotos();
            }
        } else {
            // With the dating app opened the account avatar is left alone, and only the meet
            // avatar is checked for gif.
            if (!TextUtils.isEmpty(originalInfo.getMeet_avatar())) {
                if (GifUtils.isGif(originalInfo.getMeet_avatar())) {
                    loadingDialog.dismiss();
                    Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            //正常流程上传交友资料
            uploadPhotos();
        }
    }


    /**
     * Collects the local paths of photos that have no id, no key and are not the ADD tile, starts
     * UpLoadService with type 5 for them and waits in checkPhotosUploaded; with nothing to upload
     * it saves directly.
     */
    public final void uploadPhotos() {
        // 检查是否需要上传图片
        ArrayList<String> uploadList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            PhotoInfoEntity temp = photoList.get(i);
            if (temp.getId() == 0) {
                if (StringUtils.isEmpty(temp.getKey())) {
                    if (!CONST_ADD.equals(temp.getUrl())) {
                        uploadList.add(temp.getLoaclUrl());
                    }
                }
            }
        }
        if (uploadList.size() > 0) {
            // 开启服务上传图片
            Intent intentService = new Intent(mContext, UpLoadService.class);
            intentService.putExtra("type", 5);
            intentService.putExtra("PUBLISHPICORVIDEOLIST", uploadList);
            startService(intentService);
            // Event type 12 fills in each uploaded entry's key, which is what checkPhotosUploaded
            // waits for.
            checkPhotosUploaded();
        } else {
            saveEdits();
        }
    }

    /**
     * Moves on to saveEdits only when the working copy holds as many photos as the strip shows,
     * ADD excluded, and each of them has a key; otherwise posts message 1 to check again. ADD plus
     * 3 photos with one key still empty keeps the loop going.
     */
    public final void checkPhotosUploaded() {
        int realPhotoCount = 0;
        if (photoList.size() > 0) {
            boolean hasInsertedAddButtonItem = "ADD".equals(photoList.get(0).getUrl());
            realPhotoCount = hasInsertedAddButtonItem ? photoList.size() - 1 : photoList.size();
        }
        boolean allPhotosUpdated = true;
        if (realPhotoCount != originalInfo.getPhotos().size()) {
            allPhotosUpdated = false;
        } else {
            for (int i = 0; i < originalInfo.getPhotos().size(); i++) {
                String keyTemp = originalInfo.getPhotos().get(i).getKey();
                if (StringUtils.isEmpty(keyTemp)) {
                    allPhotosUpdated = false;
                    break;
                }
            }
        }
        if (realPhotoCount == originalInfo.getPhotos().size() && allPhotosUpdated) {
            saveEdits();
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    public final void saveEdits() {
        // Null or empty declarations become "" on both sides before the comparison.
        if (StringUtils.isEmpty(editedInfo.getDeclaration())) {
            editedInfo.setDeclaration("");
        }
        if (StringUtils.isEmpty(originalInfo.getDeclaration())) {
            originalInfo.setDeclaration("");
        }
        boolean declarationChanged = !editedInfo.getDeclaration().equals(originalInfo.getDeclaration());

        // Audio counts as changed when only one side has a clip or when both urls differ; it is
        // false only when both are null or the urls match.
        boolean audioChanged = true;
        if (editedInfo.getAudio() == null) {
            if (originalInfo.getAudio() == null) audioChanged = false;
        } else {
            if (originalInfo.getAudio() == null) {
                audioChanged = true;
            } else {
                audioChanged = !(editedInfo.getAudio().getUrl().equals(originalInfo.getAudio().getUrl()));
            }
        }
        // Meet avatar changed: with no working value, whenever the baseline has one; otherwise
        // only when the baseline value exists and differs.
        boolean meetAvatarChanged = editedInfo.getMeet_avatar() == null ? originalInfo.getMeet_avatar() != null : originalInfo.getMeet_avatar() != null && !editedInfo.getMeet_avatar().equals(originalInfo.getMeet_avatar());
        // The three change flags go out with the working copy; the callback below handles the
        // reply.
        uploadRequest.submitInfo(meetAvatarChanged, declarationChanged,
                audioChanged, originalInfo, new ApiCallback<BaseEntity<PhotoBackEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PhotoBackEntity.DataEntity> data) {
                        if (data.getRet() == 0) {
                            // On success the session gender and birthday are updated and stored,
                            // and three update events are posted for other screens.
                            UserSession.getInstance().setGender(originalInfo.getGender());
                            MyApplication.getBus().post(new ProfileUpdateEvent(0));
                            UserSession.getInstance().setBirthday(tv_birthday.getText().toString());
                            HistoryManager.getInstance().save(UserSession.getInstance().getUserData());
                            MyApplication.getBus().post(new MeetInfoUpdateEvent(0));
                            MyApplication.getBus().post(new PersonInfoUpdateEvent(0));
                            //展示在交友中且有新增照片时才弹出分享选择
                            boolean flag = false;
                            // A photo with id 0 was uploaded in this session, since event type 12
                            // sets id 0; the share offer appears only when the dating app is not
                            // opened and such a photo exists.
                            if (friendsData.getOpen_meet_app() == 0) {
                                for (int i = 0; i < originalInfo.getPhotos().size(); i++) {
                                    if (originalInfo.getPhotos().get(i).getId() == 0) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            selectedFiles.clear();
                            for (int i = photoList.size() - 1; i >= 0; i--) {
                                PhotoInfoEntity photoInfoEntity = photoList.get(i);
                                if (!StringUtils.isEmpty(photoInfoEntity.getLoaclUrl())) {
                                    if (photoInfoEntity.getLoaclUrl().endsWith(".mp4")) {
                                        if (photoInfoEntity.getLoaclUrl().startsWith("file://")) {
                                            videoPath = photoInfoEntity.getLoaclUrl().replace("file://", "");
                                        } else {
                                            videoPath = photoInfoEntity.getLoaclUrl();
                                        }
                                        break;
                                    }
                                }
                            }
                            if (!StringUtils.isEmpty(videoPath)) {
                                // The share uses the last returned photo that has a video url,
                                // with its key and url as the file and cover names.
                                for (int i = data.getData().getAll_photos().size() - 1; i >= 0; i--) {
                                    if (!StringUtils.isEmpty(data.getData().getAll_photos().get(i).getVideo_url())) {
                                        firstVideoPhoto = data.getData().getAll_photos().get(i);
                                        break;
                                    }
                                }

                                FileEntity fileEntity = new FileEntity();
                                fileEntity.setPath(firstVideoPhoto.getVideo_url());
                                fileEntity.setCoverImage(firstVideoPhoto.getBig_url());
                                fileEntity.setType(2);
                                fileEntity.setWidth(firstVideoPhoto.getWidth());
                                fileEntity.setHeight(firstVideoPhoto.getHeight());
                                fileEntity.setUploadState(2);
                                FileResponse fileResponse = new FileResponse();
                                fileResponse.name = firstVideoPhoto.getKey();
                                fileResponse.w = firstVideoPhoto.getWidth();
                                fileResponse.h = firstVideoPhoto.getHeight();
                                fileEntity.setFileResponse(fileResponse);
                                FileResponse fileResponse1 = new FileResponse();
                                fileResponse1.name = firstVideoPhoto.getUrl();
                                fileResponse1.w = firstVideoPhoto.getWidth();
                                fileResponse1.h = firstVideoPhoto.getHeight();
                                fileEntity.setCoverImageResponse(fileResponse1);
                                selectedFiles.add(fileEntity);
                            } else {
                                for (PhotoBackData i : data.getData().getAll_photos()) {
                                    // Up to nine images are shared. The size is appended to the
                                    // big url: "p.jpg" at 800 by 600 becomes
                                    // "p.jpg?width/800/height/600", while a url that already has
                                    // "?" gets "/width/800/height/600".
                                    if (selectedFiles.size() < 9) {
                                        String bigUrl2 = "";
                                        if (i.getBig_url().contains("?")) {
                                            bigUrl2 = i.getBig_url() + "/width/" + i.getWidth() + "/height/" + i.getHeight();
                                        } else {
                                            bigUrl2 = i.getBig_url() + "?width/" + i.getWidth() + "/height/" + i.getHeight();
                                        }
                                        FileEntity fileEntity = new FileEntity();
                                        fileEntity.setPath(bigUrl2);
                                        fileEntity.setType(0);
                                        fileEntity.setWidth(i.getWidth());
                                        fileEntity.setHeight(i.getHeight());
                                        FileResponse fileResponse = new FileResponse();
                                        fileResponse.name = i.getKey();
                                        fileResponse.w = i.getWidth();
                                        fileResponse.h = i.getHeight();
                                        fileEntity.setFileResponse(fileResponse);
                                        fileEntity.setUploadState(2);
                                        selectedFiles.add(fileEntity);
                                    }
                                }
                            }


                            // The feed refresh is posted once per screen.
                            if (needRefresh) {
                                MyApplication.getBus().post(new PaiFriendRefreshEvent());
                                needRefresh = false;
                            }
                            Logger.log("edit flag:" + flag);
                            if (flag) {// 跳出分享选择弹窗
                                final CustomDialog dialog = new CustomDialog(mContext);
                                dialog.showWithButtons("提示", "资料更新成功，是否分享动态到" + ConfigHelper.getPaiName(mContext) + "？", "分享", "取消");
                                dialog.setCanceledOnTouchOutside(false);
                                // The second button declines: the temp folder is cleared, and the
                                // screen closes only for enterType 1, 2 or 3.
                                dialog.secondButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        FileUtils.deleteDir(AppConfig.TEMP_DIR);
                                        if (enterType == 1) {
                                            finish();
                                        } else if (enterType == 2) {
                                            finish();
                                        } else if (enterType == 3) {
                                            finish();
                                        }
                                    }
                                });
                                // The first button shares only after the phone binding and face
                                // verification checks pass; either check failing leaves the screen
                                // open.
                                dialog.firstButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        //判断是否绑定手机号
                                        if (!BindPhoneUtils.checkBindPhone(mContext, 2)) {
                                            return;
                                        }
                                        //判断是否认证
                                        if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
                                            return;
                                        }
                                        // A video share passes its extras directly and also sets
                                        // need_start_photo_select_activity to false; an image
                                        // share passes the same list and text in a Bundle.
                                        if (!StringUtils.isEmpty(videoPath)) {
                                            Intent intent1 = new Intent(mContext, PaiPublishActivity.class);
                                            intent1.putExtra("share_text", data.getData().getShare_txt());
                                            intent1.putExtra("share_from", true);
                                            intent1.putExtra("BEFORESELECTLIST", (Serializable) selectedFiles);
                                            intent1.putExtra("need_start_photo_select_activity", false);
                                            startActivity(intent1);
                                        } else {
                                            Intent intent2 = new Intent(mContext, PaiPublishActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("BEFORESELECTLIST", (Serializable) selectedFiles);
                                            bundle.putString("share_text", data.getData().getShare_txt());
                                            bundle.putBoolean("share_from", true);
                                            intent2.putExtras(bundle);
                                            startActivity(intent2);
                                        }
                                        finish();
                                    }
                                });
                            } else {
                                // Without a share offer the screen closes right away, again only
                                // for enterType 1, 2 or 3.
                                if (enterType == 1) {
                                    finish();
                                } else if (enterType == 3) {
                                    finish();
                                } else if (enterType == 2) {
                                    finish();
                                }
                            }
                            // After a successful save the cached settings and cookies are dropped
                            // and the working photos cleared.
                            BaseSettingUtils.getInstance().clearCache();
                            SystemCookieUtil.removeCookie();
                            originalInfo.getPhotos().clear();
                        }
                        // Reached for any reply handled by onSuc, including a non-zero ret.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PhotoBackEntity.DataEntity> data, int errorCode) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PhotoBackEntity.DataEntity>> call, Throwable t, int errorType) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Mode 1 is height and 2 is weight; the picked item returns as an OptionSelectedEvent of that
     * type.
     */
    public final void showArrayPicker(int resId, int what) {
        arrayPicker = new ListPickerDialog(this, resId);
        arrayPicker.showList(what);
    }

    /**
     * A null or empty list, such as a name missing from optionsMap, opens nothing.
     */
    public final void showOptionPicker(List<OptionsEntity> what, int mode) {
        if (what == null || what.size() < 1) {
            return;
        }
        optionPicker = new OptionDialog(this, what);
        optionPicker.showAt(mode);
    }

    //生日弹窗
    public final void showBirthdayDialog() {
        // Nothing opens without a login. The row stays disabled until the picker's dismiss
        // listener, or the failure path in showBirthdayPicker, enables it again.
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        rl_birthday.setClickable(false);
        showBirthdayPicker(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Ignores the callback when the picker view is no longer shown.
                if (view.isShown()) {
                    try {
                        // Builds yyyy/MM/dd with zero padding, so year 1995, month index 5 and day
                        // 3 give "1995/06/03".
                        String date1 = year + "/";
                        if ((month + 1) < 10) {
                            date1 += "0" + (month + 1) + "/";
                        } else {
                            date1 += (month + 1) + "/";
                        }
                        if (dayOfMonth < 10) {
                            date1 += "0" + dayOfMonth;
                        } else {
                            date1 += dayOfMonth;
                        }
                        // Age is counted in calendar years only.
                        int lowerDate = DateUtils.getCurrentYear() - year;

                        // Below 18 or above 100 the account birthday is restored and a toast
                        // shown; with no account birthday nothing changes and no toast appears.
                        if (lowerDate < 18) {
                            if (!StringUtils.isEmpty(userData.getBirthday())) {
                                tv_birthday.setText(userData.getBirthday());
                                tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));
                                String temp = userData.getBirthday().replace("-", "/");
                                originalInfo.setBirthday(Double.valueOf(DateUtils.dateToStamp(temp, "yyyy/MM/dd")));
                                Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                            }
                        } else if (lowerDate > 100) {
                            if (!StringUtils.isEmpty(userData.getBirthday())) {
                                tv_birthday.setText(userData.getBirthday());
                                tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));
                                String temp = userData.getBirthday().replace("-", "/");
                                originalInfo.setBirthday(Double.valueOf(DateUtils.dateToStamp(temp, "yyyy/MM/dd")));
                                Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // A valid date updates the text, the constellation and the working
                            // timestamp.
                            tv_birthday.setText(date1);
                            tv_constellation.setText(DateUtils.getConstellation(date1));
                            originalInfo.setBirthday(Double.valueOf(DateUtils.dateToStamp(date1, "yyyy/MM/dd")));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    /**
     * Opens the recorder with the current clip only when the profile has audio; otherwise the tap
     * has no effect.
     */
    public final void openAudioRecorder() {
        Intent intent = new Intent(this, RecordAudioActivity.class);
        if (friendsData != null && friendsData.getAudio() != null) {
            intent.putExtra("audio", friendsData.getAudio());
            startActivity(intent);
        }
    }

    /**
     * Central sink for picker results and child screens: each type matches a mode number passed
     * from onClick or a result from another screen, and updates the view and the working copy.
     */
    public void onEvent(OptionSelectedEvent event) {
        int pick_mode = event.getType();
        switch (pick_mode) {
            case 1:
                tv_stature.setText(event.getContent());
                // Event value 1 stores height 149 instead of parsing; otherwise the text is
                // stripped, so "175CM" gives 175 and "190CM以上" gives 190.
                if (event.getValue() == 1) {
                    originalInfo.setHeight(149);
                } else {
                    originalInfo.setHeight(Integer.valueOf(event.getContent().replace("CM以上", "").replace("CM", "")));
                }
                break;
            case 2:
                tv_weight.setText(event.getContent());
                // Weight works the same way: value 1 stores 39, otherwise "60KG" gives 60.
                if (event.getValue() == 1) {
                    originalInfo.setWeight(39);
                } else {
                    originalInfo.setWeight(Integer.valueOf(event.getContent().replace("KG以上", "").replace("KG", "")));
                }
                break;
            case 3:
                tv_education.setText(event.getContent());
                originalInfo.setEducation(event.getValue());
                break;
            case 4:
                tv_profession.setText(event.getContent());
                originalInfo.setJob(event.getValue());
                break;
            case 5:
                tv_income.setText(event.getContent());
                originalInfo.setIncome(event.getValue());
                break;
            case 6:
                tv_addr.setText(event.getContent());
                originalInfo.setHouse(event.getValue());
                break;
            case 7:
                tv_car.setText(event.getContent());
                originalInfo.setCar(event.getValue());
                break;
            case 8:
                tv_feeling.setText(event.getContent());
                originalInfo.setMarital_status(event.getValue());
                break;
            case 9:
                tv_hope.setText(event.getContent());
                originalInfo.setWant_gender(event.getValue());
                break;
            case 10:
                tv_description_content.setText(event.getContent());
                originalInfo.setDeclaration(event.getContent());
                break;
            case 11://删除照片
                // Id "0" marks an unsaved local photo, so there is no server id to record.
                if (!"0".equals(event.getContent())) {
                    deletedPhotoIds.append(event.getContent()).append(",");
                }
                if (!StringUtils.isEmpty(event.getPath())) {
                    String filePath = event.getPath().replace("file://", "");
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // photo_del_ids receives the whole accumulated id string each time.
                originalInfo.setPhoto_del_ids(deletedPhotoIds.toString());
                if (photoList.size() == 1 && CONST_ADD.equals(photoList.get(0).getUrl())) {
                    ll_set_header.setVisibility(View.GONE);
                }
                // The working photos are rebuilt from photoList with sort equal to position plus
                // one, so with ADD at index 0 the photos get 2, 3 and so on.
                originalInfo.getPhotos().clear();
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity temp = photoList.get(i);
                    if (!CONST_ADD.equals(temp.getUrl())) {
                        temp.setSort(i + 1);
                        originalInfo.getPhotos().add(temp);
                    }
                }
                break;
            case 12://照片上传完成
                // One upload finished: the entry whose local path matches gets the server url and
                // key and id 0, and a video keeps its own size.
                originalInfo.getPhotos().clear();
                PhotoInfoEntity temp = event.getPhoto();
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity target = photoList.get(i);
                    if (!StringUtils.isEmpty(target.getLoaclUrl())) {
                        if (target.getLoaclUrl().equals(temp.getLoaclUrl())) {
                            target.setUrl(temp.getUrl());
                            target.setKey(temp.getKey());
                            target.setId(0);
                            if (!target.getLoaclUrl().endsWith(".mp4")) {
                                target.setWidth(temp.getWidth());
                                target.setHeight(temp.getHeight());
                            }
                        }
                    }
                    // The working photos are rebuilt from every non-ADD entry, so
                    // checkPhotosUploaded sees the new key.
                    if (!CONST_ADD.equals(target.getUrl())) {
                        originalInfo.getPhotos().add(target);
                    }
                }
                break;
            case 13://相册编辑完成
                originalInfo.getPhotos().clear();
                // Album editing returns the full ordered list; sort is renumbered from 1 and the
                // ADD tile is put back at index 0.
                albumPhotos = event.getPhotos();
                for (int i = 0; i < albumPhotos.size(); i++) {
                    PhotoInfoEntity entity = albumPhotos.get(i);
                    entity.setSort(i + 1);
                    originalInfo.getPhotos().add(entity);
                }
                photoList.clear();
                photoList.addAll(albumPhotos);
                PhotoInfoEntity empty = new PhotoInfoEntity();
                empty.setUrl("ADD");
                photoList.add(0, empty);
                photosAdapter.notifyDataSetChanged();
                break;
            case 14:
                ll_set_header.setVisibility(View.GONE);
                break;
            case 15:
                originalInfo.setAudio(event.getAudio());
                // A deleted clip hides its review badge.
                if (event.getAudio().getIs_delete() == 1) {
                    iv_video_status.setVisibility(View.GONE);
                }
                break;
            case 17:
                tv_gender.setText(event.getContent());
                originalInfo.setGender(event.getValue());
                break;
            case 18:
                // Basic info updates the avatar image, the gender text and the birthday; the
                // birthday timestamp goes into the baseline, not the working copy.
                BasicInfoEntity basicInfo = event.getBasicInfo();
                if (!StringUtils.isEmpty(basicInfo.getHeader())) {
                    ImageLoader.INSTANCE.load(img_head, "" + basicInfo.getHeader());
                }
                tv_gender.setText(basicInfo.getSex());
                if (!StringUtils.isEmpty(basicInfo.getBirthday())) {
                    String temp1 = basicInfo.getBirthday().replace("-", "/");
                    tv_birthday.setText(temp1);
                    editedInfo.setBirthday(Double.valueOf(DateUtils.birthdayToStamp(temp1)));
                    tv_constellation.setText(DateUtils.getConstellation(temp1));
                }
                break;
            case 19://上传失败
                // The failure toast appears only while the save dialog is showing, and the dialog
                // closes with it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    Toast.makeText(this, "上传交友照片失败", Toast.LENGTH_LONG).show();
                }
                break;
            case 20:
                tv_fage.setText(event.getContent());
                originalInfo.setWant_age(event.getValue());
                break;
            case 21:
                tv_fheight.setText(event.getContent());
                originalInfo.setWant_height(event.getValue());
                break;
            case 22:
                tv_fincome.setText(event.getContent());
                originalInfo.setWant_income(event.getValue());
                break;
            case 23:
                // Only the shown nickname changes; the working copy's nickname is untouched.
                BasicInfoEntity entity = event.getBasicInfo();
                String name = entity.getNickname();
                tv_name.setText(name);
                break;
            case 24:
                // A path means a new meet avatar, with the event content stored as its value; an
                // empty path restores the baseline's avatar.
                if (!TextUtils.isEmpty(event.getPath())) {
                    ImageLoader.INSTANCE.load(img_head, event.getPath());
                    originalInfo.setMeet_avatar(event.getContent());
                } else {
                    originalInfo.setMeet_avatar(editedInfo.getMeet_avatar());
                }
                break;
            // The chosen place is stored as plain text.
            case 25:
                tv_settlements.setText(event.getContent());
                originalInfo.setHabitation(event.getContent());
                break;
        }
    }

    public void onEvent(RewardSuccessEvent event) {
        // A reward lifts the photo limit to the VIP value.
        maxPhotoCount = 24;
    }

    /**
     * Continues a save after the avatar file upload started by validateAndSave or
     * extractVideoFirstFrame: on success the avatar is sent through avatarRequest, then
     * uploadPhotos resumes the save.
     */
    public void onEvent(AvatarUploadEvent event) {
        // Only uploads started by this screen are handled.
        if ("type_edit".equals(event.getFromType())) {
            if (event.isSuccess()) {
                String url = HostUrlBuilder.buildUrl(new StringBuilder(), "");
                avatarRequest.uploadAvatar(url, event.getFilePath(),
                        new ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
                            @Override
                            public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> data) {
                                if (data.getRet() == 0) {
                                    if (data.getData() != null) {
                                        // The cached settings and cookies are dropped, the new
                                        // avatar shown and stored in the session, and the
                                        // extracted first frame deleted before the save continues.
                                        BaseSettingUtils.getInstance().clearCache();
                                        SystemCookieUtil.removeCookie();
                                        Uri uri = Uri.parse(data.getData().getAvatar());
                                        ImageLoader.INSTANCE.loadUri(img_head, uri, R.mipmap.ic_default_icon);
                                        UserSessionHelper.updateAvatar(data.getData().getIs_avatar_verify(), data.getData().getAvatar());
                                        LogUtils.e("UploadUserAvatarEvent", "faceUrl===>" + data.getData().getAvatar());
                                        Toast.makeText(EditPersonInfoActivity.this, "上传头像成功", Toast.LENGTH_SHORT).show();
                                        if (!StringUtils.isEmpty(firstFramePath)) {
                                            File file = new File(firstFramePath);
                                            if (file.exists()) {
                                                file.delete();
                                                LogUtils.d("删除本地视频封面成功");
                                            }
                                        }
                                        MyApplication.getBus().post(new AvatarChangedEvent(0));
                                        uploadPhotos();
                                    } else {
                                        // A success reply without data only shows the server text
                                        // and does not continue the save.
                                        Toast.makeText(EditPersonInfoActivity.this, data.getText(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int errorType) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                Toast.makeText(EditPersonInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> data, int errorCode) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAfter() {

                            }
                        });
            } else {
                // A failed file upload ends the save here with a toast.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(EditPersonInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFinishDrag() {
        DiskCache.get(this).put("items", (ArrayList<PhotoInfoEntity>) photoList);
    }

    /**
     * Writes a frame of the local video as a JPEG at quality 80 and starts the avatar upload with
     * it; if no file was written, the finally block closes the save dialog with a failure toast.
     */
    public final void extractVideoFirstFrame(String videoUrl) {
        boolean uploadStarted = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String temp1 = videoUrl.contains("file://") ? videoUrl.replace("file://", "") : videoUrl;
            File file = new File(temp1);
            if (!file.exists()) {
                LogUtils.d("视频文件不存在");
            } else {
                retriever.setDataSource(file.getAbsolutePath());
                // getFrameAtTime with no arguments returns a frame of the retriever's own
                // choosing; a null result falls through to the failure toast.
                Bitmap bitmap = retriever.getFrameAtTime();
                if (bitmap == null) {

                } else {
                    // The name is unique per millisecond; FileOutputStream does not create the
                    // edit_person_info folder, so the write fails if that folder is missing.
                    String path = PathConfig.ROOT_PATH + "edit_person_info"
                            + File.separator + System.currentTimeMillis() + "_crop.jpg";
                    try {
                        FileOutputStream out = new FileOutputStream(path);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        } finally {
                            out.close();
                        }
                    } catch (Exception e) {
                    }
                    // The avatar upload starts only if the file was written; on any failure the
                    // loading dialog is dismissed with a message.
                    boolean isExists = new File(path).exists();
                    if (isExists) {
                        LogUtils.d("第一帧图片文件存在");
                        firstFramePath = path;
                        MyApplication.setSync_avatar_path(path);
                        //开启服务上传头像
                        Intent intentService = new Intent(mContext, UpLoadService.class);
                        intentService.putExtra("type", 7);
                        intentService.putExtra("from_type", "type_edit");
                        startService(intentService);
                        uploadStarted = true;
                    } else {
                        LogUtils.d("第一帧图片文件不存在");
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                // The retriever is released even after a failure, and errors from release are
                // ignored.
                retriever.release();
            } catch (Exception e) {
            }
            if (!uploadStarted) {
                loadingDialog.dismiss();
                Toast.makeText(mContext, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onEvent(UpdateUserInfoEvent data) {
        // Refreshes the birthday display after the session user changes.
        loadCurrentUser();
    }

    /**
     * Appends the picked files to the end of photoList as local items, then asks the handler
     * through message 4 to trim and redraw. On the first pick, tracked by the "first_enter_edit"
     * preference, a dialog is shown whose callback switches the sync toggle on.
     */
    public final void addPhotosFromPaths(List<String> photoPaths, boolean isVideo) {
        if (SpUtils.getInstance().getInt("first_enter_edit", 0) == 0) {
            new ConfirmPayDialog(this, 2, "", new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatar = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                    return null;
                }
            }).show();
            SpUtils.getInstance().putInt("first_enter_edit", 1);
        }
        try {
            for (int i = 0; i < photoPaths.size(); i++) {
                PhotoInfoEntity entity = new PhotoInfoEntity();
                entity.setLoaclUrl(photoPaths.get(i));
                entity.setType(0);
                // Sort is the list size before adding, so with ADD plus 2 photos the new item gets
                // 3.
                entity.setSort(photoList.size());
                entity.setLocalVideo(isVideo);
                photoList.add(entity);
            }
            handler.sendEmptyMessage(4);
        } catch (Exception e) {

        }
    }

    //资料完整度进度条动画
    public final void animatePercent(int percent) {
        // Animates from 0 to the completion share of the tips box's width over one second; a 600
        // px box at 75% ends at 450 px.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, percent * 1.0f / 100.0f * rl_photo_tips.getWidth());
        anim.setTarget(view_percent);
        anim.setDuration(1000L).start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).
                        floatValue();
                ViewGroup.LayoutParams params = view_percent.
                        getLayoutParams();
                // Each frame sets the bar width directly through its layout params.
                params.width = (int) value;
                view_percent.setLayoutParams(params);
            }
        });
    }
}
