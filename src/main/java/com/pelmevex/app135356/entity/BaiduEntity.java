package com.pelmevex.app135356.entity;

import java.io.Serializable;

/**
 * A location fix from the Baidu location client; a failed fix holds Double.MIN_VALUE.
 */
public class BaiduEntity implements Serializable {
    private Double latitude;
    private Double longitude;
    private int errorCode;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /** The client's location type: 61 a GPS fix, 161 a network fix, others a failure. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
