/*
 * Shows a pull-to-refresh feed of nearby posts, filled from the paged nearby-list request of
 * PaiService. Parameters come from either a VIEW deep-link URI or intent extras. When needLocate
 * is set, the device location is fetched after a permission check, and each page is requested with
 * those coordinates; otherwise the coordinates that were passed in are used. Request outcomes go
 * to the recycler through handleSuccess or handleFailure, and the shared mLoadingView is dismissed
 * or switched to its empty state. The activity registers with the app bus in init and unregisters
 * in onDestroy, and like, reply and delete events change the adapter in place.
 */
package com.pelmevex.app135356.activity.Pai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.pelmevex.app135356.util.PermissionUtils;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.LocationResultEntity;
import com.qianfanyun.base.entity.event.pai.PaiDeleteEvent;
import com.qianfanyun.base.entity.event.pai.PaiNewLikeEvent;
import com.qianfanyun.base.entity.event.pai.PaiNewReplyEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.map.LocationListener;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.LogUtils;

import session.UserSession;
import callback.ApiCallback;
import event.BusEvent;
import location.LocationHelper;
import network.ApiClient;

import retrofit2.Call;

public class Pai_NearDynamicActivity extends BaseActivity {
    /**
     * Passed as the code argument to both BindPhoneUtils.checkBindPhone and
     * FaceAuthLimitUtil.isLimited before the long-press publish is allowed.
     */
    public static final int BAIDU_LBS = 2;

    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    /**
     * Created again on every initView call, so after onNewIntent the bus handlers act on the new
     * adapter.
     */
    public PaiDelegateAdapter adapter;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_pai)
    RelativeLayout rl_pai;


    /**
     * Coordinates are kept as strings and sent to the request exactly as they are; either the
     * intent or the last location fix fills them.
     */
    public String latitude = "";
    public String longitude = "";
    /**
     * Sent as side_id in every list request; it stays 0 when the parameter is missing or not
     * numeric.
     */
    public int sideId;
    /**
     * Used as the toolbar title in initView.
     */
    public String address = "";
    /**
     * Chooses between locating the device and using the passed coordinates, both at startup and on
     * every refresh or load-more.
     */
    public boolean needLocate = true;
    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openPaiPublish(Pai_NearDynamicActivity.this, null);
            }
        });
        // A long press by a logged-in user opens the publish screen with long_click_publish_text
        // set. If the phone-binding or face-auth check fails, false is returned and the press is
        // not consumed, so Android may still send the normal click to the tap listener above.
        rl_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserSession.getInstance().isLogin()) {
                    if(!BindPhoneUtils.checkBindPhone(getContextForBindPhone(Pai_NearDynamicActivity.this), BAIDU_LBS ))
                        return false;
                    if(FaceAuthLimitUtil.INSTANCE.isLimited(BAIDU_LBS))
                        return false;
                    Intent intent = new Intent(getContextForPublish(Pai_NearDynamicActivity.this), PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text", true);
                    LogUtils.e("onLongClick_Pai","longClick pai publish text...");
                    startActivity(intent);
                    // Opening the text publish screen consumes the long press, so no click follows.
                    return true;
                } else {
                    // A user who is not logged in is sent to login, and the press is consumed.
                    Intent intent = new Intent(getContextForLogin(Pai_NearDynamicActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    private void initView() {
        // This reads address, so readIntentParams must run before initView, as it does in init and
        // onNewIntent.
        tv_name.setText(address);

        toolbar.setContentInsetsAbsolute(0, 0);
        recyclerView.setOnRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.OnRefreshOrLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                // Refresh and load-more go through locateUser when needLocate is set, so every page
                // re-checks permission and re-locates; otherwise the given coordinates are reused.
                // The page number sent is read from recyclerView.getmPage() inside the request.
                if (needLocate) {
                    loadMore(Pai_NearDynamicActivity.this);
                } else {
                    requestNearDynamicList(sideId, latitude, longitude);
                }
            }
        });
        // The adapter shares the recycler's view pool and layout manager.
        adapter = new PaiDelegateAdapter(this, this.recyclerView.getRecycleView().getRecycledViewPool(), this.recyclerView.getmLayoutManager(), getSupportFragmentManager());
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            // A change duration of zero makes the in-place like, reply and delete updates rebind
            // without the change animation.
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLoadingView(mLoadingView);
    }

    /**
     * The page number comes from the recycler's own counter, so this method only supplies the side
     * id and coordinates; the recycler moves the page on in handleSuccess and handleFailure.
     */
    private void requestNearDynamicList(int side_id, String latitude, String longitude) {
        PaiService www = ApiClient.getInstance().createService(PaiService.class);

        Call<BaseEntity<ModuleDataEntity.DataEntity>> call = www.getNearDynamicList(side_id, recyclerView.getmPage(), latitude, longitude);
        call.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                getLoadingViewSuccess(Pai_NearDynamicActivity.this).dismissLoadingView();
                // The empty state is shown only for page 1. A later page with no items still goes
                // to handleSuccess, which lets the recycler end loading more.
                if(recyclerView.getmPage() == 1){
                    // 第一页，列表为空
                    if(entity.getData().getFeed() == null || entity.getData().getFeed().size() == 0){
                        getLoadingViewEmpty(Pai_NearDynamicActivity.this).showEmpty("");
                    }
                }
                recyclerView.handleSuccess(entity);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int pos) {
                // A non-success result code dismisses the loading view; a network failure only
                // reports pos to the recycler.
                getLoadingViewOther(Pai_NearDynamicActivity.this).dismissLoadingView();
                recyclerView.handleFailure(pos);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int pos) {
                recyclerView.handleFailure(pos);
            }

            @Override
            public void onAfter() {
                // The pull-refresh indicator is stopped here, in the callback every branch shares.
                recyclerView.stopRefresh();
            }
        });
    }

    /**
     * This is the location path. A granted permission asks LocationHelper for a fix. An error
     * shows a dialog that leads to system settings. Success stores the coordinates and requests
     * the current page. A denied permission finishes the activity and shows a toast.
     */
    public final void locateUser(){
        PermissionUtils.checkPermission(this, "附近的人功能", new PermissionUtils.PermissionCallback() {
            @Override
            public void hasPermission() {
                LocationHelper.getInstance().getLocation(getContextForLocation(Pai_NearDynamicActivity.this), new LocationListener(){
                    @Override
                    public void locationError(String errorMsg) {
                        getSettingsDialog(Pai_NearDynamicActivity.this).showInfo("请检查是否开启GPS或Wifi及地理位置权限", "去设置","取消");
                    }

                    @Override
                    public void locationSuccess(LocationResultEntity entity) {
                        // The entity goes through convertLocationData before its latitude and
                        // longitude are read.
                        LocationHelper.getInstance().convertLocationData(entity);
                        Pai_NearDynamicActivity.setLatitude(Pai_NearDynamicActivity.this, entity.getLatitude() + "");

                        longitude = entity.getLongitude() + "";
                        fetchNearDynamicList(Pai_NearDynamicActivity.this, sideId, entity.getLatitude() + "", entity.getLongitude() + "");
                    }
                });

            }

            @Override
            public void noPermission() {
                Pai_NearDynamicActivity.this.finish();
                Toast.makeText(getContextForToast(Pai_NearDynamicActivity.this), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new dialog on each call. Cancel dismisses it, and confirm opens the system settings
     * screen.
     */
    private Custom2btnDialog createSettingsDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(this, R.style.DialogTheme);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                Pai_NearDynamicActivity.this.startActivity(intent);
            }
        });
        return dialog;
    }

    // 解析传递的参数
    public final void readIntentParams() {
        // Deep links carry their parameters as URI query values; any other launch carries them as
        // extras. is_need_locate defaults to true in both cases.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    needLocate = uri.getBooleanQueryParameter("is_need_locate", true);
                    latitude = uri.getQueryParameter("latitude");
                    longitude = uri.getQueryParameter("longitude");
                    try {
                        // A missing or non-numeric side_id makes parseInt throw, so for example
                        // side_id=abc gives 0.
                        sideId = Integer.parseInt(uri.getQueryParameter("side_id"));
                    } catch (Exception e) {
                        sideId = 0;
                    }

                    try {
                        address = uri.getQueryParameter("address");
                    } catch (Exception e) {
                        address = "附近动态";
                    }
                }
            } catch (Exception e) {
            }
        } else {
            if (getIntent() != null) {
                Intent intent = getIntent();
                needLocate = intent.getBooleanExtra("is_need_locate", true);
                latitude = intent.getStringExtra("latitude");
                longitude = intent.getStringExtra("longitude");
                try {
                    // With no extras bundle, getExtras() returns null, and the exception that
                    // follows sets sideId to 0 here and address to the default title below.
                    sideId = getIntent().getExtras().getInt("side_id", 0);
                } catch (Exception e) {
                    sideId = 0;
                }
                try {
                    address = getIntent().getExtras().getString("address", "附近动态");
                } catch (Exception e) {
                    address = "附近动态";
                }
            }
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The view binding must come before readIntentParams, initView and initListener, because
        // those use the bound views.
        setContentView(R.layout.activity_pai_neardynamic);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();

        readIntentParams();

        initView();
        initListener();

        // The loading view stays up until the first request returns in requestNearDynamicList.
        mLoadingView.showLoading(false);

        if(needLocate){
            locateUser();
        }
        else{
            requestNearDynamicList(sideId, latitude, longitude);
        }
    }


    @Override
    public void onBackPressed() {
        // Back press finishes the activity directly.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(PaiNewLikeEvent event) {
        // Updates the like state of the post matching the event's side id.
        adapter.updateLikeState(event.getSideId(), event.isLike());
    }

    public void onEventMainThread(BusEvent event) {
        event.getType();
        event.getData();
    }

    public void onEvent(PaiNewReplyEvent event) {
        // Adds the reply to the post matching the event's side id.
        adapter.addReply(event.getSideId(), event.getReplyEntity());
    }

    public void onEventMainThread(PaiDeleteEvent event) {
        // Removes the post with the event's id from the list.
        adapter.deletePai(event.getId());
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before readIntentParams, which reads getIntent().
        setIntent(intent);
        mLoadingView.showLoading(false);
        readIntentParams();
        // Rebuilds the adapter and listeners for the new intent. The request then locates first
        // when needLocate is true, and otherwise uses the new parameters directly.
        initView();
        initListener();
        if (needLocate) {
            locateUser();
        } else {
            requestNearDynamicList(sideId, latitude, longitude);
        }
    }

    /**
     * The static helpers below forward to instance members of the given activity. The location and
     * request callbacks reach the activity through them.
     */
    public static void fetchNearDynamicList(Pai_NearDynamicActivity activity, int side_id, String latitude, String longitude) {
        activity.requestNearDynamicList(side_id, latitude, longitude);
    }

    public static void setLatitude(Pai_NearDynamicActivity activity, String latitude) {
        activity.latitude = latitude;
    }

    public static int getSideId(Pai_NearDynamicActivity activity) {
        return activity.sideId;
    }

    public static void setLongitude(Pai_NearDynamicActivity activity, String longitude) {
        activity.longitude = longitude;
    }

    /**
     * Reached from refresh and load-more when needLocate is set, so every page goes through a new
     * permission check and a new location fix.
     */
    public static void loadMore(Pai_NearDynamicActivity activity) {
        activity.locateUser();
    }

    public static Custom2btnDialog getSettingsDialog(Pai_NearDynamicActivity activity) {
        return activity.createSettingsDialog();
    }

    /**
     * Each of these context getters returns the activity's mContext.
     */
    public static Context getContextForLocation(Pai_NearDynamicActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForToast(Pai_NearDynamicActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForBindPhone(Pai_NearDynamicActivity activity) {
        return activity.mContext;
    }

    /**
     * All three loading-view getters return the same mLoadingView.
     */
    public static LoadingView getLoadingViewEmpty(Pai_NearDynamicActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewSuccess(Pai_NearDynamicActivity activity) {
        return activity.mLoadingView;
    }


    public static LoadingView getLoadingViewOther(Pai_NearDynamicActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getContextForPublish(Pai_NearDynamicActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForLogin(Pai_NearDynamicActivity activity) {
        return activity.mContext;
    }
}
