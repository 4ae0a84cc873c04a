package com.qianfanyun.base.wedgit.dialog.gift;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Lists the site's gifts; the chosen one is sent to the user the source names.
 */
public class GiftDialog extends DialogFragment {

    private GiftSourceEntity source;
    private final List<Gift> gifts = new ArrayList<>();

    public void show(final FragmentManager fragmentManager, GiftSourceEntity source) {
        this.source = source;
        ApiClient.getInstance().create(GiftService.class).giftList().enqueue(new Callback<BaseEntity<List<Gift>>>() {
            @Override
            public void onResponse(Call<BaseEntity<List<Gift>>> call, Response<BaseEntity<List<Gift>>> response) {
                BaseEntity<List<Gift>> body = response.body();
                gifts.clear();
                if (body != null && body.getData() != null) {
                    gifts.addAll(body.getData());
                }
                if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
                    GiftDialog.this.show(fragmentManager, "gift");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<List<Gift>>> call, Throwable t) {
            }
        });
    }

    public void showDialog(FragmentManager fragmentManager, GiftSourceEntity source) {
        show(fragmentManager, source);
    }

    public void showGift(FragmentManager fragmentManager, GiftSourceEntity source) {
        show(fragmentManager, source);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[gifts.size()];
        for (int i = 0; i < gifts.size(); i++) {
            names[i] = gifts.get(i).getName() + "  " + gifts.get(i).getGold();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(gifts.isEmpty() ? "暂无礼物" : "送礼物")
                .setItems(names, (dialog, which) -> send(gifts.get(which)))
                .setNegativeButton("取消", null)
                .create();
    }

    private void send(Gift gift) {
        final android.content.Context context = requireContext().getApplicationContext();
        Map<String, Object> body = new HashMap<>();
        body.put("gift_id", gift.getId());
        body.put("type", source.getType());
        body.put("to_uid", source.getToUid());
        body.put("target_id", source.getTargetId());
        ApiClient.getInstance().create(GiftService.class).sendGift(body).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> result = response.body();
                boolean ok = result != null && result.getRet() == 0;
                Toast.makeText(context, ok ? "赠送成功" : result != null && result.getText() != null ? result.getText() : "赠送失败",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                Toast.makeText(context, "赠送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class Gift {

        private int id;
        private String name;
        private int gold;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }

    interface GiftService {

        @GET("gift/list")
        Call<BaseEntity<List<Gift>>> giftList();

        @POST("gift/send")
        Call<BaseEntity<String>> sendGift(@Body Map<String, Object> body);
    }
}
