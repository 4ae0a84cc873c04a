package com.pelmevex.app135356.activity.Forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.wedgit.dialog.CommentDialog;
import com.pelmevex.app135356.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app135356.wedgit.dialog.WaitDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.share.ShareActionListener;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.utilslibrary.LogUtils;
import td.UserSession;
import wa.ShareDialog;

public class SystemPostActivity extends BaseActivity {
    @BindView(R.id.imv_collect)
    ImageView imvCollect;

    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public ImageView imageView;
    public FrameLayout webContainer;
    public int replyCount;
    public int canDelete;
    public String forumName;
    public String threadTitle;
    public String forumId;
    public String currentTitle;
    public CommentDialog commentDialog;
    public WaitDialog loadingDialog;
    public ImageActionDialog loadingDialog2;
    public String shareTitle;
    public WapAppInterface wapAppInterface;
    public String appendedUserAgent;
    public View contentView;
    public String allowEditUrl;
    public int authorId;
    public int userId;
    public int anonymousFlag;
    public int favoriteCount;
    public int collectState;
    public int likeState2;
    public String pageTitle;
    public ShareDialog shareDialog;
    public String postId = null;
    public String sortType = "0";
    public boolean allowEdit = false;
    public int floorNum = 0;
    public String extraText = "";
    public int commentCount;
    public int isTopic = 0;
    public int loadState = 2;
    public int floorStart = 0;
    public int currentPage = 1;//当前页
    public int totalPages = 1;//总页数
    public long currentTapTime = 0L;
    public int pageStart = 0;
    public boolean fromWeb = false;
    public boolean isFirstLoad = false;

    private void initShareDialog() {
        ShareDialog.Builder builder = new ShareDialog.Builder(mContext, 0);
        builder.showThirdPartyShare = BaseSettingUtils.getInstance().getThirdShareSwitch() != 0;
        builder.showDelete = canDelete == 1;
        builder.showEdit = !TextUtils.isEmpty(allowEditUrl);
        if (!allowEdit) {
            // The append option needs all of these: not a floor share, the viewer is the post's
            // user, the append switch is on, this is the first load, and the post is not
            // anonymous.
            builder.showAppend = floorNum <= 0 && UserSession.getInstance().getUserId() == userId && BaseSettingUtils.getInstance().getAppendSwitch() == 1 && isFirstLoad && anonymousFlag == 0;
            // Any positive floor number turns this into a single-floor share.
            builder.isFloorShare = floorNum > 0;
            builder.favoriteEmpty = favoriteCount == 0;
            shareDialog = builder.build();
        } else {
            // restricted mode: every post-specific option is hidden
            builder.showAppend = false;
            builder.isFloorShare = false;
            builder.favoriteEmpty = false;
            builder.showCollect = false;
            builder.showPageJump = false;
            builder.showSort = false;
            builder.showOnlyAuthor = false;
            builder.showReport = false;
            builder.showCopyLink = false;
            builder.showFontSize = false;
            builder.showNightMode = false;

            // Compact build for the restricted mode; the full build is used only when allowEdit is
            // false.
            shareDialog = builder.buildCompact(true);
        }
        // Set after either build so both dialog variants share through this activity's web view.
        shareDialog.shareHandler.webView = getIWebview();
        shareDialog.shareActionListener = new ShareActionListener() {
            @Override
            public void onShare() {
                LogUtils.e("cost_time_load", "" + System.currentTimeMillis());
                // A fixed thread URL is shared once the page has loaded; before that, forumName is
                // passed instead.
                if (isWebLoaded(SystemPostActivity.this)) {
                    loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(forumName);
                }
            }

            @Override
            public void onCollectChanged(int is) {
                setCollectStatus(SystemPostActivity.this, is);
                // The icon follows collectState as read after setCollectStatus, so the status call
                // must stay first.
                if (collectState == 1) {
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(contextOf(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getPayContext(SystemPostActivity.this))));
                } else {
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(contextForPage(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(contextForShare(SystemPostActivity.this), R.color.color_666666)));

                }
            }

            @Override
            public void onFloorSelected(int type) {
                setUnlockStep(SystemPostActivity.this, type);

                // loadState goes back to its initial value of 2 only when floorStart is 1;
                // otherwise it keeps its current value.
                if (floorStart == 1) {
                    loadState = 2;
                }
                // A floor change always reloads from the first page.
                currentPage = 1;
                loadSettingsThenInit();
            }

            @Override
            public void onSortChanged() {
                // With no pages counted yet, paging starts at 1; otherwise at 0.
                if (getPageCount(SystemPostActivity.this) == 0) {
                    pageStart = 1;
                } else {
                    pageStart = 0;
                }
                // Reset and scroll save run before the reload so the new load starts from a
                // cleared state.
                resetBeforeReload(SystemPostActivity.this);
                saveScrollState();
                loadSettingsThenInit();
            }

            @Override
            public void onRefresh() {
                resetBeforeReload(SystemPostActivity.this);
                saveScrollState();
                loadSettingsThenInit();
            }

            @Override
            public void onCommentClick() {
                getWaitDialog(SystemPostActivity.this).getInputView().setText(null);
                // Shows the paging position, e.g. page 2 of 5 gives "当前2/5页".
                String commentTiet = "当前" + currentPage + "/" + totalPages + "页";
                loadingDialog.getTipView().setText(commentTiet);

                // Set before show() so the keyboard opens together with the dialog.
                loadingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                loadingDialog.show();
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onTabSelected(int titleIndex) {
                setSelectedTab(SystemPostActivity.this, titleIndex);
                // Switching tabs restarts paging at page 1 before reloading.
                currentPage = 1;
                loadSettingsThenInit();
            }
        };
    }

    /**
     * Static accessors take the activity explicitly so callers outside this class can reach its
     * members.
     */
    public static int getAuthorId(SystemPostActivity activity) {
        return activity.authorId;
    }

    public static boolean callAfterShouldOverrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }
}
