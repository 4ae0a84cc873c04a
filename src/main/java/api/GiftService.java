/*
 * Retrofit declarations of two paged GET lists of gifts, received and still to return, each
 * answered with a BaseEntity of MeetGiftEntity.
 */
package api;

import com.pelmevex.app135356.entity.MeetGiftEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GiftService {

    @GET("meet/gift-received")
    Call<BaseEntity<MeetGiftEntity>> getReceivedGifts(@Query("page") int page);

    @GET("meet/gift-return")
    Call<BaseEntity<MeetGiftEntity>> getNeedReturnGifts(@Query("page") int page);
}
