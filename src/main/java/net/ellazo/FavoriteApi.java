/*
 * Declares Retrofit calls for collections and favorite folders, plus raw uploads to an absolute
 * URL. The collection list pages by the last side and post ids seen, while favorite posts page by
 * an opaque cursor string that is left out of the query when null.
 */
package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.CollectFolderEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import retrofit2.Call;

public interface FavoriteApi {
    // 这里要传完整的链接
    @POST
    Call<String> uploadFile(@Url String url, @Body RequestBody file);

    @GET("user/my-collections")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getMyCollections(@Query("last_side_id") int lastSideId,
                                                                  @Query("last_post_id") int lastPostId);

    @GET("favorite/index")
    Call<BaseEntity<List<CollectFolderEntity>>> getFavoriteFolders();

    @GET("user/delete-collection")
    Call<BaseEntity> deleteCollection(@Query("tid") int tid,
                                               @Query("source") int source);

    /**
     * Sends the same request as uploadFile: a POST of the RequestBody to the absolute url. The
     * reply is read as a plain String rather than a BaseEntity.
     */
    @POST
    Call<String> uploadFileRaw(@Url String url, @Body RequestBody file);

    @GET("favorite/post-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getFavoritePosts(@Query("favorite_id") int favoriteId,
                                                                  @Query("cursor") String cursor);

}
