/*
 * Base for column fragments in a home or channel screen. initViews copies tab, channel and column
 * settings from the fragment arguments into public fields, and setUserVisibleHint mirrors
 * visibility into userVisible. showShareDialog builds a share entry from those fields. Its dialog
 * is created on the first share and reused afterwards. Subclasses supply the column type, float
 * entrance and page name.
 */
package com.pelmevex.app135356.base;

import com.pelmevex.app135356.fragment.HomeFragment;
import com.pelmevex.app135356.fragment.channel.ChannelAuthEntity;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

import support.util.text.StringUtil;
import support.widget.kit.dialog.share.ShareDialog;

public abstract class BaseColumnFragment extends BaseScrollFragment {
    public AppBarLayout appBarLayout;
    public ChannelAuthEntity channelAuth;
    public int channelId;
    public FloatEntrance floatEntrance;
    public boolean isColumn;
    public boolean isInChannel;
    public ForumPlateShareEntity plateShareEntity;
    public int tabId;
    public String tabTitle = "";
    public String tabUrl = "";
    public boolean userVisible = false;
    private ShareDialog shareHelper;

    public AppBarLayout getAppBarLayout() {
        return this.appBarLayout;
    }

    public abstract int getColumnType();

    public abstract FloatEntrance getFloatEntrance();

    public abstract String getPageName();

    /**
     * Returns false when the parent is not a ChannelFragment, and also when there is no parent at
     * all.
     */
    public boolean isParentChannelShown() {
        if (getParentFragment() instanceof ChannelFragment) {
            return ((ChannelFragment) getParentFragment()).isChannelShown();
        }
        return false;
    }

    /**
     * Example: a null entity and an empty title while in a channel without share data give an
     * empty title and description, and the given url is used.
     */
    public void showShareDialog(String url, String title, ForumPlateShareEntity forumPlateShareEntity) {
        String shareTitle;
        boolean noEntity;
        if (forumPlateShareEntity == null) {
            noEntity = true;
        } else {
            noEntity = false;
        }
        // Title falls back from the entity to the given title, then to the channel or home share content
        if (!noEntity) {
            shareTitle = forumPlateShareEntity.getTitle();
        } else if (!StringUtil.isEmpty(title)) {
            shareTitle = title;
        } else if (this.isInChannel) {
            ChannelAuthEntity channelAuthEntity = this.channelAuth;
            if (channelAuthEntity != null && channelAuthEntity.getShare() != null) {
                shareTitle = this.channelAuth.getShare().getContent();
            } else {
                shareTitle = "";
            }
        } else {
            ForumPlateShareEntity homeShareEntity = HomeFragment.plateShareEntity;
            if (homeShareEntity != null) {
                shareTitle = homeShareEntity.getContent();
            } else {
                shareTitle = "";
            }
        }
        // With an entity, both the url and the image come from it. Without one, the caller's url
        // and an empty image are used.
        String shareUrl = noEntity ? url : forumPlateShareEntity.getUrl();
        // Built once per fragment and reused for later shares.
        if (this.shareHelper == null) {
            this.shareHelper = new ShareDialog.Builder(this.context, 3).build();
        }
        ShareEntity shareEntity = new ShareEntity("1", shareTitle, shareUrl, shareTitle, noEntity ? "" : forumPlateShareEntity.getImage(), 3, 0, 0, 1, "null");
        // The same url serves as the link, the webview url and the local share url.
        shareEntity.setWebviewUrl(shareUrl);
        this.shareHelper.share(shareEntity, new LocalShareEntity(shareUrl, shareTitle), null);
    }

    @Override
    public void initViews() {
        // Without arguments the fields keep their current values, which start as 0, false and
        // null.
        if (getArguments() != null) {
            // A missing int key reads as 0.
            this.tabId = getArguments().getInt("tab_id");
            this.channelId = getArguments().getInt("channel_id");
            this.isInChannel = getArguments().getBoolean("is_in_channel", false);
            this.channelAuth = (ChannelAuthEntity) getArguments().getSerializable("channel_auth");
            this.isColumn = getArguments().getBoolean("isColumn", false);
        }
        getClass().getSimpleName();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible holds only the latest hint and stays false until the first call.
        this.userVisible = isVisibleToUser;
    }
}
