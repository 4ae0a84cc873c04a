/*
 * Shows a match screen for another user with both avatars and a tip text, and lets the user either
 * send a greeting or open a chat. init reads the other user's id, name, avatar and profile fields
 * from the launching Intent into fields. onChatClick later forwards these fields to ChatActivity
 * under different keys. onChatClick ignores fast repeat taps and sends users who are not logged in
 * to LoginActivity. When the meet say-hi setting is 1, it calls sendMsg instead, which posts sayHi
 * for the paired id and only reacts to success.
 */
package com.pelmevex.app135356.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.Chat.ChatActivity
import com.pelmevex.app135356.databinding.ActivityPairsuccessBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.ImageHelper
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.ClickUtils
import network.ApiClient
import callback.ApiCallback
import stringutil.JsonUtils
import retrofit2.Call
import service.DatingService
import userdata.UserDataUtils

class PairSuccessActivity : BaseActivity() {
    /**
     * Defaults to 0 when the "uid" extra is absent; ChatActivity receives it as a string.
     */
    var pairUserId = 0
    var nickname: String? = null
    var avatar: String? = null
    var isJoin = 0
    var age: String? = null
    var distance: String? = null
    var height: String? = null

    // Inflates the layout by reflection and sets it as the content view on first use
    private val binding: ActivityPairsuccessBinding by lazy {
        val viewBinding = ActivityPairsuccessBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPairsuccessBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onChatClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (!UserDataUtils.getInstance().isLogin()) {
            startActivity(Intent(mContext, LoginActivity::class.java))
            return
        }
        // Send a greeting directly instead of opening the chat
        if (BaseSettingUtils.getInstance().getMeetSayHiType() == 1) {
            sendMsg()
            return
        }
        // The extras are renamed here: "name" becomes "nickname", "avatar" becomes "headimagename"
        // and "isJoin" becomes "is_join", and isFromPaiFriend is always true.
        val intent = Intent(mContext, ChatActivity::class.java)
        intent.putExtra("uid", pairUserId.toString())
        intent.putExtra("nickname", nickname)
        intent.putExtra("headimagename", avatar)
        intent.putExtra("isFromPaiFriend", true)
        intent.putExtra("is_join", isJoin)
        intent.putExtra("age", age)
        intent.putExtra("distance", distance)
        intent.putExtra("height", height)
        startActivity(intent)
    }

    fun onCloseClick(view: View) {
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Int extras default to 0 and string extras are null when the launching Intent omits them.
        pairUserId = intent.getIntExtra("uid", 0)
        nickname = intent.getStringExtra("name")
        avatar = intent.getStringExtra("avatar")
        isJoin = intent.getIntExtra("isJoin", 0)
        age = intent.getStringExtra("age")
        distance = intent.getStringExtra("distance")
        height = intent.getStringExtra("height")
        // The own avatar comes from the logged-in user's faceurl, and both URLs pass through
        // JsonUtils.relpaceJING before loading.
        ImageHelper.loadImage(binding.ivMyPairsuccess, JsonUtils.relpaceJING(UserDataUtils.getInstance().faceurl))
        ImageHelper.loadImage(binding.ivOtherPairsuccess, JsonUtils.relpaceJING(avatar))
        // The nickname is placed in bold between the you_and and double_like strings and rendered
        // as HTML.
        binding.tvPairTip.setText(
            Html.fromHtml(
                resources.getString(R.string.you_and) + " <b><font>" + nickname + "</font></b> " + resources.getString(
                    R.string.double_like
                )
            )
        )

        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.btnChat.setOnClickListener { onChatClick(it) }
        binding.btnClose.setOnClickListener { onCloseClick(it) }
    }

    override fun setAppTheme() {}

    private fun sendMsg() {
        ApiClient.getInstance().create(DatingService::class.java).sayHi(pairUserId)
            ?.enqueue(object : ApiCallback<BaseEntity<Any?>?>() {
                // A short toast confirms the greeting; other results and failures give the user no
                // feedback.
                override fun onSuc(entity: BaseEntity<Any?>?) {
                    Toast.makeText(mContext, resources.getString(R.string.sayhi_success), Toast.LENGTH_SHORT).show()
                }

                override fun onOtherRet(response: BaseEntity<Any?>?, ret: Int) {}
                override fun onFail(call: Call<BaseEntity<Any?>?>?, t: Throwable?, httpCode: Int) {}
                override fun onAfter() {}
            })
    }
}
