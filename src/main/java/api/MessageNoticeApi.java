package api;

import com.pelmevex.app135356.entity.chat.ChatMessageEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageNoticeApi {

    /** The newest comment notices of the logged-in user; with lastId (else 0) the page older than that notice. */
    @GET("message/comment-notice")
    Call<ChatMessageEntity> getCommentNotices(@Query("last_id") int lastId);
}
