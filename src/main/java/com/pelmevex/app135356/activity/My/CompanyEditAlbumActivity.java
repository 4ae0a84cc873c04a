/*
 * Lets the user reorder, add and remove company album images and then save the result. The album
 * and its limit come in as intent extras, and a field-by-field backup lets exit tell whether
 * anything changed. Each adapter change runs updateSortOrder, which turns the shown list into a
 * JSON array of aids and collects the images not yet uploaded (aid 0). Saving hands those images
 * to UpLoadService and waits for an UploadEvent on the app bus, then sends the order and the
 * upload result through updateCompanyAlbum; with no new images, only the order is sent.
 */
package com.pelmevex.app135356.activity.My;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.adapter.CompanyAlbumAdapter;
import com.pelmevex.app135356.activity.drag.ItemDragHelperCallback;
import com.pelmevex.app135356.activity.photo.PhotoActivity;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.event.upload.UploadEvent;
import com.pelmevex.app135356.entity.SimpleReplyEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.pelmevex.app135356.service.UpLoadService;
import com.pelmevex.app135356.util.AtInsertUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.util.DelayUtil;
import com.pelmevex.app135356.wedgit.dialog.ChoiceDialog;
import com.pelmevex.app135356.wedgit.ConfirmDialog;
import com.squareup.okhttp.Request;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改公司相册
 */
