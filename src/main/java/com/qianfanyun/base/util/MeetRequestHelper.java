/*
 * Builds the edit screen's two Retrofit calls through the shared ApiClient. submitInfo posts a map
 * to meet/submit-info, carrying the instance's type, the edited info and three changed flags;
 * uploadAvatar sends a multipart file to an address the caller gives. Both are queued
 * asynchronously and report through the caller's Retrofit callback.
 */
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The dating-profile requests of the edit screen; type tells the server which profile is edited.
 */
public class MeetRequestHelper<T> {

    /**
     * Fixed at construction and sent as "type" in each submitInfo body.
     */
    private final int type;

    public MeetRequestHelper(int type) {
        this.type = type;
    }

    /**
     * Saves the edited profile, telling which parts changed.
     */
    public void submitInfo(boolean avatarChanged, boolean declarationChanged, boolean audioChanged, EditInfoEntity info,
                           Callback<BaseEntity<PhotoBackEntity.DataEntity>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("info", info);
        // Flags go as 1 or 0, e.g. only a new avatar gives avatar_changed=1,
        // declaration_changed=0, audio_changed=0.
        body.put("avatar_changed", avatarChanged ? 1 : 0);
        body.put("declaration_changed", declarationChanged ? 1 : 0);
        body.put("audio_changed", audioChanged ? 1 : 0);
        // The map is serialised by ApiClient's converter; on Android, Retrofit runs the callback
        // on the main thread by default.
        ApiClient.getInstance().create(MeetService.class).submitInfo(body).enqueue(callback);
    }

    /**
     * Uploads the avatar file to url.
     */
    public void uploadAvatar(String url, String filePath, Callback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        File file = new File(filePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        ApiClient.getInstance().create(MeetService.class).uploadAvatar(url, part).enqueue(callback);
    }

    interface MeetService {

        /**
         * A relative path, resolved against ApiClient's base url.
         */
        @POST("meet/submit-info")
        Call<BaseEntity<PhotoBackEntity.DataEntity>> submitInfo(@Body Map<String, Object> body);

        @Multipart
        @POST
        Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> uploadAvatar(@Url String url, @Part MultipartBody.Part file);
    }
}
