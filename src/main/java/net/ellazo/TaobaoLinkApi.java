/*
 * Declares two form-encoded posts that each send only an int platform. One fetches a link as
 * WaiMaiLinkEntity, and the other checks authorization as WaiMaiAuthorizationEntity.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.WaiMaiAuthorizationEntity;
import com.pelmevex.app135356.entity.WaiMaiLinkEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

public interface TaobaoLinkApi {


    @FormUrlEncoded
    @POST("tbk/tbk-link")
    Call<BaseEntity<WaiMaiLinkEntity>> getTbkLink(@Field("platform") int platform);

    @FormUrlEncoded
    @POST("tbk/check-auth")
    Call<BaseEntity<WaiMaiAuthorizationEntity>> checkTbkAuth(@Field("platform") int platform);
}
