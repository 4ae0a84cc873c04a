/*
 * Drives the screen for filling in and publishing a classified post, built either from the
 * server's form definition or from a locally saved draft. The form rows live in
 * ClassifyPublishAdapter. This activity feeds the adapter its data and pushes back results from
 * dialogs, pickers and other screens, using selectedPosition to remember which row a pending
 * result belongs to. Publishing runs validateFields, then a server limit check, then an optional
 * draft save, then UpLoadService; progress and results come back as event-bus UploadEvents, and
 * the final commitPublish request leads to payment or to the user's post list. Leaving with input
 * offers to save or discard a draft.
 */
package com.pelmevex.app135356.classify.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.activity.Chat.BaiduMapActivity;
import com.pelmevex.app135356.activity.Forum.MultipleSelectActivity;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.pelmevex.app135356.activity.login.SelectCountryActivity;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.base.adapter.RecyclerAdapterBase;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.event.ClassifyRefreshEvent;
import com.pelmevex.app135356.classify.event.PaymentSelectEvent;
import com.pelmevex.app135356.classify.event.PublishSuccessEvent;
import com.pelmevex.app135356.classify.adapter.ClassifyPublishAdapter;
import com.pelmevex.app135356.classify.adapter.SingleChoiceAdapter;
import com.pelmevex.app135356.classify.dialog.DatePickerDialog;
import com.pelmevex.app135356.classify.dialog.TopPaymentDialog;
import com.pelmevex.app135356.classify.entity.ClassifyBottomDataEntity;
import com.pelmevex.app135356.classify.entity.ClassifyBottomEntity;
import com.pelmevex.app135356.classify.entity.ClassifyPublishBean;
import com.pelmevex.app135356.classify.entity.ClassifyPublishEntity;
import com.pelmevex.app135356.classify.entity.CommitResultEntity;
import com.pelmevex.app135356.classify.entity.OnClassifyItemClickListener;
import com.pelmevex.app135356.classify.entity.PublishCallBackEntity;
import com.pelmevex.app135356.classify.entity.PublishLimitEntity;
import event.SelectEvent;
import com.pelmevex.app135356.event.upload.UploadEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.pelmevex.app135356.entity.login.CountryDetailEntity;
import com.pelmevex.app135356.service.SearchHistoryService;
import com.pelmevex.app135356.service.UpLoadService;
import com.pelmevex.app135356.util.AppConfig;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.AtInsertUtil;
import com.pelmevex.app135356.util.DateUtils;
import com.pelmevex.app135356.util.EventBusHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.wedgit.ConfirmDialog;
import com.pelmevex.app135356.wedgit.MessageDialog;
import com.pelmevex.app135356.wedgit.OverLimitDialog;
import com.pelmevex.app135356.wedgit.dialog.CategoryConfirmDialog;
import com.pelmevex.app135356.wedgit.dialog.CommonDialog;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.model.ClassifyHiddenDataEntity;
import com.wangjing.dbhelper.model.ClassifyPhotoEntity;
import com.wangjing.dbhelper.model.ClassifyPublishTableEntity;
import com.wangjing.dbhelper.model.FieldsInfoEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Subscribes to the application event bus from initViews until onDestroy. Its public onEvent
 * methods are the entry points for results that arrive from other screens and from the upload
 * service.
 */
