package net.ellazo;

import com.pelmevex.app135356.entity.live.LiveEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LiveApiService {

    @FormUrlEncoded
    @POST
    Call<BaseEntity<LiveEntity>> createLive(@Url String url, @Field("title") String title, @Field("cover") String cover,
                                            @Field("desc") String desc, @Field("city") String city,
                                            @Field("address") String address, @Field("latitude") double latitude,
                                            @Field("longitude") double longitude, @Field("type") int type,
                                            @Field("price") String price, @Field("upload_token") String uploadToken);

    @POST
    Call<BaseEntity<LiveEntity>> deleteLive(@Url String url);
}
