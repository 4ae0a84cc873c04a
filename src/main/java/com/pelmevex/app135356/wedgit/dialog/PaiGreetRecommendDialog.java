/*
 * A bottom-anchored, full-width sheet that shows a user's avatar, name and VIP badge above a list
 * of greeting items. The constructor inflates the layout, places and animates the window, and
 * wires the list to an adapter. showGreet then fills the header, hands the items and a click
 * listener to the adapter, and shows the dialog. Picking an item posts a PaiGreetEvent on the app
 * bus and then dismisses; the event carries the greet type, the item position and the userId given
 * at construction.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.RecyclerViewUtil;
import com.pelmevex.app135356.entity.pai.PaiHiEntity;
import com.pelmevex.app135356.wedgit.adapter.PaiGreetAdpater;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

public class PaiGreetRecommendDialog extends Dialog {

    public Context context;
    public ImageView avatarView;
    public View contentView;
    public RecyclerView recyclerView;
    public PaiGreetAdpater adapter;
    public List<PaiHiEntity.PaiHiData> entities;
    public TextView nameView;
    public ImageView vipView;
    public RelativeLayout rootView;
    /**
     * Fixed at construction and copied into every PaiGreetEvent this dialog posts.
     */
    public String userId;

    public PaiGreetRecommendDialog(Context context, String userId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.userId = userId;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pai_friend_recommend, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.qf_anim_bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置dialog的的长宽
        entities = new ArrayList<>();
        initViews();

    }

    /**
     * Static accessor that lets the anonymous item listener in showGreet read userId from the
     * enclosing dialog.
     */
    public static String getUserId(PaiGreetRecommendDialog dialog) {
        return dialog.userId;
    }

    /**
     * Relies on contentView already being inflated and entities already created, so the
     * constructor calls it last. The adapter starts out with the empty entities list.
     */
    public final void initViews() {
        avatarView = contentView.findViewById(R.id.iv_avatar_greet);
        nameView = contentView.findViewById(R.id.tv_name_greet);
        vipView = contentView.findViewById(R.id.iv_vip_greet);
        adapter = new PaiGreetAdpater(context, entities);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.init(recyclerView);
        recyclerView.setAdapter(adapter);
        rootView = contentView.findViewById(R.id.root_view);
        // Any tap on the root view closes the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 展示Pai招呼dialog
     */
    public void showGreet(int greetType, List<PaiHiEntity.PaiHiData> items, String avatar, String name, boolean isVip) {
        // Any exception while filling the header is caught and ignored, so the item list is still
        // bound and the dialog is still shown.
        try {
            nameView.setText(name);
            if (isVip) {
                vipView.setVisibility(View.VISIBLE);
            } else {
                vipView.setVisibility(View.GONE);
            }
            ImageOptions.ImageOptionsBuilder builder = ImageOptions.Companion.newBuilder();
            builder.errorResId = R.mipmap.icon_default_avatar;
            builder.errorDrawable = null;
            builder.placeholderResId = R.mipmap.icon_default_avatar;
            builder.placeholderDrawable = null;
            // The empty-string prefix turns the avatar into a String, so a null avatar becomes the
            // text "null". Both the placeholder and the error image are the default avatar.
            ImageLoader.INSTANCE.load(avatarView, "" + avatar, builder.build());
        } catch (Exception e) {
        }
        adapter.setData(new PaiGreetAdpater.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The event carries greetType as passed to showGreet, the position reported by the
                // adapter and this dialog's userId.
                MyApplication.getBus().post(new PaiGreetEvent(greetType, pos, getUserId(PaiGreetRecommendDialog.this)));
                dismiss();
            }
        }, items);
        show();
    }

    /**
     * Delegates to showGreet with the same arguments.
     */
    public void showGreetList(int greetType, List<PaiHiEntity.PaiHiData> items, String avatar, String name, boolean isVip) {
        showGreet(greetType, items, avatar, name, isVip);
    }
}
