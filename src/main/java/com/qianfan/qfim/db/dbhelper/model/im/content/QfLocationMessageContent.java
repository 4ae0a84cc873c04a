/*
 * Holds a location message's content: an address and lat and lng doubles, which stay 0 when the
 * JSON lacks them. QfMessage reads and writes it as its content JSON for type 5.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

import java.io.Serializable;

public class QfLocationMessageContent implements Serializable {

    private String address;
    private double lat;
    private double lng;

    public QfLocationMessageContent() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
