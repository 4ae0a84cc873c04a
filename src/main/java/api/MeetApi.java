package api;

import com.pelmevex.app135356.entity.MeetListEntity;
import com.pelmevex.app135356.entity.UserSend;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MeetApi {

    /** Gift popularity ranking of uid's senders; type 0 this week, 1 in total. */
    @GET("meet/gift-popularity")
    Call<BaseEntity<MeetListEntity>> getMeetList(@Query("type") int type, @Query("uid") int uid, @Query("page") int page);

    /** Charm ranking; type 0 this week, 1 in total. */
    @GET("meet/charm-rank")
    Call<BaseEntity<MeetListEntity>> getCharmList(@Query("type") int type, @Query("uid") int uid, @Query("page") int page);

    /** My meet: type 2 both like, 1 I like, 0 like me, 3 special remind; sort 0 by like time, 1 by distance. */
    @GET("meet/my-meet")
    Call<BaseEntity<List<UserSend>>> getMyMeet(@Query("type") int type, @Query("sort") int sort, @Query("page") int page);
}
