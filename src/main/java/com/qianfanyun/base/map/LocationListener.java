/*
 * Receives a location lookup's outcome: a result entity on success, a message on error.
 */
package com.qianfanyun.base.map;

import com.qianfanyun.base.entity.LocationResultEntity;

public interface LocationListener {

    void locationSuccess(LocationResultEntity resultEntity);

    void locationError(String errorMessage);
}
