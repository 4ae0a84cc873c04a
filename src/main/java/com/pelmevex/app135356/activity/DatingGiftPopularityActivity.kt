/*
 * Shows weekly and total popularity rankings as two DatingGiftPopularityFragment pages for the uid
 * from the intent, and fills a header from the UserSend that either page reports. Each fragment
 * gets a callback that forwards its UserSend to setCon, which writes rank, avatar and username
 * into the same views, so whichever page reports last decides what the header shows. The binding
 * is inflated lazily when init first reads binding.g. Clicking c always finishes the activity,
 * while b opens LoginActivity when no user is logged in and finishes otherwise.
 */
package com.pelmevex.app135356.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app135356.databinding.ActivityDatinggiftpopuBinding
import com.pelmevex.app135356.entity.UserSend
import com.pelmevex.app135356.fragment.DatingGiftPopularityFragment
import com.qianfanyun.base.base.BaseActivity
import image.ImageLoader
import image.ImageOptions
import session.UserSession

class DatingGiftPopularityActivity : BaseActivity() {
    // Inflates the binding through its static inflate method and uses its root as the content view
    private val binding by lazy {
        val inflated = ActivityDatinggiftpopuBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatinggiftpopuBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    /**
     * Keeps "0" until init reads the intent.
     */
    var uid = "0"

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // A null intent and a missing extra both give "0".
        uid = intent?.getStringExtra("uid") ?: "0"
        // The first read of binding happens here, so the layout is inflated and shown at this
        // point.
        binding.g.text = resources.getString(R.string.popularity_list)
        binding.f.setTextBold(1)
        binding.f.setTextsize(16f)
        binding.f.setTextUnselectSize(16)
        val title = arrayOf(resources.getString(R.string.week_rank),resources.getString(R.string.total_rank))
        val fragmentsList = ArrayList<Fragment>()
        // type 0 marks the weekly page and type 1 the total page; both bundles carry the same uid.
        val weekParams = Bundle().apply {
            putInt("type", 0)
            putString("uid", uid)
        }
        val totalParams = Bundle().apply {
            putInt("type", 1)
            putString("uid", uid)
        }
        fragmentsList.add(
            DatingGiftPopularityFragment().apply {
                arguments = weekParams
                // The callback is set on each instance before it goes to the adapter, so both
                // pages report through setCon.
                setDataCallback {
                    setCon(it)
                }
            }
        )
        fragmentsList.add(
            DatingGiftPopularityFragment().apply {
                arguments = totalParams
                setDataCallback {
                    setCon(it)
                }
            }
        )
        binding.j.adapter = DatingCharmPagerAdapter(supportFragmentManager, fragmentsList, title)
        binding.f.setViewPager(binding.j)
        binding.c.setOnClickListener {
            finish()
        }
        binding.b.setOnClickListener {
            // When not logged in, LoginActivity is started and this screen stays open underneath
            // it.
            if(!UserSession.getInstance().isLogin()){
                startActivity(Intent(mContext, LoginActivity::class.java))
            }else{
                finish()
            }
        }

    }

    /**
     * A null UserSend still updates every view: rank becomes "0", the avatar URL falls back to an
     * empty string, and the username text is set to null.
     */
    fun setCon(user_send:UserSend?){
        binding.i.text =  user_send?.rank ?: "0"
        // The default avatar resource is used both while loading and when loading fails.
        ImageLoader.loadImage(binding.d,user_send?.avatar ?: "",ImageOptions.newBuilder().setLoadingRes(R.mipmap.icon_default_avatar).setLoadFailedRes(R.mipmap.icon_default_avatar).build())
        binding.h.text = user_send?.username

    }
}
