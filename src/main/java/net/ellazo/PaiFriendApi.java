package net.ellazo;

import com.pelmevex.app135356.entity.NoticeEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendMeetEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app135356.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import java.util.List;

import em.c_2;
import em.e_2;
import em.f_2;
import em.o_2;
import em.t_2;
import retrofit2.Call;

/**
 * In chooseMeetFriend, the Java parameter uid goes out as user_id and gender goes out as type.
 * Trust the keys, not the Java names. getMeetProfile pages with page plus last_user_id.
 */
public interface PaiFriendApi {

    /**
     * 加载拍交友资料资料
     */
    @f_2("meet/view")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getMeetProfile(@t_2("page") int page, @t_2("last_user_id") int last_user_id);

    /**
     * 开始聊天
     */
    @o_2("meet/say-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sayHi(@t_2("uid") int uid, @t_2("notifytext_id") int notifytextId, @t_2("type") int type);

    /**
     * 加载拍交友列表
     */
    @f_2("meet/list")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> getMeetList(@t_2("page") int page, @t_2("gender") int gender, @t_2("is_recommend") int is_recommend);

    /**
     * 加载打招呼列表
     *
     */
    @f_2("meet/hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getHiList(@t_2("uid") int uid);

    /**
     * 点选喜欢和不喜欢
     */
    @e_2
    @o_2("meet/choice")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> chooseMeetFriend(@c_2("user_id") int uid, @c_2("type") int gender, @c_2("times") int times, @c_2("position") int position);

    /**
     * Takes no arguments and returns a list of recommended ad entries.
     */
    @f_2("meet/recommend-ad")
    Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> getRecommendAds();

    /**
     * Coordinates go as strings, so the caller controls their format and precision.
     */
    @f_2("meet/notice")
    Call<BaseEntity<NoticeEntity.NoticeEntityData>> getMeetNotice(@t_2("longitude") String longitude, @t_2("latitude") String latitude);

    /**
     * Pages by page alone, unlike getMeetProfile, which also sends last_user_id.
     */
    @f_2("meet/view-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> viewMeetAgain(@t_2("page") int page);
}
