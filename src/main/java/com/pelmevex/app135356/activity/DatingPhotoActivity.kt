/*
 * Shows a dating profile's photos in a full-screen pager, opened at the photo whose big_url
 * matches the "url" extra. init reads the flags and the serialized photo list from the intent and
 * builds the adapter. It then filters the list in a background coroutine and passes the result and
 * the start index to the adapter and pager on the main thread. A callback from the adapter closes
 * the screen, first opening the album screen when it reports position 0.
 */
package com.pelmevex.app135356.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.pelmevex.app135356.activity.My.DatingalbumActivity
import com.pelmevex.app135356.activity.adapter.DatingBigPhotoAdapter
import com.pelmevex.app135356.databinding.ActivityDatingphotoBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.my.PhotoInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatingPhotoActivity : BaseActivity() {
    // Inflates the layout through the binding's static inflate method and installs it as the content view.
    val binding: ActivityDatingphotoBinding by lazy {
        val inflated = ActivityDatingphotoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatingphotoBinding
        // This runs on the first access of binding, so initExtraViews comes before setContentView.
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        val showMenu = intent.getBooleanExtra("showMenu", false)
        val isMySelf = intent.getBooleanExtra("isMySelf", false)
        val isAllVisible = intent.getBooleanExtra("isAllVisible", false)
        // A missing url falls back to an empty string rather than null.
        val url = intent.getStringExtra("url") ?: String()
        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra("data") as MutableList<PhotoInfoEntity?>
        var curIndex: Int = 0
        val allImg = ArrayList<PhotoInfoEntity?>()
        // Position 0 opens the album with dragging and selection turned off; every call then ends
        // with finish.
        val adapter = DatingBigPhotoAdapter(mContext, showMenu) { position: Int ->
            if (position == 0) {
                val intent = Intent(mContext, DatingalbumActivity::class.java)
                intent.putExtra("data", this@DatingPhotoActivity.intent.getSerializableExtra("data"))
                intent.putExtra("showMenu", false)
                intent.putExtra("canDrag", false)
                intent.putExtra("canSelect", false)
                intent.putExtra("isAllVisible", isAllVisible)
                intent.putExtra("isMySelf", isMySelf)
                mContext.startActivity(intent)
            }
            finish()
        }
        binding.viewPager.setAdapter(adapter)
        GlobalScope.launch {
            // Example: with isAllVisible false, only data[0] can be added, so allImg holds at most
            // one entry and curIndex stays 0.
            for (i in 0 until data.size) {
                val item = data[i]
                // The last shown entry matching url wins; with no match, the pager opens at index 0.
                if (item?.big_url == url && TextUtils.isEmpty(item?.video_url) && (isAllVisible || i == 0)) curIndex = allImg.size
                // Only entries without a video are shown; unless all are visible, only the first one.
                if (TextUtils.isEmpty(item?.video_url)) {
                    if (isAllVisible) {
                        allImg.add(item)
                    } else {
                        if (i == 0) allImg.add(item)
                    }
                }
            }
            // The adapter and pager are changed only on the main thread, after the whole list is
            // built.
            withContext(Dispatchers.Main) {
                adapter.setData(allImg)
                binding.viewPager.setCurrentItem(curIndex, false)
            }
        }
    }

    override fun setAppTheme() {
    }
}
