/*
 * Shows the week_rank and total_rank pages as two DatingCharmFragment instances in the pager held
 * by binding.d, both given the uid from the launching intent. The binding is created lazily the
 * first time init reads it, so inflation, initExtraViews and setContentView all run at that point
 * and not before. Titles and fragments go to DatingCharmPagerAdapter in the same order, and
 * clicking b finishes the activity.
 */
package com.pelmevex.app135356.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app135356.databinding.ActivityDatingcharmBinding
import com.pelmevex.app135356.fragment.DatingCharmFragment
import com.qianfanyun.base.base.BaseActivity

class DatingCharmListActivity : BaseActivity() {
    // Inflates the binding through its static inflate method and uses its root as the content view
    private val binding by lazy {
        // The generated static inflate(LayoutInflater) is found and called by reflection with a
        // null receiver; the cast throws if the result is not this binding type.
        val inflated = ActivityDatingcharmBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatingcharmBinding
        // initExtraViews always runs before the layout becomes the content view, and only once,
        // because the lazy block is evaluated a single time.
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
        // A null intent and a missing extra both fall back to "0", so the fragments never get a
        // null uid.
        uid = intent?.getStringExtra("uid") ?: "0"
        val title = arrayOf(resources.getString(R.string.week_rank),resources.getString(R.string.total_rank))
        val fragmentsList = ArrayList<Fragment>()
        // type 0 marks the weekly page and type 1 the total page; only type differs between the
        // two argument bundles.
        val weekParams = Bundle().apply {
            putInt("type", 0)
            putString("uid", uid)
        }
        val totalParams = Bundle().apply {
            putInt("type", 1)
            putString("uid", uid)
        }
        fragmentsList.add(
            DatingCharmFragment().apply {
                arguments = weekParams
            }
        )
        fragmentsList.add(
            DatingCharmFragment().apply {
                arguments = totalParams
            }
        )
        // This is the first read of binding, which inflates the layout; title[0] labels
        // fragmentsList[0], so both must keep the same order.
        binding.d.adapter = DatingCharmPagerAdapter(supportFragmentManager, fragmentsList, title)
        binding.c.setViewPager(binding.d)


        binding.b.setOnClickListener {
            finish()
        }

    }
}
