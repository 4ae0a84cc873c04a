package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.CollectFolderEntity;

import java.util.List;

import em.a_2;
import em.f_2;
import em.o_2;
import em.t_2;
import em.y_2;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The upload methods have no fixed path in their annotation, so each call gets its full target
 * from the url argument.
 */
public interface FavoriteApi {
    // 这里要传完整的链接
    @o_2
    Call<String> uploadFile(@y_2 String url, @a_2 RequestBody file);

    /**
     * Pages by the last item's side id and post id rather than by page number, so both values
     * should come from the same last item.
     */
    @f_2("user/my-collections")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getMyCollections(@t_2("last_side_id") int lastSideId,
                                                                  @t_2("last_post_id") int lastPostId);

    @f_2("favorite/index")
    Call<BaseEntity<List<CollectFolderEntity>>> getFavoriteFolders();

    @f_2("user/delete-collection")
    Call<BaseEntity> deleteCollection(@t_2("tid") int tid,
                                               @t_2("source") int source);

    /**
     * Same parameters and return type as uploadFile. Callers choose between the two by name alone.
     */
    @o_2
    Call<String> uploadFileRaw(@y_2 String url, @a_2 RequestBody file);

    /**
     * Within one favorite_id, pages by a cursor string instead of a page number.
     */
    @f_2("favorite/post-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getFavoritePosts(@t_2("favorite_id") int favoriteId,
                                                                  @t_2("cursor") String cursor);

}
