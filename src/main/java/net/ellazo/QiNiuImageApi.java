package net.ellazo;

import com.pelmevex.app135356.entity.QiNiuImageInfo;

import em.f_2;
import em.y_2;
import retrofit2.Call;

public interface QiNiuImageApi {

    /**
     * Takes the full image address as url and returns QiNiuImageInfo directly, not wrapped in
     * BaseEntity.
     */
    @f_2
    Call<QiNiuImageInfo> getQiNiuImageInfo(@y_2 String url);

}
