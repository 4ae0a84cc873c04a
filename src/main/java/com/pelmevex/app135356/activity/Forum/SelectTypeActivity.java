/*
 * Fetches the board's plate index for fid and lists the thread types found in its ext forum data
 * as buttons. Choosing a type starts ForumPublishActivity with the board id and name, the whole
 * type list and the chosen type id, then closes this screen. Nothing is shown if any level of the
 * response is missing or the request fails.
 */
package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.dbhelper.model.TypesBean;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The type a post of a board that sorts its posts (is_sort) must have ("fid", "fname"): the board's thread types,
 * each opening the classic publish page with that type picked.
 */
public class SelectTypeActivity extends BaseActivity {

    /**
     * The container the type buttons are appended to once the reply arrives.
     */
    private LinearLayout root;

    @Override
    public void init(Bundle savedInstanceState) {
        root = SimpleScreen.show(this, "选择分类", SimpleScreen.NO_EXTRAS);
        // fid is read and passed on as a String.
        String fid = getIntent().getStringExtra("fid");
        int sortId = 0;
        // sortid is optional; a missing or non-numeric value throws here and leaves sortId at 0.
        try {
            sortId = Integer.parseInt(getIntent().getStringExtra("sortid"));
        } catch (NumberFormatException e) {
            // no sort given (a board's publish button sends none)
        }
        // Only fid and sortId vary in this request; the other arguments are fixed.
        ApiClient.getInstance().create(ForumService.class).getForumPlateIndex(1, 0, fid, 0, sortId, null)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        ModuleDataEntity.DataEntity data = response.getData();
                        // Any missing level ends with no buttons.
                        InfoFlowForumExtEntity forum = data == null || data.getExt() == null ? null : data.getExt().getForum();
                        ThemeTypeEntity theme = forum == null ? null : forum.getType();
                        if (theme == null || theme.getTypes() == null) {
                            return;
                        }
                        for (TypesBean type : theme.getTypes()) {
                            // Each button carries the shared theme and its own type id, so the
                            // publish page can show all types with the tapped one selected.
                            SimpleScreen.addButton(root, type.getTypename(), v -> publish(fid, theme, type.getTypeid()));
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void publish(String fid, ThemeTypeEntity theme, int typeId) {
        Intent intent = new Intent(this, ForumPublishActivity.class);
        intent.putExtra("fname", getIntent().getStringExtra("fname"));
        intent.putExtra("fid", fid);
        // The whole ThemeTypeEntity goes along so the publish page's showThemes can build its
        // chips.
        intent.putExtra("ftheme", theme);
        intent.putExtra("type_id", typeId);
        startActivity(intent);
        // Closing here means back from the publish page skips this list.
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}
