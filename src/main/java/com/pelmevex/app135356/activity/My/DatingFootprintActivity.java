/*
 * Lists dating footprint records page by page in a RecyclerView built in code under a simple title
 * header. init reads the direction from the intent, gives the adapter a main-thread Handler whose
 * every message calls loadPage, and starts the first load. Each load asks MeetApi for the current
 * page. Whether any rows are already held decides if the outcome shows on the full-screen loading
 * view or in the adapter's footer. The activity stays on the app event bus from init until
 * onDestroy so greeting events reach onEvent.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.MeetRecordListEntity;
import com.pelmevex.app135356.fragment.adapter.DatingFootprintAdapter;
import com.pelmevex.app135356.util.DatingHiUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import java.util.ArrayList;
import java.util.List;

import api.MeetApi;
import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The dating footprints ("type" 1: who visited me, else whom I visited), a page at a time; the footer loads the
 * next page (1104) or retries (1106).
 */
public class DatingFootprintActivity extends BaseActivity {

    private DatingFootprintAdapter adapter;
    /**
     * List handed to the adapter with setData; its emptiness decides whether progress and failure
     * show full-screen or in the footer.
     */
    private final List<MeetRecordListEntity> records = new ArrayList<>();
    private int type;
    /**
     * Next page to request, starting at 1; it advances only after a successful response that is
     * not an empty first page.
     */
    private int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        String typeExtra = getIntent().getStringExtra("type");
        // A missing or empty "type" extra means 1; any other number picks the second title.
        type = TextUtils.isEmpty(typeExtra) ? 1 : Integer.parseInt(typeExtra);
        String title = type == 1 ? "谁看过我" : "我看过谁";
        setTitle(title);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this Handler to ask for more rows; because it runs on the main looper,
        // loadPage and its view changes happen on the UI thread.
        adapter = new DatingFootprintAdapter(this, type, new Handler(Looper.getMainLooper(), msg -> {
            loadPage();
            return true;
        }));
        adapter.setData(records);
        recyclerView.setAdapter(adapter);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(SimpleScreen.content(this, title, null));
        // Height 0 with weight 1 lets the list take all the vertical space left below the header.
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mLoadingView.showLoading(false);
        MyApplication.getBus().register(this);
        loadPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /** A greeting picked in the greeting dialog of this screen's rows is sent. */
    public void onEvent(PaiGreetEvent event) {
        // Only greetings tagged with this screen are sent, so the same event type posted from
        // another screen is not acted on here.
        if ("DatingFootprintActivity".equals(event.getTag())) {
            DatingHiUtil.INSTANCE.greet(event.getUid(), event.getNotifytext_id());
        }
    }

    private void loadPage() {
        // Footer state 1103 is set only once rows exist; the first page relies on the full-screen
        // loading view instead.
        if (!records.isEmpty()) {
            adapter.setFooterState(1103);
        }
        ApiClient.getInstance().create(MeetApi.class).getFootprints(type, page)
                .enqueue(new ApiCallback<BaseEntity<List<MeetRecordListEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MeetRecordListEntity>> response) {
                        mLoadingView.dismissLoadingView();
                        // Null data counts as an empty list. Example: page 1 with 10 rows moves
                        // page to 2 and sets footer 1104; a later empty page still advances page
                        // and sets 1105; an empty page 1 shows the empty view and leaves page at
                        // 1.
                        List<MeetRecordListEntity> list = response.getData() == null ? new ArrayList<>() : response.getData();
                        if (page == 1 && list.isEmpty()) {
                            mLoadingView.showEmpty(false);
                            return;
                        }
                        page++;
                        adapter.addData(list);
                        adapter.setFooterState(list.isEmpty() ? 1105 : 1104);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MeetRecordListEntity>> response, int ret) {
                        failed(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MeetRecordListEntity>>> call, Throwable t, int httpCode) {
                        failed(httpCode);
                    }
                });
    }

    /**
     * Receives ret from onOtherRet or the HTTP code from onFail; with no rows yet the whole screen
     * shows the failure, otherwise the footer switches to 1106 so the page can be retried.
     */
    private void failed(int code) {
        if (records.isEmpty()) {
            mLoadingView.showFailed(false, code);
        } else {
            adapter.setFooterState(1106);
        }
    }

    @Override
    public void setAppTheme() {
    }
}
