package com.qianfanyun.base.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app135356.wedgit.dialog.ChatRedPacketDialog;
import com.pelmevex.app135356.wedgit.dialog.ShareChatDialog;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.qianfanyun.base.entity.webview.ShareEntity;

import java.util.List;

/**
 * Sharing content into chats.
 */
public class ChatShareHelper {

    /**
     * Shows the dialog that sends shareEntity to the chats (isMultiChoose: the chats come from a multi-choice pick).
     */
    public static void showShareDialog(Context context, FragmentManager fragmentManager,
                                                  List<ChatRecentlyEntity> chats, ShareEntity shareEntity,
                                                  boolean isMultiChoose) {
        new ShareChatDialog().showShare(fragmentManager, chats, shareEntity);
    }

    /** Shows a chat's red packet over the screen in front. */
    public static void openRedPacket(ChatRedPacketEntity packet) {
        new ChatRedPacketDialog(ActivityUtils.getCurrentActivity(), packet).show();
    }
}