public class ClassifyPublishActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content) RecyclerView rv_content;
    @BindView(R.id.publish_forum_title) TextView publish_forum_title;
    @BindView(R.id.rl_finish) TextView rl_finish;
    /**
     * DecimalFormat pattern used for every cost label, giving two decimals: 5 becomes 5.00 and
     * 3.456 becomes 3.46.
     */
    public static final String NUM_FORMAT = "0.00";
    public static final String MUST = "1";
    private ClassifyPublishAdapter adapter;
    /**
     * Zero means not yet known. initActivity fills it first from a deep link, then from the intent
     * extra, and, when a draft is reopened, from the draft row.
     */
    private int categoryId = 0;
    private int groupId = 0;
    private String categoryName;
    private ApiRequest<ClassifyPublishEntity> publishRequest;
    private ApiRequest<PublishCallBackEntity> publishCallbackRequest;
    private ApiRequest<ClassifyBottomDataEntity> bottomDataRequest;
    /**
     * Publish parameters gathered on this screen (ids, top choice, draft cid), passed to
     * UpLoadService as an intent extra. It is created in initViews, so it exists before any draft
     * or network path runs.
     */
    private CommitResultEntity commitResult;
    private ProgressDialog progressDialog;
    private DatePickerDialog datePickerDialog;
    private TopPaymentDialog paymentDialog;
    private Dialog singleSelectDialog;
    private Dialog uploadDialog;
    private MessageDialog failDialog;
    /**
     * Photo list of the form's main image section, taken from the adapter once in initViews and
     * used when photoType is 1.
     */
    private List<ClassifyPhotoEntity> photoList1;
    /**
     * Photo list of the row last tapped, fetched again on each photo click and used when photoType
     * is 2.
     */
    private List<ClassifyPhotoEntity> photoList2;
    /**
     * Selects the list a camera result goes into: 2 means photoList2, and any other value means
     * photoList1. openCamera seeds the picker only for types 1 and 2.
     */
    private int photoType;
    /**
     * Image cap for the current picker session. It defaults to 9 when the row gives no maximum,
     * and handleImageResult uses it to decide whether an add tile is appended.
     */
    private int photoMaxNum;
    private ClassifyPublishBean.PublishNoticeBean publishNotice;
    private ClassifyPublishBean.ParamsBean paramsBean;
    /**
     * Adapter row that the next asynchronous result applies to. The photo, selection,
     * country-code, address and payment flows set it before leaving the screen, and the matching
     * handler reads it. A second flow started before the first returns overwrites it.
     */
    private int selectedPosition = -1;
    private List<ClassifyHiddenDataEntity> hiddenDataList;
    private ClassifyBottomEntity bottomEntity;
    /**
     * True when the screen was opened from a saved draft. The form is then rebuilt from local
     * tables, leaving always prompts, and publishing does not save a second draft.
     */
    private boolean isDraft;
    /**
     * -1 means a new post. Any other value is an existing post being edited; that changes the exit
     * dialog and is copied into the final commit.
     */
    private int infoId = -1;
    private TextView uploadProgressText;
    private ApiRequest<PublishLimitEntity> limitRequest;
    /**
     * Contact number from the server parameters, possibly with the default national prefix added.
     * It is compared against originalMobile before upload and stored with drafts.
     */
    private String mobile;
    /**
     * Value of the form's mobile field as captured by validateFields. It stays null until
     * validation has reached a mobile field.
     */
    private String originalMobile;
    private int fromEdit;
    /**
     * need_check from the publish response: 1 opens the post list on tab 0 and 2 on tab 1, both
     * after a direct publish and after payment.
     */
    private int needCheck;
    /**
     * Commit data delivered by an UploadEvent. This object, not commitResult, is what
     * commitPublish sends.
     */
    private CommitResultEntity callbackResult;
    private LinearLayoutManager layoutManager;
    /**
     * get_new_refresh from the publish response, forwarded to the post list as new_refresh.
     */
    private int getNewRefresh;
    private CommonDialog errorDialog;

    @Override
    protected void onPostCreate() {
    }


    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_publish);
        // The annotated views are bound here, so no view field can be used before this line.
        ButterKnife.bind(this);
        setSlidrCanBack();
        try {
            // A deep link (ACTION_VIEW) may carry category_id and group_id query parameters. A
            // value that fails to parse is caught below and leaves the id at 0, so the intent
            // extras can still supply it.
            if(Intent.ACTION_VIEW.equals(getIntent().getAction())){
                Uri uri=getIntent().getData();
                if(uri!=null){
                    String addId = uri.getQueryParameter("category_id");
                    if(!TextUtils.isEmpty(addId)){
                        categoryId = Integer.parseInt(addId);
                    }
                    String laId = uri.getQueryParameter("group_id");
                    if(!TextUtils.isEmpty(laId)){
                        groupId = Integer.parseInt(laId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Row id of a saved draft; it is only read when forum_draft is true.
        long databaseId=getIntent().getLongExtra("edit_draft_database_id",0);
        isDraft=getIntent().getBooleanExtra("forum_draft",false);
        // Passed unchanged to the publish-limit request; defaults to 1 when absent.
        fromEdit=getIntent().getIntExtra("from_edit",1);

        // Intent extras only fill ids that the deep link left at 0, so a link value wins over an
        // extra.
        categoryId = categoryId==0?getIntent().getIntExtra("CATEGORY_ID", 0):categoryId;
        groupId = groupId==0?getIntent().getIntExtra("GROUP_ID", 0):groupId;
        infoId =getIntent().getIntExtra("INFO_ID", -1);

        // initViews must run before the draft branch, because that branch writes into commitResult
        // and into the adapter that initViews creates.
        initViews();

        // A draft is rebuilt entirely from local tables keyed by databaseId, with no network
        // request. Otherwise the form is loaded from the server.
        if (isDraft) {
            // Storing the draft row id on commitResult lets deleteDraft and a later save refer to
            // the same stored draft.
            commitResult.setCid(databaseId);
            // A table row must exist for databaseId, because its fields are read without a null
            // check.
            ClassifyPublishTableEntity tableEntity =SearchHistoryService.getClassifyPublishTable(databaseId);
            // These ids are read after initViews created commitResult, so commitResult keeps the
            // earlier values. The upload event handler later copies these fields into
            // callbackResult.
            categoryId=tableEntity.getCategoryId();
            groupId=tableEntity.getGroupId();

            categoryName=tableEntity.getTitle();
            publish_forum_title.setText(categoryName);

            paramsBean = new ClassifyPublishBean.ParamsBean();
            paramsBean.setAllow_top(tableEntity.getAllow_top());
            paramsBean.setMobile(tableEntity.getMobile());
            paramsBean.setPublish_cost(tableEntity.getPublish_cost());
            paramsBean.setPublish_payment(tableEntity.getPublish_payment());

            ClassifyPublishBean.ParamsBean.TitleBean titleBean=new ClassifyPublishBean.ParamsBean.TitleBean();
            titleBean.setSep(tableEntity.getSep());
            titleBean.setField_ids(tableEntity.getField_ids());
            paramsBean.setTitle(titleBean);


            publishNotice = new ClassifyPublishBean.PublishNoticeBean();
            publishNotice.setCost(tableEntity.getCost());
            publishNotice.setDays(tableEntity.getDays());
            publishNotice.setNotice(tableEntity.getNotice());
            publishNotice.setTips(tableEntity.getTips());

            String costText = null;

            mobile = paramsBean.getMobile();

            // Cost label by publish_payment: 1 is free, 2 is a price in yuan, and 3 is a price in
            // the app's own currency name. Any other value leaves costText null. On this path the
            // cost is concatenated directly rather than passed through DecimalFormat.
            if(paramsBean.getPublish_payment()==1){
                costText = "0.00元";
            }else if(paramsBean.getPublish_payment()==2){
                costText = paramsBean.getPublish_cost()+"元";
            }else if(paramsBean.getPublish_payment()==3){
                costText = paramsBean.getPublish_cost()+ AppConfig.getInstance().getCurrencyName();
            }

            ClassifyPublishBean classifyPublishBean=new ClassifyPublishBean();

            // Hidden extra values saved with the draft are restored, so the form and a later
            // saveDraft still carry them.
            hiddenDataList=SearchHistoryService.getHiddenDataList(databaseId);

            List<FieldsInfoEntity> fieldsInfoEntities=SearchHistoryService.getFieldsInfoList(databaseId);
            if(fieldsInfoEntities!=null&&fieldsInfoEntities.size()>0){
                classifyPublishBean.setFields_info(fieldsInfoEntities);

                // Images are stored in a separate table keyed by field id and draft id, so each
                // image field gets its photo list reattached here.
                for(int i=0;i<fieldsInfoEntities.size();i++){
                    FieldsInfoEntity fieldsInfoEntity=fieldsInfoEntities.get(i);
                    if("image".equals(fieldsInfoEntity.getType())){
                        List<ClassifyPhotoEntity> imgs=SearchHistoryService.getPhotoList(fieldsInfoEntity.getField_id(),databaseId);
                        fieldsInfoEntity.setImages(imgs);
                    }
                }

                classifyPublishBean.setFields_info(fieldsInfoEntities);
            }

            classifyPublishBean.setParams(paramsBean);
            if(hiddenDataList!=null){
                classifyPublishBean.setExtra(hiddenDataList);
            }
            classifyPublishBean.setPublish_notice(publishNotice);
            // The rebuilt bean goes to the adapter through the same call as a server response, so
            // the form rows do not depend on where the data came from.
            adapter.setData(classifyPublishBean, costText, infoId);

        } else {
            loadPublishData();
        }
        // Listeners are wired on both paths, after the adapter has been set up.
        setListeners();
    }

    private void initViews(){
        // Registers only when not already registered. onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        // Seeds commitResult with the category and group ids known at this point.
        commitResult = new CommitResultEntity();
        commitResult.setCategoryId(categoryId);
        commitResult.setGroupId(groupId);

        toolbar.setContentInsetsAbsolute(0, 0);

        adapter = new ClassifyPublishAdapter(this);
        layoutManager=new LinearLayoutManager(this);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(adapter);
        ((SimpleItemAnimator)rv_content.getItemAnimator()).setSupportsChangeAnimations(false);

        publishRequest = new ApiRequest<ClassifyPublishEntity>();
        publishCallbackRequest = new ApiRequest<PublishCallBackEntity>();
        bottomDataRequest = new ApiRequest<ClassifyBottomDataEntity>();
        limitRequest=new ApiRequest<>();

        photoList1 = adapter.getPhotoList();

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("加载中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // These dialogs are built once here and reused on every opening.
        initTimeDialog();
        initSingleSelectDialog();
        initUploadDialog();
    }

    private void loadPublishData() {
        // On this path the loading view is dismissed only when the response has no publish notice.
        // Otherwise it stays until a ClassifyRefreshEvent arrives, which is handled near the end
        // of this class.
        mLoadingView.showLoading();

        publishRequest.requestPublishInfo(groupId, categoryId, infoId, new HttpCallback<ClassifyPublishEntity>() {
            @Override
            public void onSuccess(ClassifyPublishEntity data) {
                handleSuccess(data);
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
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                // On failure the loading view offers a retry, which calls this method again.
                mLoadingView.showFailed(errorCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPublishData();
                    }
                });
            }

            public void handleSuccess(ClassifyPublishEntity obj) {
                // Calls the base onSuccess itself, because the overridden onSuccess above
                // delegates to this method.
                super.onSuccess(obj);
                if(obj==null)return;
                try {
                    // ret 0 with data means a usable form; anything else shows the empty view.
                    // Exceptions inside are caught and only printed.
                    if (obj.getRet() == 0 && obj.getData() != null) {
                        paramsBean = obj.getData().getParams();

                        String costText = null;

                        if (paramsBean != null) {
                            categoryName = paramsBean.getCategory_name();
                            publish_forum_title.setText(paramsBean.getCategory_name());
                            BaseSettingDataEntity settings = AppConfig.getInstance().getBaseSettingData();

                            if (settings != null) {
                                // With national numbers enabled, a mobile without a space is
                                // treated as lacking a prefix, so the default prefix and a space
                                // are put in front: prefix +44 and mobile 12345 become +44 12345.
                                // A mobile that already contains a space is kept as is.
                                if (settings.getOpen_national() == 1) {
                                    if (paramsBean.getMobile().contains(" ")) {
                                        mobile = paramsBean.getMobile();
                                    }else{
                                        mobile = settings.getDefault_national_prefix() + " " + paramsBean.getMobile();
                                    }
                                }else{
                                    mobile = paramsBean.getMobile();
                                }
                            }else{
                                mobile = paramsBean.getMobile();
                            }

                            // Same cost-label rule as the draft path, but formatted to two
                            // decimals: publish_payment 2 with cost 5 gives 5.00元.
                            DecimalFormat df = new DecimalFormat(NUM_FORMAT);
                            if(paramsBean.getPublish_payment()==1){
                                costText = "0.00元";
                            }else if(paramsBean.getPublish_payment()==2){
                                costText = df.format(paramsBean.getPublish_cost())+"元";
                            }else if(paramsBean.getPublish_payment()==3){
                                costText = df.format(paramsBean.getPublish_cost())+ AppConfig.getInstance().getCurrencyName();
                            }
                        }

                        if (obj.getData().getPublish_notice() == null) {
                            mLoadingView.dismissLoadingView();
                        }

                        adapter.setData(obj.getData(), costText, infoId);
                        // publishNotice and hiddenDataList are kept because saveDraft writes them
                        // into the draft tables.
                        publishNotice = obj.getData().getPublish_notice();
                        hiddenDataList = obj.getData().getExtra();
                    }else{
                        mLoadingView.showEmpty();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Connects the finish button, the adapter's row callbacks and list scrolling. Each callback
     * that leaves the screen records its row in selectedPosition first.
     */
    private void setListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        adapter.setOnPhotoClickListener(new ClassifyPublishAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int type,String maxCount, int position) {
                // Records the row and the target list before the picker opens, so the result can
                // be merged into the right place. maxCount is the row's image cap as text.
                selectedPosition = position;
                photoType=type;
                photoList2 = adapter.getItemPhotoList(position);
                openCamera(maxCount);
            }
        });
        adapter.setOnClassifyItemClickListener(new OnClassifyItemClickListener() {
            @Override
            public void onSelect(String title, List<String> optionsList, ArrayList<String> selectData, String multi, int position, int selectType) {
                showSelectDialog(title, optionsList, selectData, position, selectType);
            }

            @Override
            public void onTimeSelect(int timeType, String time) {
                showTimePicker(timeType, time);
            }

            @Override
            public void onSticky(int stickType) {
                showPaymentOptions(stickType);
            }

            @Override
            public void onPublish() {
                publishIfValid();
            }

            @Override
            public void onCountryCode(int selectType) {
                // Here the stored position comes from selectType. The CountryDetailEntity handler
                // below applies the chosen prefix to that row.
                selectedPosition = selectType;
                startActivity(new Intent(ClassifyPublishActivity.this, SelectCountryActivity.class));
            }

            @Override
            public void onSelectAddress(int position) {
                selectedPosition = position;
                // Opens the map screen with zero coordinates and an empty address, after recording
                // the row in selectedPosition.
                Intent intent = new Intent(ClassifyPublishActivity.this, BaiduMapActivity.class);
                intent.putExtra("latitude",0);
                intent.putExtra("longitude",0);
                intent.putExtra("address","");
                intent.putExtra("is_send",false);
                startActivity(intent);
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hides the keyboard when the user starts dragging the list, not on every scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
            }
        });
    }

    private void publishIfValid(){
        // Checks run in this order: field validation, then the locally cached mute status, and
        // only then the network limit check.
        if (validateFields()) {
            if(AppConfig.getInstance().getMuteStatus()==1){
                Toast.makeText(mContext,"您已被管理员禁言，无法发布信息",Toast.LENGTH_LONG).show();
            }else{
                checkPublishLimit();
            }
        }
    }

    private void showPaymentOptions(final int stickType) {
        // The stick type is stored as the position. Payment options are fetched once. The first
        // call shows a progress dialog, and loadBottomData opens the payment dialog when the data
        // arrives; later calls open it directly from the cached bottomEntity.
        selectedPosition = stickType;
        if (bottomEntity == null) {
            progressDialog.show();
            loadBottomData();
        } else {
            if (paymentDialog==null){
                paymentDialog = new TopPaymentDialog();
            }
            // A cancel option is offered only when commitResult already holds a top choice, that
            // is, a position other than -1.
            boolean needCancel = commitResult.getPosition() != -1;
            paymentDialog.showDialog(getSupportFragmentManager(), bottomEntity, 1, -1, needCancel);
        }

    }

    private void showTimePicker(final int type, String time) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        // An empty time falls back to the current moment. Otherwise time holds seconds, multiplied
        // by 1000 before DateUtils reads it; for example 60 becomes 60000 milliseconds.
        if(StringUtils.isEmpty(time)){
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            // Calendar months count from 0, so one is added to give a 1-based month.
            month = c.get(Calendar.MONTH)+1;
            day = c.get(Calendar.DAY_OF_MONTH);
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }else{
            year = DateUtils.getYear(Long.valueOf(time) * 1000);
            month = DateUtils.getMonth(Long.valueOf(time) * 1000);
            day = DateUtils.getDay(Long.valueOf(time) * 1000);
            hour = DateUtils.getHour(Long.valueOf(time) * 1000);
            minute = DateUtils.getMinute(Long.valueOf(time) * 1000);
        }
        datePickerDialog.setDate(year, month, day, hour, minute);
        // Listeners are replaced on every call, so confirm always writes the time for the type of
        // the latest request.
        datePickerDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
                adapter.setTime(datePickerDialog.getSelectedTime(),type);
            }
        });
    }

    private void showSelectDialog(String title, final List<String> optionsList, ArrayList<String> selectData, final int position, final int selectType) {
        selectedPosition = position;

        // selectType 8 is the multi-choice case. The options are wrapped as MultiLevelEntity items
        // and sent, with the current selection, to MultipleSelectActivity. No onActivityResult
        // path handles its answer; the event handlers apply incoming selections to the row in
        // selectedPosition.
        if (selectType == 8) {
            SortTypeEntity.DataBean dataBean = new SortTypeEntity.DataBean();
            List<MultiLevelEntity> multiLevelEntities = new ArrayList<MultiLevelEntity>();
            for(int i=0;i<optionsList.size();i++){
                MultiLevelEntity multiLevelEntity = new MultiLevelEntity();
                multiLevelEntity.setContent(optionsList.get(i));
                multiLevelEntities.add(multiLevelEntity);
            }
            dataBean.setSelect(multiLevelEntities);
            Intent intent=new Intent(mContext, MultipleSelectActivity.class);
            intent.putExtra("MU_SELECT", dataBean);
            intent.putStringArrayListExtra("SELECTED", selectData);
            startActivity(intent);
        } else {
            // Other types use the reusable bottom dialog. A fresh SingleChoiceAdapter is attached
            // on every opening, so the options always match this row.
            singleSelectDialog.show();
            RecyclerView rv_content = (RecyclerView) singleSelectDialog.findViewById(R.id.rv_content);
            TextView tv_cancel = (TextView) singleSelectDialog.findViewById(R.id.tv_cancel);
            TextView tv_title = (TextView) singleSelectDialog.findViewById(R.id.tv_title);
            tv_title.setText(title);

            SingleChoiceAdapter singleChoiceAdapter = new SingleChoiceAdapter(R.layout.item_classify_single, optionsList);
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
            rv_content.setAdapter(singleChoiceAdapter);
            singleChoiceAdapter.setOnItemClickListener(new RecyclerAdapterBase.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType) {
                    // The clicked index, passed as viewType, picks the option. It is sent as a
                    // one-item list so single and multi choice share setSelectResult.
                    ArrayList<String> selectedResult = new ArrayList<String>();
                    selectedResult.add(optionsList.get(viewType));
                    adapter.setSelectResult(selectedResult, position);
                    singleSelectDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    singleSelectDialog.dismiss();
                }
            });
        }
    }

    /**
     * Decides whether leaving needs a prompt. Fields are scanned in order, and the first mobile
     * field ends the scan. A tag field counts only when its value parses as a non-empty JSON
     * array, an image field when it has photos, and any other field when its value is non-empty.
     */
    private boolean hasUnsavedContent(){
        boolean needSave=false;

        List<FieldsInfoEntity> contents = adapter.getFieldsInfoList();

        if (contents != null && contents.size() > 0) {
            for (int i = 0; i < contents.size(); i++) {
                FieldsInfoEntity contentEntity= contents.get(i);
                if ("mobile".equals(contentEntity.getType())) {
                    break;
                }else if ("tag".equals(contentEntity.getType())) {
                    try {
                        // A tag value such as ["a"] counts as input, while [] or text that does
                        // not parse moves on to the next field.
                        List<String> selectData = JSON.parseArray(contentEntity.getValue(),String.class);
                        if(selectData==null){
                            continue;
                        }
                        if(selectData.size()<=0){
                            continue;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        continue;
                    }
                    needSave=true;
                    break;
                }else if (contentEntity.getImages() != null && contentEntity.getImages().size() > 0) {
                    needSave=true;
                    break;
                } else if(!StringUtils.isEmpty(contentEntity.getValue())){
                    needSave=true;
                    break;
                }
            }
        }

        if(needSave){
            return true;
        }else if(paramsBean!=null&& paramsBean.getAllow_top()==1&&commitResult.getTopType()!=1){
            return true;
        }

        return false;
    }

    private void initUploadDialog() {
        // Upload progress dialog. Touches outside do not close it, and its text view is kept for
        // the progress updates delivered by UploadEvents.
        uploadDialog = new Dialog(mContext, R.style.DialogTheme);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_upload_process, null);
        uploadDialog.setContentView(inflate);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadProgressText = (TextView) uploadDialog.findViewById(R.id.tv_progress);
    }

    private void initSingleSelectDialog() {
        singleSelectDialog = new Dialog(mContext, R.style.DialogTheme);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_select,null);
        singleSelectDialog.setContentView(inflate);
        Window dialogWindow = singleSelectDialog.getWindow();
        if (dialogWindow != null) {
            //设置dialog在屏幕底部
            dialogWindow.setGravity(Gravity.BOTTOM);
            //设置dialog弹出时的动画效果，从屏幕底部向上弹出
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            // Width is set to the full screen width, so the bottom dialog spans the screen edge.
            dialogWindow.setLayout(AppUtils.getScreenWidth(mContext), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initTimeDialog(){
        // Built only once; showTimePicker reuses the same instance.
        if(datePickerDialog==null){
            datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme);
        }
    }

    private void checkPublishLimit(){
        // Asks the server whether this user may publish now. Depending on the answer it stops with
        // a message, or saves a draft if needed and starts the upload.
        limitRequest.requestPublishLimit(fromEdit, new HttpCallback<PublishLimitEntity>() {
            @Override
            public void onSuccess(PublishLimitEntity data) {
                handleLimit(data);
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
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                try{
                    String text = mContext.getResources().getString(R.string.http_request_failed);
                    Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public void handleLimit(final PublishLimitEntity obj) {
                super.onSuccess(obj);
                try{
                    if(obj==null)return;
                    if (obj.getRet() == 0 && obj.getData() != null) {
                        int overStatus = obj.getData().getOverate_status();
                        final String overateText = obj.getData().getOverate_text();
                        int openCategoryState=obj.getData().getOpen_category_status();

                        // open_category_status 2 stops publishing and shows the server's text as a
                        // toast.
                        if(openCategoryState==2){
                            Toast.makeText(mContext,obj.getData().getOpen_category_text(),Toast.LENGTH_LONG).show();
                            return;
                        }

                        // overate_status 1 shows the over-limit text in a dialog whose cancel
                        // button is disabled, leaving only the acknowledge button. Nothing is
                        // uploaded on this path.
                        if(overStatus==1){
                            final OverLimitDialog dialog=new OverLimitDialog(mContext);
                            dialog.getCancelButton().setClickable(false);
                            dialog.getCancelButton().setEnabled(false);
                            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setContent(overateText,"知道了");
                            dialog.show();
                        }else{
                            // originalMobile comes from the form's mobile field in validateFields,
                            // and mobile comes from the server parameters; when they differ, the
                            // user confirms first. For a new post the draft is saved before the
                            // upload starts, which puts the cid on commitResult before the service
                            // receives it.
                            if (originalMobile != null && !originalMobile.equals(mobile)) {
                                CategoryConfirmDialog confirmDialog=new CategoryConfirmDialog(mContext, originalMobile);
                                confirmDialog.showDialog();
                                confirmDialog.setOnConfirmListener(new CategoryConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if(!isDraft){
                                            saveDraft();
                                        }
                                        startUploadService();
                                    }
                                });
                            } else {
                                if(!isDraft){
                                    saveDraft();
                                }
                                startUploadService();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void startUploadService(){
        // Type 18 and commitResult are the service's input. Progress, results and failure arrive
        // as UploadEvents handled in onEvent, and the dialog shown here is closed by publish or
        // showPublishFailed.
        Intent intent = new Intent(mContext, UpLoadService.class);
        intent.putExtra("type", 18);
        intent.putExtra("field_value", commitResult);
        startService(intent);
        uploadDialog.show();
    }

    /**
     * Writes the whole form into the local draft tables under a new cid. It needs paramsBean and
     * the adapter's field list to be set, since both are used without checks.
     */
    private void saveDraft(){
        List<FieldsInfoEntity> contents = adapter.getFieldsInfoList();

        String picUrl = null;

        // The first photo of the first image field that has photos becomes the draft's picture.
        for (int i = 0; i < contents.size(); i++) {
            FieldsInfoEntity fieldsInfoEntity= contents.get(i);
            if ("image".equals(fieldsInfoEntity.getType())) {
                if(fieldsInfoEntity.getImages()!=null&&fieldsInfoEntity.getImages().size()>0){
                    picUrl=fieldsInfoEntity.getImages().get(0).getUrl();
                    break;
                }
            }
        }

        // The draft's display text comes from title.field_ids. One id gives that field's value,
        // and two ids give both values joined by sep: values A and B with sep - give A-B. Any
        // other count leaves the text empty.
        String content="";
        ClassifyPublishBean.ParamsBean.TitleBean titleBean=paramsBean.getTitle();
        if(titleBean!=null){
            List<String> fieldsShow=titleBean.getField_ids();

            if(fieldsShow!=null){
                if(fieldsShow.size()==1){
                    for(int i = 0; i < contents.size(); i++){
                        if(fieldsShow.get(0).equals(contents.get(i).getField_id())){
                            content= contents.get(i).getValue();
                            break;
                        }
                    }
                }else if(fieldsShow.size()==2){
                    for(int i = 0; i < contents.size(); i++){
                        if(fieldsShow.get(0).equals(contents.get(i).getField_id())){
                            content= contents.get(i).getValue();
                            break;
                        }
                    }
                    for(int i = 0; i < contents.size(); i++){
                        if(fieldsShow.get(1).equals(contents.get(i).getField_id())){
                            content= content+titleBean.getSep()+contents.get(i).getValue();
                            break;
                        }
                    }
                }
            }
        }

        // insertDraft creates the draft entry and returns its cid. Every table written below is
        // keyed by this cid, and commitResult keeps it for deleteDraft and the upload.
        Long cid = SearchHistoryService.insertDraft(2, String.valueOf(com.wangjing.dbhelper.user.UserDataUtils.getInstance().getUid()), content, categoryName, picUrl,0);
        commitResult.setCid(cid);

        ClassifyPublishTableEntity tableEntity=new ClassifyPublishTableEntity();
        tableEntity.setCategoryId(categoryId);
        tableEntity.setGroupId(groupId);
        if(publishNotice!=null){
            tableEntity.setCost(publishNotice.getCost());
            tableEntity.setDays(publishNotice.getDays());
            tableEntity.setNotice(publishNotice.getNotice());
            tableEntity.setTips(publishNotice.getTips());
        }
        tableEntity.setTitle(categoryName);
        tableEntity.setPublish_cost(paramsBean.getPublish_cost());
        tableEntity.setPublish_payment(paramsBean.getPublish_payment());
        tableEntity.setAllow_top(paramsBean.getAllow_top());
        tableEntity.setMobile(mobile);
        tableEntity.setCid(cid);
        if(paramsBean.getTitle()!=null){
            tableEntity.setSep(paramsBean.getTitle().getSep());
            tableEntity.setField_ids(paramsBean.getTitle().getField_ids());
        }
        SearchHistoryService.saveClassifyPublishTable(tableEntity);

        // Hidden extras, field rows and photos are each tagged with the cid before saving, so
        // initActivity can reload them with the same id.
        if(hiddenDataList!=null&&hiddenDataList.size()>0){
            for(int i=0;i<hiddenDataList.size();i++){
                hiddenDataList.get(i).setCid(cid);
            }
            SearchHistoryService.saveHiddenDataList(hiddenDataList);
        }

        for (int i = 0; i < contents.size(); i++) {
            FieldsInfoEntity fieldsInfoEntity= contents.get(i);
            fieldsInfoEntity.setCid(cid);
        }

        SearchHistoryService.saveFieldsInfoList(contents);

        for (int i = 0; i < contents.size(); i++) {
            FieldsInfoEntity fieldsInfoEntity= contents.get(i);
            if ("image".equals(fieldsInfoEntity.getType())) {
                if(fieldsInfoEntity.getImages()!=null) {
                    for(int j=0;j<fieldsInfoEntity.getImages().size();j++){
                        ClassifyPhotoEntity photoEntity = fieldsInfoEntity.getImages().get(j);
                        // Photos also carry their field id, the key that getPhotoList uses
                        // together with the cid when a draft is reopened.
                        photoEntity.setTypeId(fieldsInfoEntity.getField_id());
                        photoEntity.setCid(cid);
                    }

                    SearchHistoryService.savePhotoList(fieldsInfoEntity.getImages());
                }
            }
        }
    }

    private void loadBottomData() {
        // Fetches the top-payment options and opens the payment dialog without a cancel option.
        // The progress dialog shown by showPaymentOptions is closed on both success and error.
        bottomDataRequest.requestBottomData(categoryId, groupId, 0, new HttpCallback<ClassifyBottomDataEntity>() {
            @Override
            public void onSuccess(ClassifyBottomDataEntity data) {
                handleBottomData(data);
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void handleBottomData(ClassifyBottomDataEntity obj) {
                super.onSuccess(obj);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (obj.getRet() == 0 && obj.getData() != null) {
                    bottomEntity = obj.getData();
                    if (paymentDialog == null) {
                        paymentDialog = new TopPaymentDialog();
                    }
                    paymentDialog.showDialog(ClassifyPublishActivity.this.getSupportFragmentManager(), bottomEntity, 1, -1, false);
                }
            }
        });
    }

    /**
     * Checks fields in order and stops at the first required field that is empty, after that check
     * has shown a toast naming the field. require is the field's require text as a number, or 0
     * when empty. Returns false for an empty form and when anything throws, such as require text
     * that is not numeric.
     */
    private boolean validateFields() {
        try {
            List<FieldsInfoEntity> contents = adapter.getFieldsInfoList();

            if (contents == null || contents.size() <= 0) {
                return false;
            }
            boolean isSave=true;
            for (int i = 0; i < contents.size(); i++) {
                FieldsInfoEntity contentEntity= contents.get(i);
                int require = StringUtils.isEmpty(contentEntity.getRequire())?0:Integer.valueOf(contentEntity.getRequire());
                // Types not listed keep the previous isSave, which is always true here because a
                // false result returns at once.
                switch (contentEntity.getType()) {
                    case "tag":
                        isSave=checkRequiredField(require, "请选择", contentEntity);
                        break;
                    case "image":
                        // Image fields are checked by photo count and number_area fields by both
                        // min and max being present, not by their value.
                        if(require==1&&(contentEntity.getImages() == null || contentEntity.getImages().size() == 0)){
                            Toast.makeText(mContext, "请上传" + contentEntity.getName(), 1).show();
                            isSave=false;
                        }else{
                            isSave=true;
                        }
                        break;
                    case "number_area":
                        if(require == 1&& (StringUtils.isEmpty(contentEntity.getMaxValue()) || StringUtils.isEmpty(contentEntity.getMinValue()))){
                            Toast.makeText(mContext, "请填写" + contentEntity.getName(), 1).show();
                            isSave=false;
                        }else{
                            isSave=true;
                        }
                        break;
                    case "mobile":
                        isSave=checkRequiredField(require, "请填写", contentEntity);
                        // The mobile value is recorded for the mismatch check in
                        // checkPublishLimit, whether or not the field passed.
                        originalMobile= contentEntity.getValue();
                        break;
                    case "multi_input":
                        isSave=checkRequiredField(require, "请填写", contentEntity);
                        break;
                    case "single_choice":
                        isSave=checkRequiredField(require, "请选择", contentEntity);
                        break;
                    case "input":
                        isSave=checkRequiredField(require, "请填写", contentEntity);
                        break;
                    case "number":
                        isSave=checkRequiredField(require, "请填写", contentEntity);
                        break;
                    case "multi_choice":
                        isSave=checkRequiredField(require, "请选择", contentEntity);
                        break;
                    case "datetime":
                        isSave=checkRequiredField(require, "请选择", contentEntity);
                        break;
                }

                if (!isSave) {
                    return isSave;
                }
            }

            return isSave;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A value counts as empty when it is blank or parses as a null or empty JSON array. Text that
     * is not a JSON array throws while parsing and counts as filled, so plain input like abc
     * passes while [] fails. Only require 1 can fail.
     */
    private boolean checkRequiredField(int require,String preStr,FieldsInfoEntity contentEntity){
        boolean empty = false;

        if(!StringUtils.isEmpty(contentEntity.getValue())){
            try{
                List<Object> selectData = JSON.parseArray(contentEntity.getValue(),Object.class);
                if(selectData==null){
                    empty=true;
                }else{
                    empty=selectData.size()<=0;
                }
            }catch (Exception e){
                empty =false;
            }
        }else{
            empty=true;
        }

        if (require == 1 && empty ) {
            Toast.makeText(mContext, preStr + contentEntity.getName(), 1).show();
            return false;
        }

        return true;
    }

    /**
     * Clears the global selected-image list and refills it with the target list's photos, skipping
     * the add tile, so the picker opens with them preselected and returns its full selection in
     * the same list. Request code 519 ties the result to onActivityResult. Any exception, such as
     * a non-numeric maxCount, closes the activity.
     */
    private void openCamera(String maxCount) {
        try {
            photoMaxNum= StringUtils.isEmpty(maxCount)?9:Integer.valueOf(maxCount);
            MyApplication.getmSeletedImg().clear();
            if(photoType==1){
                addSelectedImages(photoList1);
            }else if(photoType==2){
                addSelectedImages(photoList2);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("PHOTO_NUM", photoMaxNum);
            bundle.putBoolean("SHOW_GIF", false);
            bundle.putBoolean("show_take_photo", true);
            AtInsertUtil.startCameraActivity(this, CameraConfig.CAMERA_USE_MODE.CLASSIFY , bundle, 519);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void addSelectedImages(List<ClassifyPhotoEntity> photoList){
        for (int i = 0; i < photoList.size(); i++) {
            ClassifyPhotoEntity photoEntity=photoList.get(i);
            if (!"add".equals(photoEntity.getUrl())) {
                MyApplication.getmSeletedImg().add(photoEntity.getUrl());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 519 are handled. The list is chosen as in
        // openCamera, except that any type other than 2 goes to photoList1.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 519) {
            try {
                if(photoType==2){
                    handleImageResult(photoList2);
                }else{
                    handleImageResult(photoList1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges the picker's selection into the list. If the list was empty, or held only the add
     * tile, it is filled with the selection. Otherwise deselected photos are removed and newly
     * selected paths appended. An add tile is then appended while the list is below photoMaxNum.
     * With cap 9, the list [a, b, add] and the selection [b, c] become [b, c, add].
     */
    private void handleImageResult(List<ClassifyPhotoEntity> photoList) {
        List<String> SelImgList = MyApplication.getmSeletedImg();

        if(photoList.size() == 1&&"add".equals(photoList.get(0).getUrl())){
            photoList.clear();
        }

        if (photoList.size() == 0) {
            for (int i = 0; i < SelImgList.size(); i++) {
                String str = SelImgList.get(i);
                if (!str.startsWith("file://")) {
                    str = "file://" + str;
                }
                ClassifyPhotoEntity photoEntity = new ClassifyPhotoEntity();
                photoEntity.setUrl(str);
                photoList.add(photoEntity);
            }

        } else {
            List<ClassifyPhotoEntity> removeList = new ArrayList<>();
            List<String> orginalList = new ArrayList<>();

            for (int i = 0; i < photoList.size(); i++) {
                String imgPath = photoList.get(i).getUrl();
                // The add tile's url is not a selected path, so it is normally removed here along
                // with deselected photos.
                if(!SelImgList.contains(imgPath)){
                    removeList.add(photoList.get(i));
                }else{
                    orginalList.add(imgPath);
                }
            }

            photoList.removeAll(removeList);

            // Drops a trailing add tile that survived the removal, so the new photos are not
            // placed after it.
            if(photoList.size()!=0&&"add".equals(photoList.get(photoList.size() - 1).getUrl())){
                photoList.remove(photoList.size() - 1);
            }

            for (int i = 0; i < SelImgList.size(); i++) {
                String str = SelImgList.get(i);
                if(!orginalList.contains(str)){
                    ClassifyPhotoEntity photoEntity = new ClassifyPhotoEntity();
                    photoEntity.setUrl(str);
                    photoList.add(photoEntity);
                }
            }
        }
        // A full list, such as 9 photos with cap 9, gets no add tile.
        if (photoList.size() < photoMaxNum) {
            ClassifyPhotoEntity photoEntity = new ClassifyPhotoEntity();
            photoEntity.setUrl("add");
            photoList.add(photoEntity);
        }
        // The merged list is written back to the row recorded in selectedPosition.
        if(photoType==2){
            adapter.setItemPhotoList(photoList, selectedPosition);
        }else{
            adapter.setPhotoList(photoList, selectedPosition);
        }
    }

    private void publish() {
        // Sends callbackResult, built from the upload event, to the server as the final commit.
        publishCallbackRequest.commitPublish(callbackResult, new HttpCallback<PublishCallBackEntity>() {
            @Override
            public void onSuccess(PublishCallBackEntity data) {
                handlePublish(data);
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
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                try{
                    if (ClassifyPublishActivity.this.uploadDialog != null) {
                        ClassifyPublishActivity.this.uploadDialog.dismiss();
                    }
                    Toast.makeText(mContext,"发布失败",Toast.LENGTH_SHORT).show();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }

            public void handlePublish(PublishCallBackEntity obj) {
                super.onSuccess(obj);
                try {
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    // ret 0: the progress text is set to 100% and the draft is deleted. A nonzero
                    // order_id opens PayActivity and keeps this screen open; the PayResultEvent
                    // handler below later navigates and closes it. Otherwise the post list opens
                    // on the tab matching need_check and this screen closes.
                    if (obj.getRet() == 0) {
                        if(uploadProgressText!=null){
                            uploadProgressText.setText("100%");
                        }
                        deleteDraft();
                        if (obj.getData() != null) {
                            int orderId = obj.getData().getOrder_id();
                            needCheck=obj.getData().getNeed_check();
                            getNewRefresh=obj.getData().getGet_new_refresh();
                            if(orderId!=0){
                                Intent intent=new Intent(mContext,PayActivity.class);
                                intent.putExtra("pay_info",orderId);
                                intent.putExtra("from_classify",true);
                                mContext.startActivity(intent);
                            }else{
                                Intent intent=new Intent(mContext,MyClassifyActivity.class);
                                if(needCheck==1){
                                    intent.putExtra("TAB_POSITION",0);
                                }else if(needCheck==2){
                                    intent.putExtra("TAB_POSITION",1);
                                }
                                // PublishSuccessEvent is posted only on the route that needs no
                                // payment.
                                MyApplication.getBus().post(new PublishSuccessEvent());
                                intent.putExtra("new_refresh",getNewRefresh);
                                mContext.startActivity(intent);
                                finish();
                            }
                            EventBusHelper.getInstance().reset();
                        }else{
                            Toast.makeText(mContext,obj.getText(),1).show();
                        }
                    }else if(obj.getRet()==70004){
                        if(errorDialog==null){
                            errorDialog=new CommonDialog.CustomDialogBuilder(mContext)
                                    .setLayout(R.layout.dialog_custom_one_button)
                                    .setCancelable(true)
                                    .setText(R.id.title, "注意")
                                    .setContentText(R.id.content, obj.getText())
                                    .setButton(R.id.ok, "知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            errorDialog.dismiss();
                                        }

                                    })
                                    .build();
                        }
                        errorDialog.show();
                    } else {
                        // Any other ret offers a retry through showPublishFailed.
                        showPublishFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void deleteDraft(){
        // Deletes the stored draft data for the cid on commitResult, and does nothing when no cid
        // has been set.
        if(commitResult.getCid()!=null){
            SearchHistoryService.getClassifyPublishTable(commitResult.getCid());
            SearchHistoryService.deleteClassifyData(commitResult.getCid());
        }
    }

    public void onEvent(UploadEvent uploadEvent) {
        // Dispatches on the event's type tag.
        String tag = uploadEvent.getType();
        // mu_commite carries a multi-choice result for the row in selectedPosition.
        if ("mu_commite".equals(tag)) {
            ArrayList<String> selectedResult=(ArrayList<String>) uploadEvent.getSelectedList();
            adapter.setSelectResult(selectedResult,selectedPosition);
        } else if ("classify_qiniu_key".equals(tag)) {
            callbackResult = uploadEvent.getCommitResult();
            callbackResult.setCategoryId(categoryId);
            callbackResult.setGroupId(groupId);
            if(infoId !=-1){
                callbackResult.setInfoId(infoId);
                deleteDraft();
            }
            publish();
        } else if ("upload_image_progress".equals(tag)) {
            // Progress is a fraction scaled to percent, so 0.5 shows 50%. A value of 100 is shown
            // as 99, so the dialog reads 100% only after the server accepts the post in publish.
            int progress=(int)(uploadEvent.getProgress()*100.0);
            if(progress==100){
                progress--;
            }
            if(uploadProgressText!=null){
                uploadProgressText.setText(progress+"%");
            }
        } else if ("image_upload_fail".equals(tag)) {
            // On upload failure an edited post's draft is deleted, then the retry dialog appears.
            if(infoId !=-1){
                deleteDraft();
            }
            showPublishFailed();
        }

    }

    private void showPublishFailed(){
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        if(failDialog==null){
            failDialog = new MessageDialog(mContext);
        }
        // Retry restarts the whole upload with the same commitResult. Cancel closes the screen
        // without touching any saved draft.
        failDialog.showInfo("发布失败","内容发布失败，您可立即重新发布；也可以稍候去草稿箱重新发布","再试一次","以后再试");
        failDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUploadService();
            }
        });
        failDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Applies a top-payment choice to commitResult and updates the top and cost labels of the row
     * in selectedPosition. type 0 or position -1 means no top. Otherwise topType is type+1, so
     * type 1 stores 2 and type 2 stores 3.
     */
    public void onEvent(PaymentSelectEvent paymentSelectEvent) {
        int type =paymentSelectEvent.getType();
        int position=paymentSelectEvent.getPosition();
        DecimalFormat df = new DecimalFormat(NUM_FORMAT);
        String topText=null;
        String costText=null;
        if(type==0||position==-1){
            costText ="0.00元";
            // This branch reads paramsBean without a null check, so the form must already be
            // loaded. topText stays null here.
            if(paramsBean.getPublish_payment()==1){
                costText = "0.00元";
            }else if(paramsBean.getPublish_payment()==2){
                costText = df.format(paramsBean.getPublish_cost())+"元";
            }else if(paramsBean.getPublish_payment()==3){
                costText = df.format(paramsBean.getPublish_cost())+ AppConfig.getInstance().getCurrencyName();
            }else{
                costText = null;
            }

            commitResult.setTopType(1);
            // The event's position is stored; a stored -1 makes showPaymentOptions offer no cancel
            // option.
            commitResult.setPosition(paymentSelectEvent.getPosition());
            commitResult.setLocation(type);
        } else {
            ClassifyBottomEntity.PaymentBean paymentBean = paymentSelectEvent.getPaymentBean();

            // type 1 is category top and type 2 is home page plus category top, each for the
            // chosen option's days. Other types store 0 days.
            if(type==1){
                topText = "分类置顶";
                commitResult.setTopDays(paymentBean.getDays());
            }else if(type==2){
                topText = "首页+分类置顶";
                commitResult.setTopDays(paymentBean.getDays());
            }else{
                commitResult.setTopDays(0);
            }

            commitResult.setTopType(type+1);
            commitResult.setPosition(paymentSelectEvent.getPosition());
            commitResult.setLocation(type);
            // The label's second line is the option's pretty text.
            topText = topText + "\n" + paymentSelectEvent.getPaymentBean().getPretty();
            // The cost label combines the publish fee (publish_payment) with the top fee
            // (payment_type); both use 1 for free, 2 for yuan and 3 for the app currency. Fees in
            // the same unit are summed: publish cost 5 with payment_type 2 costing 3.5 gives
            // 8.50元. Fees in mixed units are joined with a plus sign.
            if(paramsBean!=null){
                String publishCost=df.format(paramsBean.getPublish_cost());
                if(paramsBean.getPublish_payment()==1){
                    // With a free publish fee, the label is just the top option's own cost text.
                    if(paymentBean!=null){
                        if(paymentBean.getPayment_type()==1){
                            costText = "0.00元";
                        }else if(paymentBean.getPayment_type()==2){
                            costText = paymentBean.getCost();
                        }else if(paymentBean.getPayment_type()==3){
                            costText = paymentBean.getCost();
                        }
                    }
                }else if(paramsBean.getPublish_payment()==2){
                    if(paymentBean!=null){
                        if(paymentBean.getPayment_type()==1){
                            costText = publishCost+"元";
                        }else if(paymentBean.getPayment_type()==2){
                            costText = df.format(paramsBean.getPublish_cost()+paymentBean.getPayment_cost())+"元";
                        }else if(paymentBean.getPayment_type()==3){
                            costText = publishCost+"元"+"+"+paymentBean.getCost();
                        }
                    }
                }else if(paramsBean.getPublish_payment()==3){
                    if(paymentBean!=null){
                        if(paymentBean.getPayment_type()==1){
                            costText = publishCost+ AppConfig.getInstance().getCurrencyName();
                        }else if(paymentBean.getPayment_type()==2){
                            costText = df.format(paymentBean.getPayment_cost())+"元"+"+"+publishCost+ AppConfig.getInstance().getCurrencyName();
                        }else if(paymentBean.getPayment_type()==3){
                            costText = df.format(paramsBean.getPublish_cost()+paymentBean.getPayment_cost())+AppConfig.getInstance().getCurrencyName();
                        }
                    }
                }
            }
        }

        adapter.setTopInfo(topText, costText,selectedPosition);
    }

    /**
     * Result code 9000 opens the post list on the need_check tab with new_refresh. Code 2 opens
     * nothing, and any other code opens tab 2. Every case closes this screen.
     */
    public void onEvent(PayResultEvent resultEvent) {
        final Intent intent=new Intent(mContext, MyClassifyActivity.class);
        if (resultEvent.getResultCode() == 9000) {
            if(needCheck==1){
                intent.putExtra("TAB_POSITION",0);
            }else if(needCheck==2){
                intent.putExtra("TAB_POSITION",1);
            }
            intent.putExtra("new_refresh",getNewRefresh);
            mContext.startActivity(intent);
        } else if(resultEvent.getResultCode()!=2){
            intent.putExtra("TAB_POSITION",2);
            mContext.startActivity(intent);
        }
        finish();
    }

    public void onEvent(ClassifyRefreshEvent classifyRefreshEvent) {
        // Closes the loading view that loadPublishData left open.
        mLoadingView.dismissLoadingView();
    }

    public void onEvent(CountryDetailEntity countryDetailEntity) {
        if(countryDetailEntity!=null){
            // Applies the chosen country's mobile prefix to the row stored by onCountryCode.
            adapter.setMobilePrefix(countryDetailEntity.getMobile_prefix(),selectedPosition);
        }
    }

    public void onEvent(SelectEvent evt) {
        // Null events are ignored; others are applied to the row in selectedPosition.
        if (evt == null)
            return;
        adapter.setSelectEvent(evt,selectedPosition);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same save-or-discard path as the finish button.
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, matching initViews, and closes dialogs that may still be
        // showing.
        MyApplication.getBus().unregister(this);
        if(failDialog!=null){
            failDialog.dismiss();
        }
        if(paymentDialog!=null){
            paymentDialog.dismiss();
        }
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * Decides what leaving does. With no input and no draft it just finishes; opening from a draft
     * always prompts.
     */
    private void confirmExit(){
        boolean isSave=hasUnsavedContent();
        if(isDraft){
            isSave=true;
        }

        if(isSave){
            // Editing an existing post: confirming discards the edit, and the finally block
            // deletes the draft data even if finishing throws.
            if(infoId!=-1){
                final MessageDialog messageDialog=new MessageDialog(this);
                messageDialog.showInfo("确定取消编辑？","取消编辑后，您刚刚编辑的内容将不会保存，请注意！",mContext.getString(R.string.ok),mContext.getString(R.string.cancel));
                messageDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            messageDialog.dismiss();
                            finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        } finally {
                            deleteDraft();
                        }
                    }
                });
                messageDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
            }else{
                // New post: confirming saves the form as a draft, first deleting the draft it was
                // opened from so only one copy remains. Cancelling discards the input, and for a
                // reopened draft it also deletes that draft.
                final ConfirmDialog confirmDialog=new ConfirmDialog(this);
                confirmDialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft),mContext.getString(R.string.ok),mContext.getString(R.string.cancel));
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            confirmDialog.dismiss();
                            if(isDraft){
                                deleteDraft();
                            }
                            saveDraft();
                            finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        if(isDraft){
                            deleteDraft();
                        }
                        finish();
                    }
                });
            }
        }else{
            finish();
        }
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when the window's input mode is not already hidden and some
        // view has focus, since the window token comes from the focused view.
        if(getWindow().getAttributes().softInputMode!=WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if (getCurrentFocus()!=null){
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
