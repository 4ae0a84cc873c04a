package api;

import com.pelmevex.app135356.entity.MeetListEntity;
import com.pelmevex.app135356.entity.MeetRecordListEntity;
import com.pelmevex.app135356.entity.UserSend;
import com.pelmevex.app135356.entity.my.DatingVipEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

    /** Dating footprints: type 1 who visited me, 0 whom I visited; newest visit first. */
    @GET("meet/footprint")
    Call<BaseEntity<List<MeetRecordListEntity>>> getFootprints(@Query("type") int type, @Query("page") int page);

    /** Deletes one of my meet records. */
    @POST("meet/delete-record")
    Call<BaseEntity<Void>> deleteRecord(@Query("id") int id);

    /** The dating VIP page's cards, privileges and my VIP state. */
    @GET("meet/vip-pay-info")
    Call<BaseEntity<DatingVipEntity>> getVipPayInfo();
}
