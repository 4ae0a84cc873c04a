/*
 * Wraps a horizontal list of attached images in an inflated layout so cover images can be chosen.
 * dealWithData builds a SetCoverAdapter from the images, the current image style and the already
 * selected images, hooks up the selection listener and attaches the adapter to the list.
 * setCurrentStyle then forwards later style changes to that adapter.
 */
package com.pelmevex.app135356.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.adapter.SetCoverAdapter;
import com.pelmevex.app135356.newforum.adapter.SetCoverSpaceItemDecoration;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class SetCoverRecycleView extends LinearLayout {
    public Context mContext;
    private RecyclerView rv_choose_list;
    private SetCoverAdapter setCoverAdapter;

    public SetCoverRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflating with this view as the root attaches the layout to it, so the list is looked up
        // inside it.
        View view = inflate(context, R.layout.layout_set_cover, this);
        rv_choose_list = view.findViewById(R.id.rv_choose_list);
    }

    public void getPreviewList(){
    }

    public void dealWithData(List<CommonAttachEntity> mImages, int imageStyle, List<CommonAttachEntity> selectImages, SetCoverAdapter.SelectImagesChangeListener mSelectListener){
        setCoverAdapter = new SetCoverAdapter(mImages,imageStyle,selectImages);
        setCoverAdapter.setChangeListener(mSelectListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        // Gaps between items come from SetCoverSpaceItemDecoration built with the value 7.
        rv_choose_list.addItemDecoration(new SetCoverSpaceItemDecoration(mContext, 7));
        rv_choose_list.setLayoutManager(linearLayoutManager);
        rv_choose_list.setAdapter(setCoverAdapter);
    }

    public void setCurrentStyle(int imageStyle) {
        // Does nothing until dealWithData has created the adapter.
        if (setCoverAdapter != null) {
            setCoverAdapter.setChooseStyle(imageStyle);
        }
    }
}
