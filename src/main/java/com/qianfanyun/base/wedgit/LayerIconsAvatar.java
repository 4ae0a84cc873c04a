/*
 * Shows a user's avatar, loaded by Glide and cropped to a circle, and keeps its own copy of the
 * badge strings passed in with it.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's avatar with the badge icons the user wears.
 */
public class LayerIconsAvatar extends AppCompatImageView {

    private final List<String> badges = new ArrayList<>();

    public LayerIconsAvatar(Context context) {
        super(context);
    }

    public LayerIconsAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the stored badges rather than appending to them, and null leaves the list empty.
     * Glide loads the avatar into this view asynchronously.
     */
    public void setAvatarAndBadges(String avatar, List<String> badges) {
        this.badges.clear();
        if (badges != null) {
            this.badges.addAll(badges);
        }
        Glide.with(this).load(avatar).circleCrop().into(this);
    }
}
