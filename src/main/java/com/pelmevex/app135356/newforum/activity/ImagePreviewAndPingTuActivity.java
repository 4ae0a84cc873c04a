/*
 * Previews a list of CommonAttachEntity items passed in through the Intent, and lets the user
 * switch into a pingtu mode. In the normal mode, a ViewPager backed by PhotoPreviewAdapter shows
 * one item at a time, and the current one can be deleted. In pingtu mode, layouts are built from
 * the items' URLs by PingTuDataUtils.getPinTuData and listed in a horizontal RecyclerView, and the
 * chosen layout is drawn in PingTuWidget. The finish button hands the result to the static
 * callback stored by navToActivity: the whole list if no layout is chosen, otherwise only the
 * entries the layout uses. currentModel, attach_type, currentPingTuModel and currentModels are
 * shared between the click handlers and changeViewWithMode.
 */
package com.pelmevex.app135356.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.adapter.PhotoPreviewAdapter;
import com.pelmevex.app135356.newforum.entity.PingTuDataUtils;
import com.pelmevex.app135356.newforum.entity.PingTuModel;
import com.pelmevex.app135356.newforum.entity.SingleImageInfo;
import com.pelmevex.app135356.newforum.widget.PingTuWidget;
import com.pelmevex.app135356.wedgit.MultiTouchViewPager;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAndPingTuActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.pingtu_widget)
    PingTuWidget pingtu_widget;
    /**
     * Rebuilt from the entries' URLs each time pingtu mode is shown, and used only as input to
     * getPinTuData.
     */
    private List<String> allPics = new ArrayList<>();


    private List<CommonAttachEntity> list;//传进来的图片或视频列表

    private int currentPosition;//表示预览第几个图片-视频

    private PhotoPreviewAdapter adapter;//滑动图片-视频列表

    //拼图模式：0表示非拼图模式  1表示拼图模式
    private int currentModel = 0;

    //当前选择的图片组合，type=0,表示单拼
    public String attach_type;

    /**
     * Null means no layout is chosen, and then finish returns the whole list; it is set whenever
     * pingtu mode is shown or a layout is tapped.
     */
    private PingTuModel currentPingTuModel = null;

    @BindView(R.id.pingtu_model_recycle)
    RecyclerView pingtu_model_recycle;

    @BindView(R.id.tv_pingtu)
    RTextView tvPingtu;
    private BaseQuickAdapter pingTuModelAdaper;
    /**
     * The same list instance backs pingTuModelAdaper and is refilled in place, so the adapter sees
     * new layouts without being replaced.
     */
    private List<PingTuModel> currentModels = new ArrayList<>();

    /**
     * These static accessors read and write the given activity's private state; the anonymous
     * listeners below call them with ImagePreviewAndPingTuActivity.this.
     */
    public static PhotoPreviewAdapter getPhotoPreviewAdapter(ImagePreviewAndPingTuActivity activity) {
        return activity.adapter;
    }


    public static List getCurrentModels(ImagePreviewAndPingTuActivity activity) {
        return activity.currentModels;
    }

    public static BaseQuickAdapter getPingTuModelAdapter(ImagePreviewAndPingTuActivity activity) {
        return activity.pingTuModelAdaper;
    }

    public static void setCurrentPingTuModel(ImagePreviewAndPingTuActivity activity, PingTuModel currentModel) {
        activity.currentPingTuModel = currentModel;
    }

    /**
     * Static, so it is shared by all instances, and the latest navToActivity call decides who
     * receives the result.
     */
    public static PingTuDataCallBack mCallBack;

    /**
     * The list must be Serializable at runtime or the cast throws; a position of -1 leaves the
     * pager on its first item.
     */
    public static void navToActivity(Context context, List<CommonAttachEntity> list, int position, String attach_type, PingTuDataCallBack callBack) {
        Intent intent = new Intent(context, ImagePreviewAndPingTuActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", position);
        intent.putExtra("attach_type", attach_type);
        mCallBack = callBack;
        context.startActivity(intent);
    }


    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ping_tu);
        ButterKnife.bind(this);
        // The position defaults to -1 when the extra is absent, matching the check in
        // setViewPager.
        list = (List<CommonAttachEntity>) getIntent().getSerializableExtra("list");
        currentPosition = getIntent().getIntExtra("position", -1);
        attach_type = getIntent().getStringExtra("attach_type");
        // setViewPager must run first because it creates the adapter; currentModel starts at 0, so
        // the first changeViewWithMode call shows the normal pager view.
        setViewPager();
        changeViewWithMode();
    }

    private void setViewPager() {
        viewpager.setVisibility(View.VISIBLE);
        adapter = new PhotoPreviewAdapter(this, list, this);
        viewpager.setAdapter(adapter);
        if (currentPosition != -1) {
            viewpager.setCurrentItem(currentPosition);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with the visible page so iv_delete removes the
                // item the user is looking at.
                setCurrentPosition(ImagePreviewAndPingTuActivity.this, position);
                //滑动首先去除视频的事件
                ImagePreviewAndPingTuActivity.getPhotoPreviewAdapter(ImagePreviewAndPingTuActivity.this).stopPlayView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void setCurrentPosition(ImagePreviewAndPingTuActivity activity, int currentPosition) {
        activity.currentPosition = currentPosition;
    }

    /**
     * Switches the visible views on currentModel; only the pingtu branch rebuilds layouts, picks
     * the selected one and redraws the widget.
     */
    public void changeViewWithMode() {
        if (currentModel == 0) {
            //单图预览
            tvPingtu.setText("拼图显示");
            viewpager.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            pingtu_widget.setVisibility(View.GONE);
            pingtu_model_recycle.setVisibility(View.GONE);

        } else {
            //多图选择
            tvPingtu.setText("解除拼图");
            ivDelete.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            pingtu_widget.setVisibility(View.VISIBLE);
            pingtu_model_recycle.setVisibility(View.VISIBLE);
            List<PingTuModel> pinTuData = null;

            allPics.clear();
            for (CommonAttachEntity commonAttachEntity : list) {
                allPics.add(commonAttachEntity.getUrl());
            }
            pinTuData = PingTuDataUtils.getPinTuData(allPics);
            currentModels.clear();
            currentModels.addAll(pinTuData);
            // A type of "0" or an empty one preselects the first layout and copies its type into
            // attach_type, so finish reports a real layout type; otherwise the layout whose type
            // matches attach_type is marked selected.
            if (attach_type.equals("0") || StringUtils.isEmpty(attach_type)) {
                PingTuModel model = pinTuData.get(0);
                currentPingTuModel = model;
                currentPingTuModel.isSelect = true;
                attach_type = currentPingTuModel.getType();
            } else {
                for (PingTuModel model : currentModels) {
                    if (model.getType().equals(attach_type)) {
                        currentPingTuModel = model;
                        model.isSelect = true;
                        attach_type = model.getType();
                    }
                }
            }

            // The adapter is created on the first entry into pingtu mode only; later entries just
            // refresh it, since currentModels was refilled in place.
            if (pingtu_model_recycle.getAdapter() == null) {
                LinearLayoutManager llm = new LinearLayoutManager(this);
                llm.setOrientation(RecyclerView.HORIZONTAL);
                pingtu_model_recycle.setLayoutManager(llm);
                // Each item shows the selected or normal icon for its layout, and an icon id of 0
                // hides the whole item.
                pingTuModelAdaper = new BaseQuickAdapter<PingTuModel, BaseView>(R.layout.item_pingtu_model, currentModels) {

                    @Override
                    public void convert(@NonNull BaseView baseView, final PingTuModel item) {
                        int resourceId;
                        if (item.isSelect) {
                            resourceId = item.getResourceSelectId();
                        } else {
                            resourceId = item.getResourceNormalId();
                        }

                        if (resourceId == 0) {
                            baseView.itemView.setVisibility(View.GONE);
                        } else {
                            baseView.itemView.setVisibility(View.VISIBLE);
                        }
                        ImageView imageView = (ImageView) baseView.getView(R.id.item_image);
                        imageView.setImageResource(resourceId);
                        // A tap clears every isSelect flag, marks the tapped layout, stores its
                        // type and model, redraws the widget and refreshes the list so only one
                        // icon shows as selected.
                        baseView.getView(R.id.item_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (Object pingTuModel : ImagePreviewAndPingTuActivity.getCurrentModels(ImagePreviewAndPingTuActivity.this)) {
                                    ((PingTuModel) pingTuModel).isSelect = false;
                                }
                                item.isSelect = true;
                                attach_type = item.getType();
                                ImagePreviewAndPingTuActivity.setCurrentPingTuModel(ImagePreviewAndPingTuActivity.this, item);
                                //显示拼图模块
                                pingtu_widget.setImageListData(item.getImageInfos(), item.getWidth(), item.getHeight());
                                ImagePreviewAndPingTuActivity.getPingTuModelAdapter(ImagePreviewAndPingTuActivity.this).notifyDataSetChanged();
                            }
                        });
                    }
                };
                pingtu_model_recycle.setAdapter(pingTuModelAdaper);
            } else {
                pingTuModelAdaper.notifyDataSetChanged();
            }
            //当前拼图模块重新设置图片
            pingtu_widget.setImageListData(currentPingTuModel.getImageInfos(), currentPingTuModel.getWidth(), currentPingTuModel.getHeight());
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.tv_pingtu, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //取消退出
                finish();
                break;
            case R.id.tv_finish:
                //完成选择
                if (mCallBack != null) {
                    //如果没有拼图，则输出全部图片
                    if (currentPingTuModel == null) {
                        mCallBack.getData(list, attach_type);
                        finish();
                    } else {
                        // Each image in the layout is mapped to the first list entry with an equal
                        // URL, so the result follows the layout's order. For example, layout
                        // images [b, a] over list [a, b, c] give [b, a], and images with no
                        // matching URL are dropped.
                        List<CommonAttachEntity> resultData = new ArrayList<>();
                        for (SingleImageInfo imageInfo : currentPingTuModel.getImageInfos()) {
                            for (CommonAttachEntity commonAttachEntity : list) {
                                if (imageInfo.getPicPath().equals(commonAttachEntity.getUrl())) {
                                    resultData.add(commonAttachEntity);
                                    break;
                                }
                            }
                        }
                        mCallBack.getData(resultData, attach_type);
                        finish();
                    }
                }
                break;
            case R.id.tv_pingtu:
                //拼图显示
                if (currentModel == 0) {
                    // The checks run only when entering pingtu mode. Any entry of type 2 blocks
                    // it, and so does a list of fewer than two entries; a single-item list shows
                    // the toast and stays in mode 0.
                    boolean hasVideo = false;
                    for (CommonAttachEntity commonAttachEntity : list) {
                        if (commonAttachEntity.getType() == 2) {
                            hasVideo = true;
                        }
                    }
                    if (hasVideo) {
                        showToast("拼图不允许存在视频");
                        return;
                    } else if (list.size() < 2) {
                        showToast("拼图必须大于两张图片");
                        return;
                    }
                }
                // Toggles the mode; entering keeps attach_type so an earlier layout choice can be
                // preselected.
                if (currentModel == 0) {
                    currentModel = 1;
                } else {
                    currentModel = 0;
                    // Leaving pingtu mode resets attach_type to "0", so the next entry preselects
                    // the first layout again, and drops the layout, so finish returns every image.
                    attach_type = "0";
                    currentPingTuModel = null;
                }
                changeViewWithMode();
                break;
            case R.id.iv_delete:
                // Removes the entry at currentPosition from the shared list and refreshes the
                // pager; this button is visible only in the normal mode.
                if (list.size() > 0) {
                    list.remove(currentPosition);
                    adapter.notifyDataSetChanged();
                }
                //删除处理
                break;
        }
    }

    /**
     * Receives the chosen entries and the layout type; it is called only from the finish button,
     * just before the activity closes.
     */
    public interface PingTuDataCallBack {
        void getData(List<CommonAttachEntity> list, String attach_type);
    }
}
