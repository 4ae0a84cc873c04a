package blacklist;

import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Puts users on or takes them off the logged-in user's blacklist. Type "0" adds, "1" removes;
 * uids is one uid or several joined with commas.
 */
public class BlacklistService {

    interface Api {
        @FormUrlEncoded
        @POST("user/blacklist")
        Call<BaseEntity<Void>> setBlacklist(@Field("type") String type, @Field("uid") String uids, @Field("scene") int scene);
    }

    private final int scene;

    public BlacklistService(int scene) {
        this.scene = scene;
    }

    public void setBlacklist(String type, String uids, ApiCallback<BaseEntity<Void>> callback) {
        ApiClient.getInstance().create(Api.class).setBlacklist(type, uids, scene).enqueue(callback);
    }

    public void request(String type, String uids, ApiCallback<BaseEntity<Void>> callback) {
        setBlacklist(type, uids, callback);
    }
}
