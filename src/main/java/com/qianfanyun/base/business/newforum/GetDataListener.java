/*
 * A callback that hands one value of type T to getData.
 */
package com.qianfanyun.base.business.newforum;

public interface GetDataListener<T> {

    void getData(T t);
}
