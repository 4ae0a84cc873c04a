package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;

import em.c_2;
import em.e_2;
import em.o_2;
import retrofit2.Call;

/**
 * Sends only the reason string. No user id is passed in this call.
 */
public interface AccountDeleteApi {
    /**
     *   账号注销
     */
    @e_2
    @o_2("user/account-del")
    Call<BaseEntity<String>> deleteAccount(@c_2("reason") String reason);
}
