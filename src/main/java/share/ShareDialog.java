/*
 * The whole layout is built in code: a white vertical panel at the bottom of the window holds the
 * platform RecyclerView, the manager RecyclerView, a horizontal scroll row for extra actions, and
 * a 48dp cancel button. Each showWithOptions call rebuilds the three rows from the Builder flags,
 * the entities and the listener, and then shows the dialog. For that reason setHidden, outOpen and
 * shareActionListener must be set before it. A row with nothing in it is hidden. Taps on manager
 * items arrive as Handler messages on the main looper, and onManagerMessage turns them into
 * ShareActionListener calls.
 */
package share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.share.adapter.ShareManagerAdapter;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareActionListener;
import com.qianfanyun.base.wedgit.share.ShareDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import webview.IWebView;

/**
 * Bottom share sheet: a row of share targets for the shared content, a row of manager actions
 * (ShareManagerAdapter: copy link, collect, report, delete, edit, manage, save the video, only
 * author, sort, page jump, refresh) chosen by the Builder flags and the local share entity, an
 * "open in browser" action, and a cancel button. What the page must do is reported to
 * shareActionListener.
 */
public class ShareDialog extends Dialog {
    /**
     * This is the message code from the platform adapter that does not close the sheet; any other
     * code from that adapter dismisses it.
     */
    private static final int MSG_SAVE_IMAGE = 16;

    public final ShareHandler shareHandler = new ShareHandler();
    /**
     * This is a second name for the same ShareHandler object, so a write through either name is
     * seen by both.
     */
    public final ShareHandler shareHelper = shareHandler;
    public ShareActionListener shareActionListener;
    /**
     * True hides the "open in browser" action.
     */
    public boolean outOpen;

    /**
     * The Builder is referenced, not copied, so flags changed after construction take effect at
     * the next showWithOptions.
     */
    private final Builder options;
    /**
     * A compact sheet gets no manager items and no action row.
     */
    private final boolean compact;
    private final RecyclerView platformList;
    private final ShareDialogAdapter platformAdapter;
    private final RecyclerView managerList;
    private final HorizontalScrollView actionScroll;
    private final LinearLayout actionRow;
    private final List<CusShareEntity> customShareList = new ArrayList<>();
    private boolean hidden;
    private ShareEntity shareEntity;

    public ShareDialog(Context context, int type) {
        // The public constructor always builds a full sheet with the default Builder flags.
        this(new Builder(context, type), false);
    }

