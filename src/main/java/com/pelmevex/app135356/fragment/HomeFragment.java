/*
 * Shows the home channel's modules as a growing list of text lines, fetched a page at a time.
 * initData starts with refreshData, which asks for page 1 with cursor "0". The load-more line
 * calls loadData, which asks for the page after the stored one, using the stored cursor. Both go
 * through request. Its success callback clears the list on page 1, records the page and the cursor
 * the server returned, and appends one row per module through addRow. The static share entity is
 * replaced only by a first page that carries one.
 */
package com.pelmevex.app135356.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app135356.base.BaseHomeFragment;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.ApiCallback;
import network.ApiClient;

/**
 * The home tab page, titled with its module's tab name: the home channel's modules, a page at a
 * time, each one line with the text its row shows in a column, opening its link when tapped.
 */
public class HomeFragment extends BaseHomeFragment {

    /**
     * What the home page shares; column pages outside a channel fall back to it.
     */
    public static ForumPlateShareEntity plateShareEntity;

    /**
     * Last page whose response was applied. Only the success callback changes it, so a load-more
     * that gets no data leaves it as is and the next tap asks for the same page again.
     */
    public int page = 1;
    /**
     * Cursor returned with the last applied page; it is sent back with the next page request,
     * while a refresh sends "0" instead.
     */
    public String cursor = "0";
    /**
     * Every module currently shown, in row order; on page 1 it is cleared together with the rows.
     */
    public final List<ModuleItemEntity> items = new ArrayList<>();

    private TextView titleView;
    private LinearLayout moduleList;
    private TextView loadMoreView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        titleView = pageView.findViewById(R.id.tv_title);
        moduleList = pageView.findViewById(R.id.ll_modules);
        loadMoreView = pageView.findViewById(R.id.tv_load_more);
    }

    @Override
    public void bindModule(Module module) {
        // A null module or an empty tab name leaves the layout's own title text in place.
        if (module != null && !TextUtils.isEmpty(module.getTab_name())) {
            titleView.setText(module.getTab_name());
        }
    }

    @Override
    public void setListeners() {
        // Each tap sends another request for page + 1; page only moves forward when a response is
        // applied.
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        refreshData();
    }

    /** The next page, from the cursor the last page handed back. */
    @Override
    public void loadData() {
        request(page + 1, cursor);
    }

    @Override
    public void refreshData() {
        // Page 1 is what the callback treats as a reset: it clears the rows and adds the top and
        // head modules.
        request(1, "0");
    }

    private void request(final int requestPage, String requestCursor) {
        ApiClient.getInstance().create(HomeService.class)
                .getColumData(0, 0, requestPage, requestCursor, "", new HashMap<String, Object>())
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        // The response is dropped once the fragment is detached, since moduleList
                        // and loadMoreView belong to its view. A response without data changes
                        // nothing, not even page or cursor.
                        if (!isAdded() || entity.getData() == null) {
                            return;
                        }
                        ModuleDataEntity.DataEntity data = entity.getData();
                        // The reset waits for the response, so the old rows stay on screen until
                        // page 1 arrives.
                        if (requestPage == 1) {
                            items.clear();
                            moduleList.removeAllViews();
                            // Only a page 1 that carries share data replaces plateShareEntity;
                            // otherwise the previous value stays.
                            if (data.getExt() != null && data.getExt().getShare() != null) {
                                plateShareEntity = data.getExt().getShare();
                            }
                        }
                        page = requestPage;
                        cursor = data.getCursors();
                        List<ModuleItemEntity> shown = new ArrayList<>();
                        // Top and head modules come only with the first page and go above its
                        // feed; later pages add feed modules alone. For example, page 1 with 1
                        // top, 2 head and 10 feed items gives 13 rows in that order.
                        if (requestPage == 1) {
                            addAll(shown, data.getTop());
                            addAll(shown, data.getHead());
                        }
                        addAll(shown, data.getFeed());
                        for (ModuleItemEntity item : shown) {
                            items.add(item);
                            addRow(item);
                        }
                        // The load-more line hides once a page returns no feed items, and shows
                        // again as soon as one does.
                        loadMoreView.setVisibility(data.getFeed() == null || data.getFeed().isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * Null lists in the response count as empty.
     */
    private static void addAll(List<ModuleItemEntity> into, List<ModuleItemEntity> from) {
        if (from != null) {
            into.addAll(from);
        }
    }

    /** One line for the module, with the text its row shows in a column; a tap opens its link through the router. */
    private void addRow(ModuleItemEntity item) {
        // Whatever its type, the module's data is turned into a JSONObject by serialising it and
        // parsing it back. Null data becomes an empty object, so the title lookup and the "direct"
        // read still work.
        JSONObject data = item.getData() == null ? new JSONObject() : JSON.parseObject(JSON.toJSONString(item.getData()));
        TextView line = SimpleScreen.addLine(moduleList, new InfoFlowDelegateAdapter.ModuleRowAdapter(item.getType(), data).getTitle());
        // Rows without a "direct" link get no click listener.
        final String direct = data.getString("direct");
        if (!TextUtils.isEmpty(direct)) {
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(v.getContext(), direct);
                }
            });
        }
    }
}
