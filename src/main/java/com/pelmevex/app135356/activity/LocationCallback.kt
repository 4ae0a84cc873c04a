/*
 * Forwards the location result to NewFriendMeetActivity.getGpsData: longitude and latitude as
 * strings on success, or two empty strings on error.
 */
package com.pelmevex.app135356.activity

import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.map.LocationListener

class LocationCallback(activity: NewFriendMeetActivity) : LocationListener {
    private val activity: NewFriendMeetActivity = activity

    override fun locationError(errorMessage: String?) {
        activity.getGpsData("", "")
    }

    override fun locationSuccess(resultEntity: LocationResultEntity?) {
        // A null entity still yields the text "null" for both values, because string templates
        // print null rather than skipping it.
        activity.getGpsData("${resultEntity?.longitude}", "${resultEntity?.latitude}")
    }

}
