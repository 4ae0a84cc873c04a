/*
 * A serializable location result: latitude and longitude as doubles and an address string, each
 * with plain accessors.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class LocationResultEntity implements Serializable {
    /**
     * Both coordinates default to 0.0, so an unset location reads as 0,0.
     */
    private double latitude;
    private double longitude;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
