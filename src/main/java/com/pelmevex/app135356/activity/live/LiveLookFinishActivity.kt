/*
 * Shows an anchor's replay page to a viewer. init reads username, avatar, view count, follow state
 * and uid from intent extras into fields, fills the header, and shows the follow button only when
 * isfollow is 0. ButterKnife routes the listed ids to onClick, which opens the anchor's profile,
 * follows, opens a live list page on the server, or leaves. Those click handlers and the follow
 * request all read the fields set in init. followAnchor needs a logged-in session and opens the
 * login screen otherwise; on success it hides the button and triggers a task reward.
 */
package com.pelmevex.app135356.activity.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.LoginActivity
import com.pelmevex.app135356.activity.My.PersonHomeActivity
import com.pelmevex.app135356.databinding.ActivityLivelookfinishBinding
import com.pelmevex.app135356.databinding.LayoutTopsapceStartliveProcessingBinding
import com.pelmevex.app135356.util.AppUtils
import com.qianfanyun.base.apiservice.UserService
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.ImageUtils
import com.qianfanyun.base.util.ScreenUtils
import com.qianfanyun.base.util.TaskRewardUtils
import network.ApiClient
import callback.ApiCallback
import config.ServerConfig
import retrofit2.Call
import session.UserSession

/**
 * 回放列表页
 */
class LiveLookFinishActivity : BaseActivity(), android.view.View.OnClickListener {

    private var username: String? = null
    private var avatar: String? = null
    private var lookNum: String? = null
    private var isFollow: Int = 0
    private var uid: Int = 0

    val binding: ActivityLivelookfinishBinding by lazy {
        ActivityLivelookfinishBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(this.root)
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    override fun init(savedInstanceState: Bundle?) {
        val layoutTop = LayoutTopsapceStartliveProcessingBinding.bind(binding.root)
        // ButterKnife attaches onClick to the @OnClick ids; no listeners are set by hand, so
        // without this call no button responds.
        ButterKnife.bind(this)
        try {
            val extras = intent.extras
            username = extras?.getString("username")
            avatar = extras?.getString("avatar")
            lookNum = extras?.getString("looknum")
            // Bundle.getInt returns 0 for a missing key, so the -1 fallback for uid applies only
            // when there are no extras at all.
            isFollow = extras?.getInt("isfollow") ?: 0
            uid = extras?.getInt("uid") ?: -1
            val topParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            topParams.height = ScreenUtils.getStatusBarHeight(this)
            layoutTop.topView.layoutParams = topParams
            ImageUtils.loadUri(
                findViewById<ImageView>(R.id.iv_avatar_livelookfinish),
                Uri.parse(avatar ?: ""),
                R.mipmap.icon_default_avatar_female
            )
            binding.tvUsername.text = username ?: ""
            // A missing count is shown as 1 viewer.
            binding.tvLookNum.text = (lookNum ?: "1") + "人看过"
            if (isFollow == 0) {
                binding.btnFollow.visibility = View.VISIBLE
            } else {
                binding.btnFollow.visibility = View.GONE
            }
            // String interpolation turns a null username into the literal text null here, unlike
            // the empty fallback used for tvUsername.
            binding.tvTitle.text = "${username}的回放列表"
        } catch (ignored: Exception) { }

    }

    @OnClick(
        R.id.iv_back_livelookfinish,
        R.id.btn_back_livelookfinish,
        R.id.btn_user_livelookfinish,
        R.id.btn_follow_livelookfinish,
        R.id.btn_go_reservetlist
    )
    override fun onClick(v: android.view.View?) {
        // Only iv_back closes directly; btn_back_livelookfinish first checks where the page was
        // opened from.
        when (v?.id) {
            R.id.iv_back_livelookfinish -> {
                finish()
            }

            R.id.btn_user_livelookfinish -> {
                val intent = Intent(mContext, PersonHomeActivity::class.java)
                // uid goes out as a String extra; for uid 42 the extra is "42".
                intent.putExtra("uid", "" + uid)
                startActivity(intent)
            }

            R.id.btn_follow_livelookfinish -> {
                followAnchor()
            }

            R.id.btn_go_reservetlist -> {
                // Builds the anchor's list URL from the server base, e.g. uid 42 and username Ann
                // give store-view/live/list?user_id=42&userName=Ann, then closes this page.
                AppUtils.openUrl(mContext, ServerConfig.getServerUrl() + "store-view/live/list?user_id=${uid}&userName=${username}", false)
                finish()
            }

            R.id.btn_back_livelookfinish -> {
                // Only an explicit true isFromLiveList extra just closes the page; any other case
                // opens the general live list page before closing.
                if (intent != null && intent.hasExtra("isFromLiveList") && intent.getBooleanExtra(
                        "isFromLiveList",
                        false
                    )
                ) {
                    finish()
                } else {
                    AppUtils.openUrl(mContext, ServerConfig.getServerUrl() + "store-view/live/list", false)
                    finish()
                }

            }
        }
    }


    /**
     * 关注主播
     */
    private fun followAnchor() {
        if (UserSession.getInstance().isLogin()) {
            ApiClient.getInstance()
                .createService(UserService::class.java)
                .followUser(uid.toString(), 1)?.enqueue(object : ApiCallback<BaseEntity<String?>>() {
                    // Failures and other return codes are ignored, leaving the follow button
                    // visible so the user can tap again.
                    override fun onFail(call: Call<BaseEntity<String?>>?, t: Throwable?, httpCode: Int) {
                    }

                    override fun onOtherRet(response: BaseEntity<String?>?, ret: Int) {
                    }

                    override fun onAfter() {
                    }

                    override fun onSuc(response: BaseEntity<String?>?) {
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show()
                        // The button is hidden only after the server confirms the follow, then the
                        // task reward is triggered.
                        binding.btnFollow.visibility = View.GONE
                        TaskRewardUtils.reward(mContext, 2)
                    }

                })
        } else {
            val intent = Intent(mContext, LoginActivity::class.java)
            mContext.startActivity(intent)
        }
    }

}
