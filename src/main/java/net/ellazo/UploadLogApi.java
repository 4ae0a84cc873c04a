package net.ellazo;

import com.pelmevex.app135356.entity.UploadLogEntity;

import java.util.Map;

import em.a_2;
import em.o_2;
import em.y_2;

public interface UploadLogApi {
    /**
     * No fixed path. The whole address comes as url, and the body comes from an untyped map.
     */
    @o_2
    cf.j_2<UploadLogEntity> uploadLog(@y_2 String url, @a_2 Map map);

}
