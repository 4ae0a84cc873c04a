/*
 * Shows received and sent gifts as two DatingGiftFragment pages in the pager held by binding.e,
 * marked by type 0 and type 1 in their arguments. Unlike the charm ranking screen, no uid is read
 * or passed, so the fragments get only the type. The binding is inflated lazily on its first read
 * in init, and clicking b finishes the activity.
 */
package com.pelmevex.app135356.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app135356.databinding.ActivityDatinggiftBinding
import com.pelmevex.app135356.fragment.DatingGiftFragment
import com.qianfanyun.base.base.BaseActivity

class DatingGiftActivity : BaseActivity() {
    // Inflates the binding through its static inflate method and uses its root as the content view
    private val binding by lazy {
        val inflated = ActivityDatinggiftBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatinggiftBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // me_receive is index 0 and me_send index 1, which matches type 0 and type 1 in the
        // fragment order below.
        val title = arrayOf(resources.getString(R.string.me_receive),resources.getString(R.string.me_send))
        val fragmentsList = ArrayList<Fragment>()
        val receiveParams = Bundle().apply {
            putInt("type", 0)
        }
        val sendParams = Bundle().apply {
            putInt("type", 1)
        }
        fragmentsList.add(
            DatingGiftFragment().apply {
                arguments = receiveParams
            }
        )
        fragmentsList.add(
            DatingGiftFragment().apply {
                arguments = sendParams
            }
        )
        // The charm pager adapter is reused here with this screen's own fragments and titles; this
        // first read of binding triggers the lazy inflation and setContentView.
        binding.e.adapter = DatingCharmPagerAdapter(supportFragmentManager, fragmentsList, title)
        binding.c.setViewPager(binding.e)


        binding.b.setOnClickListener {
            finish()
        }

    }
}
