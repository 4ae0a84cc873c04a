/*
 * navToActivity stores the callback statically and passes the image list and a title as extras.
 * init feeds those images, the current style and the selected list to a SetCoverRecycleView, whose
 * selection reports replace selected; the style buttons change style and tell the view. "完成" needs
 * at least one pick and returns a copy with the style.
 */
package com.pelmevex.app135356.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.newforum.widget.SetCoverRecycleView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A post's cover: a style (one large image or three small ones) and the images for it, picked
 * from the post's images. "完成" hands back the picked images and the style; "不设封面" no images
 * and -1.
 */
public class SetCoverActivity extends BaseActivity {

    /**
     * Style codes handed back as the second callback value; the no-cover path uses -1 instead.
     */
    public static final int STYLE_ONE = 1;
    public static final int STYLE_THREE = 3;

    /**
     * Static so the started screen can reach it; the latest navToActivity overwrites it.
     */
    private static Function2<ArrayList<CommonAttachEntity>, Integer, Unit> callBack;

    /**
     * Final list whose contents are swapped on each report from the cover view.
     */
    private final ArrayList<CommonAttachEntity> selected = new ArrayList<>();
    private int style = STYLE_ONE;

    public static void navToActivity(Context context, ArrayList<CommonAttachEntity> images, String title,
                                     Function2<ArrayList<CommonAttachEntity>, Integer, Unit> callback) {
        callBack = callback;
        Intent intent = new Intent(context, SetCoverActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "设置封面", "title");
        // Read back as Serializable to match the ArrayList put in by navToActivity; the cast is
        // unchecked.
        List<CommonAttachEntity> images = (List<CommonAttachEntity>) getIntent().getSerializableExtra("images");
        final SetCoverRecycleView coverView = new SetCoverRecycleView(this);
        // The view gets style as it is now, STYLE_ONE; later changes reach it only through
        // setCurrentStyle.
        coverView.dealWithData(images, style, selected, list -> {
            selected.clear();
            selected.addAll(list);
        });
        SimpleScreen.addButton(root, "单图", v -> {
            style = STYLE_ONE;
            coverView.setCurrentStyle(style);
        });
        SimpleScreen.addButton(root, "三图", v -> {
            style = STYLE_THREE;
            coverView.setCurrentStyle(style);
        });
        root.addView(coverView);
        SimpleScreen.addButton(root, "完成", v -> {
            // Nothing picked: a toast, and the screen stays open.
            if (selected.isEmpty()) {
                showToast("请选择封面图片");
                return;
            }
            // Passes a copy, so later changes to selected do not reach the caller.
            back(new ArrayList<>(selected), style);
        });
        SimpleScreen.addButton(root, "不设封面", v -> back(new ArrayList<>(), -1));
    }

    private void back(ArrayList<CommonAttachEntity> images, int showType) {
        if (callBack != null) {
            callBack.invoke(images, showType);
        }
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}