public class CompanyEditAlbumActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_right)
    TextView tv_right;

    public static final int STATUS_EDIT = 1; //编辑状态
    public static final int STATUS_CANCEL = 2; //取消编辑状态
    /**
     * Holds STATUS_EDIT or STATUS_CANCEL once a non-empty album has loaded. For an empty album it
     * stays 0, so the tv_right toggle does nothing.
     */
    private int status; //当前状态
    private CompanyAlbumAdapter adapter;
    private ArrayList<CommonAttachEntity> album; //相册列表
    private ArrayList<CommonAttachEntity> originalAlbum; //备份相册列表
    private ChoiceDialog choiceDialog;
    /**
     * Read from MAX_NUM, defaulting to 0. It blocks adding when the album is full and sets how
     * many images the picker may return.
     */
    private int max; //相册上限
    /**
     * JSON array of aids in display order; updateSortOrder rebuilds it and save sends it.
     */
    private String orderJson; //图片排序
    /**
     * Images still to upload, recomputed from the adapter's list on every change instead of being
     * tracked incrementally.
     */
    private ArrayList<CommonAttachEntity> newAttachments; //新增的附件
    private ProgressDialog progressDialog;
    private ApiRequest<SimpleReplyEntity> requestHelper;
    private ConfirmDialog confirmDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_edit_album);
        ButterKnife.bind(this);
        setSlidrCanBack();
        if (getIntent() != null) {
            album = (ArrayList<CommonAttachEntity>) getIntent().getSerializableExtra("COMPANY_ALBUM");
            max = getIntent().getIntExtra("MAX_NUM", 0);
        }
        // Registers for the UploadEvent that answers save(). The check avoids a second
        // registration, and onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initViews();
        initAlbum();
    }

    @Override
    protected void setAppTheme() {

    }

    private void initViews() {
        requestHelper = new ApiRequest<>();
        tv_toolbar_title.setVisibility(View.GONE);
        tool_bar.setContentInsetsAbsolute(0,0);
        adapter = new CompanyAlbumAdapter(this, R.layout.item_company_album);
        newAttachments = new ArrayList<>();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在保存...");
        final GridLayoutManager manager=new GridLayoutManager(mContext,2);
        rv_album.setLayoutManager(manager);
        rv_album.setAdapter(adapter);
        setupListeners();
    }

    private void setupListeners() {
        // Drag-to-reorder: the adapter reports a drag start and the helper takes over the touch.
        // The finish callback does nothing; the sort order is refreshed through the adapter's
        // change and empty listeners.
        final androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper =
                new androidx.recyclerview.widget.ItemTouchHelper(new ItemDragHelperCallback(adapter).setDragFinishListener(
                        new ItemDragHelperCallback.DragFinishListener() {
                            @Override
                            public void onFinishDrag() {
                            }
                        }));
        itemTouchHelper.attachToRecyclerView(rv_album);
        adapter.setOnItemDragListener(new CompanyAlbumAdapter.OnItemDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
                DelayUtil.delay((Activity) mContext,70L );
            }
        });
        // Both a change and an emptied album recompute orderJson and newAttachments, so a save
        // sends the list as it is currently shown.
        adapter.setOnAlbumChangeListener(new CompanyAlbumAdapter.OnAlbumChangeListener() {
            @Override
            public void onAlbumChange() {
                updateSortOrder();
            }
        });
        adapter.setOnAlbumEmptyListener(new CompanyAlbumAdapter.OnAlbumEmptyListener() {
            @Override
            public void onAlbumEmpty() {
                updateSortOrder();
            }
        });
    }

    private void initAlbum() {
        originalAlbum = new ArrayList<>();
        // A non-empty album enables the edit toggle and is backed up before anything can change
        // it. An empty or missing album shows the empty view instead, and tapping that view opens
        // the add options.
        if (album != null && album.size() > 0) {
            tv_right.setText("编辑");
            status = STATUS_EDIT;
            adapter.setData(album);
            backupAlbum();
            updateSortOrder();
        } else {
            //显示空页面
            mLoadingView.showEmpty(R.mipmap.icon_company_add_image, "添加新图片", true);
            mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAddOptions();
                }
            });
        }
    }

    /**
     * Example: aids [12, 0, 7] give orderJson "[12,0,7]" and one entry in newAttachments, the
     * image with aid 0, whose 0 stays in the array at its position. An empty adapter list gives
     * "[]".
     */
    private void updateSortOrder() {
        newAttachments.clear(); //排序之前，需要清空
        List<Integer> order = new ArrayList<>();
        List<CommonAttachEntity> album = adapter.getData();
        if (album!=null&&album.size()>0) {
            for (int i=0;i<album.size();i++) {
                CommonAttachEntity entity = album.get(i);
                order.add(entity.getAid());
                if (entity.getAid()==0) { //新图片，即aid为0的图片
                    newAttachments.add(entity);
                }
            }
        }
        orderJson = JSONObject.toJSONString(order);
        LogUtils.print("新的图片排序："+orderJson);
    }

    /**
     * 备份原始相册
     */
    private void backupAlbum() {
        // Copies each entity into a new object, so the backup keeps its own url values for
        // confirmExit to compare even if the entities given to the adapter change later.
        for (int i=0;i<album.size();i++) {
            CommonAttachEntity origin = album.get(i);
            CommonAttachEntity o = new CommonAttachEntity();
            o.setType(origin.getType());
            o.setAid(origin.getAid());
            o.setWidth(origin.getWidth());
            o.setHeight(origin.getHeight());
            o.setUrl(origin.getUrl());
            o.setOrigin_url(origin.getOrigin_url());
            originalAlbum.add(o);
        }
    }

    @OnClick({
            R.id.btn_save,
            R.id.rl_finish,
            R.id.ll_add,
            R.id.tv_right
     })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break ;
            case R.id.rl_finish:
                confirmExit();
                break ;
            case R.id.ll_add:
                showAddOptions();
                break ;
            case R.id.tv_right:
                // Toggles the adapter's edit mode; the label is switched so it names the action
                // the next tap will take.
                if (status==STATUS_EDIT) {
                    tv_right.setText("取消编辑");
                    status = STATUS_CANCEL;
                    adapter.setEditMode(true);
                } else if (status==STATUS_CANCEL) {
                    tv_right.setText("编辑");
                    status = STATUS_EDIT;
                    adapter.setEditMode(false);
                }
                break ;
        }
    }

    private void save() {
        // The dialog stays up until the upload or save callback dismisses it. With new images, the
        // service receives them under company_params with type 19, and the save continues in
        // onEvent.
        progressDialog.show();
        if (newAttachments.size()>0) { //有新增图片时先上传
            Intent intent = new Intent(mContext, UpLoadService.class);
            intent.putExtra("type", 19);
            intent.putExtra("company_params", newAttachments);
            startService(intent);
        } else {
            saveAlbum(null);
        }
    }

    private void showAddOptions() {
        List<CommonAttachEntity> album = adapter.getData();
        // Adding is blocked only when the count equals max exactly; for an empty album the check
        // is skipped.
        if (album!=null&&album.size()>0&&album.size()==max) {
            Toast.makeText(mContext,"相册已满，请先删除",Toast.LENGTH_LONG).show();
            return ;
        }
        if (choiceDialog==null) {
            choiceDialog = new ChoiceDialog(this);
        }
        choiceDialog.show();
        choiceDialog.getFirstButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceDialog.dismiss();
                openPhotoPicker();
            }
        });
        choiceDialog.getSecondButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceDialog.dismiss();
                openCamera();
            }
        });
    }

    private void openPhotoPicker() {
        // Clears the app-wide selection first, because onActivityResult reads the picked images
        // from it. PHOTO_NUM is the room left: max 9 with 4 images allows 5.
        MyApplication.getmSeletedImg().clear();
        Intent intent = new Intent(mContext, PhotoActivity.class);
        intent.putExtra("show_take_photo", false);
        intent.putExtra("PHOTO_NUM", max-adapter.getData().size());
        startActivityForResult(intent, 2020);
    }

    private void openCamera() {
        try {
            // Request code 2040 routes the camera's result back to onActivityResult; a failure to
            // start the camera is only logged.
            AtInsertUtil.startCamera(this, CameraConfig.CAMERA_USE_MODE.PHOTO, 2040);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results add nothing.
        if (resultCode!=RESULT_OK) {
            return ;
        }
        if (requestCode==2020) { //相册中选择
            try {
                // A null path makes addPhoto read the picker's choices from the app-wide list.
                addPhoto(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode==2040) { //相机拍摄
            if (data!=null) {
                String photoPath = data.getStringExtra("photo_path");
                addPhoto(photoPath);
            }
        }
    }

    /**
     * 新增图片
     */
    private void addPhoto(String filePath) {
        if (StringUtils.isEmpty(filePath)) { //从相册中选择
            List<String> list = MyApplication.getmSeletedImg();
            for (int i=0;i<list.size();i++) {
                String photoPath = list.get(i);
                if (!photoPath.startsWith("file://")) {
                    photoPath = "file://"+photoPath;
                }
                CommonAttachEntity attachment = new CommonAttachEntity();
                attachment.setUrl(photoPath);
                attachment.setAid(0);
                adapter.getData().add(attachment);
                newAttachments.add(attachment);
            }
        } else { //直接拍摄
            if (!filePath.startsWith("file://")) {
                filePath = "file://"+filePath;
            }
            CommonAttachEntity attachment = new CommonAttachEntity();
            attachment.setUrl(filePath);
            attachment.setAid(0);
            adapter.getData().add(attachment);
            newAttachments.add(attachment);
        }
        adapter.notifyDataSetChanged();
        updateSortOrder();
        // Hides the empty view that initAlbum shows for an empty album.
        mLoadingView.hide();
    }

    public void onEvent(UploadEvent event) {
        // A non-empty upload result is serialized to JSON and saved with the current order. An
        // empty result just closes the dialog without saving.
        if ("classify_qiniu_key".equals(event.getType())) { //多图上传结果
            List<CommonAttachEntity> result = event.getAttachList();
            if (result!=null&&result.size()>0) {
                String json = JSON.toJSONString(result);
                saveAlbum(json);
            } else {
                progressDialog.dismiss();
            }
        } else if ("image_upload_fail".equals(event.getType())) { //上传失败
            progressDialog.dismiss();
            Toast.makeText(mContext,"图片上传失败",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 调用修改接口
     */
    private void saveAlbum(String json) {
        // A reply with ret 0 counts as success: the activity returns RESULT_OK and closes. Any
        // other reply, or a network error, keeps the screen open with the edits intact.
        requestHelper.updateCompanyAlbum(orderJson, json, new HttpCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity simpleApiResult) {
                super.onSuccess(simpleApiResult);
                progressDialog.dismiss();
                if (simpleApiResult!=null&&simpleApiResult.getRet()==0) {
                    Toast.makeText(mContext,"保存成功",Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(mContext,"保存失败",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                super.onError(request, e, id);
                progressDialog.dismiss();
                Toast.makeText(mContext,"保存失败",Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Drops the picked paths, so the shared list does not carry them into the next picker
        // session.
        MyApplication.getmSeletedImg().clear();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * 弹出退出确认框
     */
    private void confirmExit() {
        // Closes a progress dialog that may still be showing from a save.
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
        List<CommonAttachEntity> album = adapter.getData(); //获取当前相册
        boolean isEdit; //是否改变过相册或者顺序
        if (newAttachments.size()>0) { //有新增图片
            isEdit = true;
        } else { //没有新增，需要比对相册顺序
            // Without new images, a change in size counts as an edit. At the same size, urls are
            // compared position by position, so a reorder is caught: backup [a,b,c] against
            // current [a,c,b] differs at index 1.
            if (originalAlbum.size()!=album.size()) {
                isEdit = true;
            } else {
                boolean orderChange = false;
                for (int i=0;i<originalAlbum.size();i++) {
                    String originUrl = originalAlbum.get(i).getUrl();
                    String url = album.get(i).getUrl();
                    if (!originUrl.equals(url)) {
                        orderChange = true;
                        break;
                    }
                }
                isEdit = orderChange;
            }
        }
        //询问是否保存修改
        if (isEdit) {
            // The dialog is reused across calls, and each showing rebinds both buttons. Saving
            // goes through save(), which finishes the activity only on success.
            if (confirmDialog==null) {
                confirmDialog = new ConfirmDialog(this);
            }
            confirmDialog.showInfo("是否保存您修改的内容","保存","不保存");
            confirmDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    finish();
                }
            });
            confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    save();
                }
            });
        } else {
            finish();
        }
    }

}
