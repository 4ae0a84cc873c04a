/*
 * Retrofit calls for red packets: the config for a type, a paged record, sending, opening and one
 * packet's detail. Each method returns a Call that runs only when the caller executes or enqueues
 * it, with the answer wrapped in BaseEntity. All parameters go in the query string, even for the
 * POSTs.
 */
package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.PackageConfigEntity;
import com.qianfanyun.base.entity.packet.RedPacketDetailEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PackageService {

    @GET("package/config")
    Call<BaseEntity<PackageConfigEntity>> getRedPackageConfig(@Query("type") int type);

    @GET("package/record")
    Call<BaseEntity<RedPacketShareEntity.DataBean>> getRedPacketRecord(@Query("type") int recordType, @Query("page") int page);

    @POST("package/send")
    Call<BaseEntity<RedPacketShareEntity.ListBean>> sendRedPacket(@Query("target_type") int targetType, @Query("target_id") int targetId,
                                                                  @Query("amount") String amount, @Query("num") int num, @Query("msg") String msg);

    @POST("package/open")
    Call<BaseEntity<RedPacketShareEntity.ListBean>> openRedPacket(@Query("pid") int pid);

    @GET("package/detail")
    Call<BaseEntity<RedPacketDetailEntity>> getRedPacketDetail(@Query("pid") int pid);
}
