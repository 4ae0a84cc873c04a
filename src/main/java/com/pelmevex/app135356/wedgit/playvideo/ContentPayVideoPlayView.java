/*
 * Plays a paid video in a VideoView, with a share label over its top-right corner that stays
 * hidden until a share listener is set. setVideoData loads the URL and seeks to the stored
 * progress. exitFullScreen finds the hosting Activity through the context chain and asks it for
 * portrait orientation.
 */
package com.pelmevex.app135356.wedgit.playvideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;

/** The player of a paid video: resumes at the stored progress; can leave landscape full screen. */
public class ContentPayVideoPlayView extends FrameLayout {
    private final VideoView videoView;
    private final TextView shareIcon;
    private ContentPayVideoInfo videoInfo;
    private String videoId;

    public ContentPayVideoPlayView(Context context) {
        this(context, null);
    }

    public ContentPayVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        shareIcon = new TextView(context);
        shareIcon.setText("分享");
        shareIcon.setVisibility(GONE);
        addView(shareIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setShareIconVisiable(final GetDataListener listener) {
        shareIcon.setVisibility(VISIBLE);
        // The click passes null to the listener.
        shareIcon.setOnClickListener(v -> listener.getData(null));
    }

    public void setVideoData(ContentPayVideoInfo videoInfo, String videoId) {
        this.videoInfo = videoInfo;
        this.videoId = videoId;
        // An empty or null URL leaves any earlier video in place.
        if (!TextUtils.isEmpty(videoInfo.getUrl())) {
            videoView.setVideoURI(Uri.parse(videoInfo.getUrl()));
            // The stored progress is cast to int and used as the seek position in milliseconds.
            videoView.seekTo((int) videoInfo.getCurrentProgress());
        }
    }

    public boolean isPortrait() {
        // Any orientation other than landscape, undefined included, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void exitFullScreen() {
        Activity activity = activity();
        if (activity != null) {
            // Only requests portrait; if no Activity is found, nothing happens.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps wrapper contexts until an Activity appears; a theme wrapper around an Activity
        // is resolved on the second step. A chain ending in a non-wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
