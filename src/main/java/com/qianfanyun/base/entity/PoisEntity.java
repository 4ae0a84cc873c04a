/*
 * A point of interest with a name, an address, coordinates and a selected flag. Unlike the other
 * entities here, it does not implement Serializable.
 */
package com.qianfanyun.base.entity;

public class PoisEntity {
    private String name;
    private String addr;
    /**
     * Coordinates default to 0.0 until set.
     */
    private double latitude;
    private double longitude;
    /**
     * Selection state, false until set.
     */
    private boolean hasSelected;

    /**
     * An explicit no-argument constructor; all fields keep their defaults.
     */
    public PoisEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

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

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
