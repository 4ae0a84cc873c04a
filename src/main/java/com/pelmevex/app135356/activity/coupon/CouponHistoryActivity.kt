/*
 * Shows a tabbed coupon history. init builds three CouponHistoryFragment pages and three matching
 * tab titles, hands both lists to CouponPagerAdapter, and links the tab strip to the pager. The
 * binding is inflated lazily, and its first access also installs the content view. So the first
 * use of binding in init is what puts the layout on screen.
 */
package com.pelmevex.app135356.activity.coupon

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.adapter.CouponPagerAdapter
import com.pelmevex.app135356.databinding.ActivityCouponHistoryBinding
import com.pelmevex.app135356.fragment.coupon.CouponHistoryFragment
import com.qianfanyun.base.base.BaseActivity

class CouponHistoryActivity : BaseActivity() {

    val binding: ActivityCouponHistoryBinding by lazy {
        ActivityCouponHistoryBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(this.root)
        }
    }

    override fun setAppTheme() {
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        val listTag = arrayListOf<String>()
        listTag.add(resources.getString(R.string.already_used))
        listTag.add(resources.getString(R.string.already_expired))
        listTag.add(resources.getString(R.string.already_deleted))
        val fragmentList = arrayListOf<Fragment>()
        // The arguments 2, 4 and 3 pair by index with the used, expired and deleted titles above,
        // so reordering only one of the two lists mismatches tab labels and pages.
        fragmentList.add(CouponHistoryFragment(2))
        fragmentList.add(CouponHistoryFragment(4))
        fragmentList.add(
            CouponHistoryFragment(
                3
            )
        )
        val pagerAdapter = CouponPagerAdapter(supportFragmentManager, fragmentList, listTag)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.btnBack.setOnClickListener(this::onBackClick)
    }

}
