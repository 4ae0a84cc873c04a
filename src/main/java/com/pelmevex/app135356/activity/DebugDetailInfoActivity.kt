/*
 * Shows one page of debug details, chosen by the integer "type" extra: 1 is build and host info, 2
 * is device info, 3 is push status and 4 is a located position. init fills the shared list for the
 * chosen page and hands it to DebugDetailInfoAdapter. Page 4 instead asks for location permission.
 * The permission and location callbacks then append to that same list and pass it to the adapter
 * again. The layout becomes the content view only when binding is first read, which happens inside
 * init.
 */
package com.pelmevex.app135356.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.adapter.DebugDetailInfoAdapter
import com.pelmevex.app135356.databinding.ActivityDebuginfoDetailBinding
import com.pelmevex.app135356.entity.DebugBean
import com.pelmevex.app135356.util.AppUtils
import com.pelmevex.app135356.util.PermissionUtils
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.map.LocationListener
import com.qianfanyun.base.util.DeviceInfo
import com.qianfanyun.base.util.UmengHelper
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.PackageInstallChecker
import com.wangjing.utilslibrary.ResourceUtils

import config.HostConfig

import device.DeviceIdProvider

import kotlin.properties.Delegates

import location.LocationProvider

class DebugDetailInfoActivity :
    BaseActivity() {
    /**
     * Lazily inflates through the binding class's static inflate(LayoutInflater) method, found by
     * reflection. On first access it also runs initExtraViews and sets the root as the content
     * view, so nothing is on screen until some code reads binding.
     */
    private val binding: ActivityDebuginfoDetailBinding by lazy {
        // 反射调用 inflate 创建绑定，并设为页面内容
        val inflated = ActivityDebuginfoDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDebuginfoDetailBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    /**
     * Holds the rows for the page. It is only appended to, and the same instance is passed to the
     * adapter on every refresh.
     */
    var list: MutableList<DebugBean> = ArrayList()
    /**
     * Set once in init from the intent; reading it before that throws because of the notNull
     * delegate.
     */
    var type: Int by Delegates.notNull()
    var infoAdapter: DebugDetailInfoAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        // This first read of binding triggers inflation and setContentView, so it must stay ahead
        // of any other view access.
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        //初始化RecyclerView
        val layoutManager =
            LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        infoAdapter = DebugDetailInfoAdapter(this)
        binding.recyclerView.adapter = infoAdapter
        // A missing extra defaults to 1, the basic-info page. Values outside 1 to 4 match no
        // branch, which leaves the title as laid out and the list empty.
        type = intent.getIntExtra("type", 1)
        when (type) {
            1 -> {  //基础信息
                binding.tvTitle.text = "基础信息"
                list.add(DebugBean("内部版本号:", ResourceUtils.getString(R.string.inner_version)))
                list.add(DebugBean("外部版本号:", ResourceUtils.getString(R.string.versionName)))
                list.add(DebugBean("渠道号:", AppUtils.getChannel()))
                list.add(DebugBean("当前host地址:", HostConfig.getHost()))
                list.add(DebugBean("当前聊天服务:", "千信"))
                val cloudTypeStr: String
                // Maps the cloud_content_open resource integer to a label; any value other than 0,
                // 1 or 2, for example 3, shows "All".
                when (resources.getInteger(R.integer.cloud_content_open)) {
                    0 -> cloudTypeStr = "无"
                    1 -> cloudTypeStr = "云小说"
                    2 -> cloudTypeStr = "云视频-云内容"
                    else -> {
                        cloudTypeStr = "All"
                    }
                }
                list.add(DebugBean("当前穿山甲集成:", cloudTypeStr))
            }
            2 -> {  //设备信息
                binding.tvTitle.text = "设备信息"
                list.add(DebugBean("安卓版本:", Build.VERSION.SDK_INT.toString()))
                list.add(DebugBean("操作系统:", DeviceInfo.getOsName()))
                list.add(DebugBean("手机厂商名称:", DeviceInfo.getManufacturer()))
                list.add(DebugBean("是否支持64位：", DensityUtils.is64Bit().toString()))
                list.add(DebugBean("设备号：", DeviceIdProvider.getDeviceId()))
                list.add(DebugBean("UMID：", UmengHelper.getUmid()))
            }
            3 -> {  //友盟信息
                binding.tvTitle.text = "友盟信息"
                // The token row passes true as a third argument. It is followed by a row with an
                // empty label and value that carries the same token as a fourth argument.
                list.add(DebugBean("友盟的DeviceToken:", UmengHelper.deviceToken, true))
                list.add(DebugBean("", "", false, UmengHelper.deviceToken))
                // Push counts as on only when both MyApplication.pushStatus and the system
                // notification check are true. For example, pushStatus true with notifications
                // blocked gives "关闭 ==>" followed by the permission notice and then pushErrStr.
                val pushResult: Boolean =
                    MyApplication.pushStatus && PackageInstallChecker.isNotificationEnabled(mContext)
                val pushErrStr =
                    if (!PackageInstallChecker.isNotificationEnabled(mContext)) {
                        "手机系统通知权限未开启  " + MyApplication.pushErrStr
                    } else {
                        MyApplication.pushErrStr
                    }
                list.add(
                    DebugBean(
                        "设备推送开启状态:",
                        if (pushResult) "开启" else "关闭 ==>$pushErrStr"
                    )
                )
                // TextUtils.isEmpty treats null and empty alike, so either case sends the page to
                // the single error row.
                if (!TextUtils.isEmpty(MyApplication.thirdPushToken)) {
                    list.add(DebugBean("设备对厂商推送的支持情况:", "支持"))
                    list.add(
                        DebugBean(
                            "厂商推送平台的token:",
                            MyApplication.thirdPushToken,
                            true
                        )
                    )
                    list.add(DebugBean("", "", false, MyApplication.thirdPushToken))
                } else {
                    // The empty-string prefix turns thirdPushTokenErr into text for the row.
                    list.add(DebugBean("设备对厂商推送的支持情况:", "" + MyApplication.thirdPushTokenErr))
                }
            }
            4 -> {   //百度定位
                requestLocationPermission()
            }
        }
        // For page 4 this can run before the permission result arrives, so the adapter may first
        // receive an empty list. The callbacks below call setData again after adding their rows.
        infoAdapter?.setData(list)
    }

    /**
     * 权限申请百度定位
     */
    private fun requestLocationPermission() {
        // Exactly one of the two callbacks leads on: a grant starts the location request, and a
        // denial appends a notice row.
        PermissionUtils.requestLocation(this, "",
            object : PermissionUtils.PermissionCallback {
                override fun hasPermission() {
                    loadBaiduLocation()
                }

                override fun noPermission() {
                    showLocationPermissionDenied()
                }
            }
        )
    }

    /**
     * 百度定位信息
     */
    private fun loadBaiduLocation() {
        binding.tvTitle.text = "百度定位"
        LocationProvider.getInstance().getLocation(mContext, object : LocationListener {
            // Appends two rows per successful fix. A null result still adds them, with the string
            // templates printing "null" for each missing field.
            @SuppressLint("SetTextI18n")
            override fun locationSuccess(resultEntity: LocationResultEntity?) {
                if (list != null) {
                    list.add(
                        DebugBean("经纬度:", "经度Longitude=>${resultEntity?.longitude}\n纬度Latitude=>${resultEntity?.latitude}", true)
                    )
                    list.add(DebugBean("地址Address", "${resultEntity?.address}", true))
                }
                infoAdapter?.setData(list)
            }

            override fun locationError(errorMessage: String?) {

            }
        }, true)
    }

    /***
     * 缺少定位权限提示
     */
    private fun showLocationPermissionDenied() {
        binding.tvTitle.text = "百度定位"
        // The notice is the row's label with an empty value, so the page shows just this line.
        list.add(DebugBean("没有定位权限，请先打开定位权限~~", ""))
        infoAdapter?.setData(list)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setAppTheme() {

    }

    /**
     * Only the close row finishes the page; a null view or any other id is ignored.
     */
    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.rl_finish_debuginfo_detail -> {
                finish()
            }
        }
    }
}
