/*
 * Shows a NewDetailVideoFragment full screen, building its arguments from the launching intent.
 * init reads goToMain and scenario from either a VIEW deep link or the isGoToMain extra. It then
 * overwrites the fields from intent extras and calls jumpFragment, which either restores the saved
 * fragment or creates a new one with the target rectangle. The loading view stays up until the
 * fragment reports it has loaded, or is hidden at once on restore. onBackPressed and the
 * slide-back gesture finish the screen, going to the main screen first when goToMain is set.
 */
package com.pelmevex.app135356.activity.Pai

import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.R
import com.pelmevex.app135356.fragment.pai.NewDetailVideoFragment
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.BaseActivity
import com.wangjing.utilslibrary.LogUtils
import util.StatusBarUtils

class VideoDetailActivity : BaseActivity() {

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pai_detail)
        setSlideBack { panel, state ->
            panel.close(true)
            onBackPressed()
        }
        val action = intent.action
        try {
            if (Intent.ACTION_VIEW == action) {
                val uri = intent.data
                if (uri != null) {
                    // For a deep link, goToMain is true only when this screen is the task root.
                    goToMain = isTaskRoot
                    scenario = uri.getQueryParameter("scenario")
                }
            } else {
                // A missing extra or missing extras bundle gives false.
                goToMain = intent.extras?.getBoolean("isGoToMain",false) ?: false
            }
        } catch (e: Exception) {

        }
        mLoadingView.showLoading()
        mLoadingView.loadingRootView.fitsSystemWindows = false
        val intent = intent
        if (intent != null) {
            // These defaults (mode 3, first_target_type 0) differ from the field initializers (2
            // and 1), so an intent that lacks both extras gives 3 and 0.
            mode = intent.getIntExtra("mode", 3)
            firstTargetType = intent.getIntExtra("first_target_type", 0)
            firstTargetId = intent.getStringExtra("first_target_id") ?: "0"
            firstRelateId = intent.getIntExtra("first_relate_id", 0)
            cursor = intent.getStringExtra("mCursor") ?: "0"
            // A "SCENARIO" extra replaces the deep link's query parameter; without it, the parsed
            // value stays.
            scenario = intent.getStringExtra("SCENARIO") ?: scenario
        }
        jumpFragment(savedInstanceState)

    }

    private fun jumpFragment(savedInstanceState: Bundle?) {
        fragmentTag = "video_detail"
        StatusBarUtils.setImmersive(this)
        if (savedInstanceState != null) {
            // Read under "video_detail", the value fragmentTag holds when onSaveInstanceState
            // stores it; if nothing was stored, the result is null and the transaction below is
            // skipped.
            fragment = supportFragmentManager.getFragment(savedInstanceState, "video_detail") as NewDetailVideoFragment?
        } else {
            val x = intent.getIntExtra("target_x", 0)
            val y = intent.getIntExtra("target_y", 0)
            val width = intent.getIntExtra("target_width", 0)
            val height = intent.getIntExtra("target_height", 0)
            fragment = NewDetailVideoFragment.newInstance(mode, firstTargetType, firstTargetId, firstRelateId, cursor, 0,
                    false, false, null, x, y, width, height, scenario)
        }

        if (savedInstanceState != null) {
            // A restored screen does not keep the loading view up while waiting for a load
            // callback.
            mLoadingView?.dismissLoading()
        }
        if (fragment != null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment!!).commit()
            // onFragmentLoaded hides the loading view once the fragment reports it has loaded.
            fragment?.setOnFragmentLoadedListener {
                onFragmentLoaded()
            }
        }
    }

    var fragment: BaseFragment? = null
    var fragmentTag: String = ""
    var mode: Int = 2
    var firstTargetType: Int = 1
    var firstTargetId: String = "0"
    var firstRelateId: Int = 0
    var cursor: String = "0"

    override fun onBackPressed() {
        if (goToMain) {
            finishAndGoToMain()
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only an added fragment is saved, under the tag that jumpFragment reads back.
        if (fragment != null && fragment!!.isAdded) {
            supportFragmentManager.putFragment(outState, fragmentTag, fragment!!)
        }
        super.onSaveInstanceState(outState)
    }

    private var goToMain = false // 是否需要跳转到主界面
    private var scenario: String? = null

    fun onFragmentLoaded() {
        LogUtils.d("Fragment加载结束")
        mLoadingView?.dismissLoading()
    }

    override fun setAppTheme() {

    }
}
