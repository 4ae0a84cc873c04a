package com.pelmevex.app135356.base.retrofit

import android.text.TextUtils
import com.qianfanyun.base.entity.BaseSettingDataEntity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.tencent.mmkv.MMKV
import config.AppConfig

object IpHostManager {

    private const val CUSTOM_SITE_IP = "custom_site_ip"

    /**
     * This runs on first access to IpHostManager, which is when the settings listener is
     * registered.
     */
    init {
        BaseSettingUtils.getInstance().addSettingListener {
            onSettingLoaded(it)
        }
    }


    // Picks a random IP of the happy-dns entry whose domain is part of HOST and stores it
    private fun onSettingLoaded(baseSettingDataEntity: BaseSettingDataEntity) {
        // Both conditions must hold, the happy-dns switch equal to 1 and the target site.
        if (baseSettingDataEntity.initIndexEntity.open_happy_dns != 1) return
        if (!isTargetSite()) return
        // The first entry whose domain is a substring of HOST wins.
        baseSettingDataEntity.initIndexEntity.happy_dns_ip.find {
            AppConfig.HOST.contains(it.domain)
        }?.let {
            // randomOrNull gives null for an empty IP list, and TextUtils.isEmpty(null) is true,
            // so nothing is stored.
            val fixIp = it.ip.randomOrNull()
            if (isTargetSite() && !TextUtils.isEmpty(fixIp)) {
                MMKV.defaultMMKV().putString(CUSTOM_SITE_IP, fixIp)
            }
        }
    }

    // Fallback IP per site id
    private val fixIp get() = when (AppConfig.SITE_ID) {
        1820 -> "203.0.113.10"
        2083 -> "203.0.113.20"
        else -> ""
    }

    fun cleanIp() {
        MMKV.defaultMMKV().putString(CUSTOM_SITE_IP, "")
    }

    val hostOrIp: String
        get() {
            if (isTargetSite()) {
                val string = MMKV.defaultMMKV().getString(CUSTOM_SITE_IP, fixIp)
                return if (!TextUtils.isEmpty(string)) {
                    "http://$string/"
                } else HostManager.HOST
            }
            return HostManager.HOST
        }

    fun isTargetSite(): Boolean {
        return AppConfig.SITE_ID == 2083
    }
}
