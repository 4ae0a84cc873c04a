/*
 * Screen that lists the user's groups for picking share targets, in single-choice or multi-choice
 * mode taken from the launching intent. init binds the views and sets up the adapter. It then
 * fills the adapter from the group list cached in MyApplication, or from getData's request, which
 * caches a non-empty result. The adapter is given the handler and the chosenEntities list: message
 * 1 refreshes the done button from that list's size, and message 100 opens the share dialog for
 * one entity. A ShareChatEvent on the bus, registered in init and unregistered in onDestroy,
 * closes the screen.
 */
package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.adapter.ShareGroupAdapter;
import com.pelmevex.app135356.entity.chat.MyGroupEntity;
import com.pelmevex.app135356.entity.my.ChatRecentlysEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;
import com.qianfanyun.base.entity.event.chat.ShareChatEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ChatShareHelper;

import network.ApiClient;
import callback.ApiCallback;
import net.ellazo.GroupApi;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupActivity extends BaseActivity {

    public static final String TAG = "GroupsActivity";
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ShareGroupAdapter adapter;
    public boolean isMultiChoose;//是否多选

    /**
     * The same list instance is handed to the adapter. The done button and handler message 1 read
     * its size.
     */
    public List<ChatRecentlyEntity> chosenEntities = new ArrayList<>();//选中列表
    public TextView rightTitleView;//右上角 完成按钮
    /**
     * Filled from the intent's "entity" string list and passed to the adapter. It is null when
     * that extra is absent.
     */
    public ArrayList<String> selectedEntities;//已经选中了的
    public int chooseNum;//多选模式下已有数量
    public ShareEntity shareEntity;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: with three chosen entities the button reads "完成(3)" in the brighter
                    // color. With none it reverts to the plain label and the paler color.
                    if (chosenEntities.size() > 0) {
                        rightTitleView.setTextColor(getResources().getColor(R.color.color_15bfff));
                        rightTitleView.setText("完成(" + chosenEntities.size() + ")");
                    } else {
                        rightTitleView.setTextColor(getResources().getColor(R.color.color_b2ebff));
                        rightTitleView.setText("完成");
                    }
                    break;
                case 100:
                    // msg.obj must be a ChatRecentlyEntity or the cast throws. A null obj is
                    // ignored by sendSingleEntity.
                    sendSingleEntity((ChatRecentlyEntity) msg.obj);
                    break;
            }
        }
    };


    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_share_group);

        setSlideBack();
        // Registered before any data loads so that a share event closes the screen. The matching
        // unregister is in onDestroy.
        MyApplication.getBus().register(this);
        // bindViews must run before initView, because initView reads toolbar, rightTitleView and
        // recyclerView.
        bindViews();
        initView();

        // A non-empty cached group list skips both the request and the loading view. Otherwise the
        // loading view is shown before getData fires.
        if (MyApplication.getGroupEntityList() != null && MyApplication.getGroupEntityList().size() > 0) {
            showGroupList(MyApplication.getGroupEntityList());
        } else {
            if (mLoadingView != null) mLoadingView.showLoading();
            getData();
        }

    }

    @Override
    public void setAppTheme() {

    }

    private void initView() {
        setBaseBackToolbar(toolbar, "选择群组");
        // Without these extras the defaults apply: single choice, no preselected entries, a count
        // of 0 and no share entity.
        if (getIntent() != null) {
            isMultiChoose = getIntent().getBooleanExtra("isMultiChoose", false);
            selectedEntities = getIntent().getStringArrayListExtra("entity");
            chooseNum = getIntent().getIntExtra("chooseNum", 0);
            shareEntity = (ShareEntity) getIntent().getSerializableExtra("shareEntity");
        }
        if (!isMultiChoose) {//不是多选状态要隐藏右边
            rightTitleView.setVisibility(View.GONE);
        }

        // The adapter gets the mode, the handler and the very list read by the done button, so
        // both sides see the same chosen entries.
        adapter = new ShareGroupAdapter(this, isMultiChoose, handler, chosenEntities, selectedEntities, chooseNum);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerViewUtil.disableItemAnimator(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chosenEntities.size() > 0) {//必须有选中才能提交
                    // The result reuses the launching intent. Its "entity" string list is replaced
                    // by a ChatRecentlysEntity wrapping the chosen list.
                    setResult(RESULT_OK, getIntent().putExtra("entity",new ChatRecentlysEntity(chosenEntities)));
                    finish();
                }
            }
        });

    }

    /**
     * Wraps one entity in a single-element list and opens the share dialog with this screen's
     * shareEntity, passing false as the last argument.
     */
    private void sendSingleEntity(ChatRecentlyEntity entity) {
        if (entity == null) {
            return;
        }

        ArrayList<ChatRecentlyEntity> list = new ArrayList<>();
        list.add(entity);

        ChatShareHelper.showShareDialog(ShareGroupActivity.this, getSupportFragmentManager(), list,shareEntity,false);
    }


    public void back(View view) {
        finish();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rightTitleView = (TextView) findViewById(R.id.tv_right_title);

    }

    public void getData() {

        // Each failure path shows the failed view with a retry that calls getData again. On
        // success a non-empty list is stored in MyApplication, so a later open of this screen
        // skips the request.
        ApiClient.getInstance().create(GroupApi.class).getMyGroupList().enqueue(new ApiCallback<BaseEntity<MyGroupEntity.MyGroupList>>() {


            @Override
            public void onFail(Call<BaseEntity<MyGroupEntity.MyGroupList>> call, Throwable t, int type) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(type);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onOtherRet(BaseEntity<MyGroupEntity.MyGroupList> data, int ret) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(ret);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuc(BaseEntity<MyGroupEntity.MyGroupList> data) {

                try {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    // Only a non-empty list is cached and shown. A null or empty list leaves the
                    // cache unchanged and shows the empty state with "您尚未加入任何群".
                    if(data.getData().getList() != null && data.getData().getList().size() > 0){
                        MyApplication.setGroupEntityList(data.getData().getList());
                        showGroupList(data.getData().getList());
                    }else{//自己的群列表没数据 空页面
                        if (mLoadingView != null){
                            mLoadingView.showEmpty("您尚未加入任何群");
                        }
                    }

                } catch (Exception e) {
                }
            }


            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Any ShareChatEvent from the bus closes this screen, whatever its contents.
     */
    public void onEvent(ShareChatEvent updateFollowNumForSelectUserEvent) {
        finish();
    }

    public final void showGroupList(List<MyGroupEntity.MyGroupList.MyGroupData> myGroupDataList) {
        // The done button appears only once data is shown and only in multi-choice mode. In
        // single-choice mode it stays hidden from initView.
        if (isMultiChoose) {
            rightTitleView.setVisibility(View.VISIBLE);
        }
        adapter.setData(myGroupDataList);

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


}
