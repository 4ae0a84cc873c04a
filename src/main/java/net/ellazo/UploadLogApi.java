/*
 * Posts a raw Map body to an absolute URL and emits the parsed UploadLogEntity through an RxJava
 * Flowable.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.UploadLogEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UploadLogApi {
    @POST
    io.reactivex.Flowable<UploadLogEntity> uploadLog(@Url String url, @Body Map map);

}