    private ShareDialog(Builder options, boolean compact) {
        super(options.context, R.style.DialogTheme);
        this.options = options;
        this.compact = compact;
        Context context = options.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        platformList = new RecyclerView(context);
        platformList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Returning false lets the Handler go on to its own handleMessage, which does nothing
        // here.
        platformAdapter = new ShareDialogAdapter(context, new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != MSG_SAVE_IMAGE) {
                    dismiss();
                }
                return false;
            }
        }));
        platformList.setAdapter(platformAdapter);
        root.addView(platformList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        managerList = new RecyclerView(context);
        managerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        root.addView(managerList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        actionScroll = new HorizontalScrollView(context);
        actionScroll.setHorizontalScrollBarEnabled(false);
        actionRow = new LinearLayout(context);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionScroll.addView(actionRow);
        root.addView(actionScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Cancel only dismisses the sheet; no listener is told.
        TextView cancel = createTextButton(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // dp(48) converts to pixels with the screen density; at density 3 that is 144 px.
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrapped height makes the dialog a sheet along the
            // screen's lower edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Hides or shows the share targets; the page actions stay.
     */
    public void setHidden(boolean hidden) {
        // The value is read only at the next show; a sheet already on screen does not change.
        this.hidden = hidden;
    }

    /**
     * Share entries supplied by the page, kept for the web view in shareHelper.
     */
    public void setShareList(List<CusShareEntity> list) {
        // The previous list is replaced, and null leaves it empty.
        customShareList.clear();
        if (list != null) {
            customShareList.addAll(list);
        }
    }

    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        // show and showShare make the same call, with no refresh action and no browser action.
        showWithOptions(false, false, shareEntity, localShareEntity, screenshot);
    }

    public void showShare(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        showWithOptions(false, false, shareEntity, localShareEntity, screenshot);
    }

    /**
     * @param showRefresh adds a "refresh" action
     * @param showBrowser adds an "open in browser" action unless outOpen is set
     */
    public void showWithOptions(boolean showRefresh, boolean showBrowser, ShareEntity shareEntity,
                                LocalShareEntity localShareEntity, Bitmap screenshot) {
        this.shareEntity = shareEntity;
        // The platform row needs all three: the sheet is not hidden, the Builder allows
        // third-party sharing, and there is an entity. A null entity hides the row even when the
        // flag is set.
        boolean showPlatforms = !hidden && options.showThirdPartyShare && shareEntity != null;
        platformList.setVisibility(showPlatforms ? View.VISIBLE : View.GONE);
        if (showPlatforms) {
            platformAdapter.setShareData(shareEntity, screenshot, true, false, true);
            // The adapter is refilled on each show so it matches the new entity and screenshot.
            platformAdapter.refreshItems();
        }
        // Both rows are rebuilt before show(), so actions from an earlier show do not linger.
        buildManagerActions(showRefresh, localShareEntity);
        buildActions(showBrowser);
        show();
    }

    private void buildManagerActions(boolean showRefresh, LocalShareEntity local) {
        // Codes are added in a fixed order, and that order sets the order of the items in the row.
        List<Integer> itemTypes = new ArrayList<>();
        // A compact sheet or a null local entity gives an empty list, and the row is then hidden.
        if (!compact && local != null) {
            boolean hasTid = !TextUtils.isEmpty(local.getTid());
            // Items the page must carry out are offered only when a listener is set.
            boolean page = shareActionListener != null;
            // && binds tighter than ||, so code 2 is added when there is a link, or when from is 0
            // and there is a tid. For example, with no link, from 0 and tid "12" it is added; with
            // from 1 it is not.
            if (options.showCopyLink && (!TextUtils.isEmpty(local.getLink()) || local.getFrom() == 0 && hasTid)) {
                itemTypes.add(2);
            }
            if (options.showCollect && hasTid) {
                itemTypes.add(7);
            }
            // Added when the entity allows reporting or names a non-zero user to report.
            if (options.showReport && (local.isCanReport() || local.getReportUid() != 0)) {
                itemTypes.add(9);
            }
            if (options.showDelete && hasTid) {
                itemTypes.add(4);
            }
            if (options.showEdit && !TextUtils.isEmpty(local.getAllowEditUrl())) {
                itemTypes.add(15);
            }
            // No Builder flag gates this item; only the entity decides.
            if (local.isCanManage()) {
                itemTypes.add(3);
            }
            // This item is likewise gated only by a non-empty video URL.
            if (!TextUtils.isEmpty(local.getVideoUrl())) {
                itemTypes.add(16);
            }
            if (page && options.showOnlyAuthor) {
                itemTypes.add(12);
            }
            if (page && options.showSort) {
                itemTypes.add(13);
            }
            if (page && options.showPageJump) {
                itemTypes.add(14);
            }
            // Refresh needs both the caller's showRefresh and a listener.
            if (page && showRefresh) {
                itemTypes.add(1);
            }
        }
        // A new adapter is made on each show so that it carries the current codes and entity.
        ShareManagerAdapter adapter = new ShareManagerAdapter(getContext(), new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                onManagerMessage(msg);
                // Returning true marks the message as handled, so the Handler's own handleMessage
                // is not called.
                return true;
            }
        }), itemTypes);
        adapter.setShareEntity(local);
        managerList.setAdapter(adapter);
        // An empty row is hidden rather than left as blank space.
        managerList.setVisibility(itemTypes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The manager row's results: 999 closes the sheet; the others are the page's to carry out.
     */
    private void onManagerMessage(Message msg) {
        ShareActionListener listener = shareActionListener;
        // Only code 7 leaves the sheet open; every other code closes it first, even one the switch
        // ignores.
        if (msg.what != 7) {
            dismiss();
        }
        // Without a listener the sheet still closes, but nothing else happens.
        if (listener == null) {
            return;
        }
        // Codes with no case here, such as 2 or 9, do nothing beyond the dismiss above.
        switch (msg.what) {
            case 1:
                listener.onRefresh();
                break;
            case 4:
                listener.onBack();
                break;
            case 7:
                // arg1 is passed on unchanged.
                listener.onCollectChanged(msg.arg1);
                break;
            case 10:
                listener.onAddToBlacklist();
                break;
            case 11:
                listener.onRemoveFromBlacklist();
                break;
            case 12:
                // arg1 is passed on as the selected floor.
                listener.onFloorSelected(msg.arg1);
                break;
            case 13:
                listener.onSortChanged();
                break;
            case 14:
                listener.onCommentClick();
                break;
        }
    }

    private void buildActions(boolean showBrowser) {
        // The row is cleared first so that repeated shows do not stack duplicate buttons.
        actionRow.removeAllViews();
        if (compact) {
            // A compact sheet never shows this row.
            actionScroll.setVisibility(View.GONE);
            return;
        }
        Context context = getContext();
        final String link = shareEntity == null ? null : shareEntity.getLink();
        // The button needs all three: the caller asked for it, outOpen is false, and the entity
        // has a non-empty link.
        if (showBrowser && !outOpen && !TextUtils.isEmpty(link)) {
            addAction(context, "浏览器打开", new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    // The check comes first so that, when no app can view the link, nothing
                    // happens instead of startActivity throwing ActivityNotFoundException.
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                }
            });
        }
        // The row is hidden when the browser button was not added; it is the only button this
        // method adds.
        actionScroll.setVisibility(actionRow.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void addAction(Context context, String text, final Runnable action) {
        TextView button = createTextButton(context, text);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the action runs.
                dismiss();
                action.run();
            }
        });
        // Each button is 56dp tall and as wide as its text plus 16dp of padding on each side.
        actionRow.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(56)));
    }

    private TextView createTextButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The web view whose page receives the results of page-defined share entries.
     */
    public static class ShareHandler {
        public IWebView webView;
    }

    /**
     * Chooses the parts of the sheet. The type says what is shared (0 a post, 8 a paid video...).
     */
    public static class Builder {
        public final Context context;
        public final int type;
        /**
         * By default third-party share, collect, page jump, sort, only author, report and copy
         * link are on, while delete and edit are off.
         */
        public boolean showThirdPartyShare = true;
        public boolean showDelete;
        public boolean showEdit;
        public boolean showAppend;
        public boolean isFloorShare;
        public boolean favoriteEmpty;
        public boolean showCollect = true;
        public boolean showPageJump = true;
        public boolean showSort = true;
        public boolean showOnlyAuthor = true;
        public boolean showReport = true;
        public boolean showCopyLink = true;
        public boolean showFontSize = true;
        public boolean showNightMode = true;

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public ShareDialog build() {
            // The Builder itself is kept, so flags set after build still count at the next show.
            return new ShareDialog(this, false);
        }

        /**
         * A sheet with the share targets only, without page actions.
         */
        public ShareDialog buildCompact(boolean compact) {
            // Passing false gives the same sheet as build().
            return new ShareDialog(this, compact);
        }
    }
}
