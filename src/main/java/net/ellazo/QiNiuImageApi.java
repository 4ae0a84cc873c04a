/*
 * Fetches an absolute URL and parses its body directly into QiNiuImageInfo, with no BaseEntity
 * wrapper.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.QiNiuImageInfo;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface QiNiuImageApi {

    @GET
    Call<QiNiuImageInfo> getQiNiuImageInfo(@Url String url);

}
