/*
 * Public string fields for latitude, lontitude and a POI name.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class MapAddressResultData implements Serializable {
    public String latitude;
    public String lontitude;
    public String poi_name;
}
