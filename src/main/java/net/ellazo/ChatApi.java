package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ChatInitEntity;

import java.util.Map;

import em.a_2;
import em.o_2;
import retrofit2.Call;

public interface ChatApi {
    /**
     * The whole request content comes from the params map, so its keys must match the server's
     * names.
     */
    @o_2("message/chat-init")
    Call<BaseEntity<ChatInitEntity.DataEntity>> initChat(@a_2 Map<String, Object> params);

    @o_2("user/im-account")
    Call<BaseEntity<String>> getImAccount();

}
