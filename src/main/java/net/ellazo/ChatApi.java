/*
 * Declares Retrofit calls for chat. initChat posts a caller-built map as the serialized body. The
 * account and clear-records calls post without arguments.
 */
package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ChatInitEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

public interface ChatApi {
    @POST("message/chat-init")
    Call<BaseEntity<ChatInitEntity.DataEntity>> initChat(@Body Map<String, Object> params);

    @POST("user/im-account")
    Call<BaseEntity<String>> getImAccount();

    @POST("message/clear-records")
    Call<BaseEntity<Void>> clearAllRecords();

}
