package net.ellazo;

import com.pelmevex.app135356.entity.WaiMaiAuthorizationEntity;
import com.pelmevex.app135356.entity.WaiMaiLinkEntity;
import com.qianfanyun.base.entity.BaseEntity;

import em.c_2;
import em.e_2;
import em.o_2;
import retrofit2.Call;

public interface TaobaoLinkApi {


    /**
     * Both calls send only the platform code. Links come back as WaiMaiLinkEntity and
     * authorization as WaiMaiAuthorizationEntity.
     */
    @e_2
    @o_2("tbk/tbk-link")
    Call<BaseEntity<WaiMaiLinkEntity>> getTbkLink(@c_2("platform") int platform);

    @e_2
    @o_2("tbk/check-auth")
    Call<BaseEntity<WaiMaiAuthorizationEntity>> checkTbkAuth(@c_2("platform") int platform);
}
