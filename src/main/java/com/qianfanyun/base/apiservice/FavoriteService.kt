/*
 * Retrofit calls for the user's favorite folders and collected items. favoriteIndex is a suspend
 * function that returns the entity directly and must be called from a coroutine; the others return
 * a Call to enqueue or execute.
 */
package com.qianfanyun.base.apiservice

import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity
import com.qianfanyun.base.entity.my.CollectFolderEntity
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FavoriteService {

    @GET("favorite/index")
    suspend fun favoriteIndex(): BaseEntity<List<CollectFolderEntity>>

    @FormUrlEncoded
    @POST("favorite/create")
    fun createFolder(@Field("name") name: String): Call<BaseEntity<CollectFolderEntity>>

    /**
     * Create, rename and delete send form-encoded fields, and rename and delete pick the folder by
     * favorite_id.
     */
    @FormUrlEncoded
    @POST("favorite/edit")
    fun renameFolder(@Field("favorite_id") favoriteId: Int, @Field("name") name: String): Call<BaseEntity<CollectFolderEntity>>

    @FormUrlEncoded
    @POST("favorite/delete")
    fun deleteFolder(@Field("favorite_id") favoriteId: Int): Call<BaseEntity<Void>>

    /**
     * The collected items after the given last one (0, 0 for the first page).
     */
    @GET("user/my-collections")
    fun myCollections(@Query("last_side_id") lastSideId: Int, @Query("last_post_id") lastPostId: Int): Call<BaseEntity<ModuleDataEntity.DataEntity>>
}
