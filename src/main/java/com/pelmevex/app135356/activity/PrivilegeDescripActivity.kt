/*
 * Shows four static description pages in a ViewPager with a back button. init inflates the four
 * layouts once into pages and hands that list to ViewPagerAdapter. The adapter adds and removes
 * those same View instances as the pager moves, using each View as its own page key.
 */
package com.pelmevex.app135356.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.pelmevex.app135356.R
import com.pelmevex.app135356.databinding.ActivityPrivilegeDescripBinding
import com.qianfanyun.base.base.BaseActivity

class PrivilegeDescripActivity : BaseActivity() {
    /**
     * Filled once in init in layout order; the adapter reads this same list, so page positions
     * follow that order.
     */
    val pages: MutableList<View> = ArrayList<View>()

    // Inflates the layout by reflection and sets it as the content view on first use
    private val binding: ActivityPrivilegeDescripBinding by lazy {
        val viewBinding = ActivityPrivilegeDescripBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPrivilegeDescripBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun init(savedInstanceState: Bundle?) {
        // Inflated without a parent; the pager attaches each view itself in instantiateItem.
        pages.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip1, null))
        pages.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip2, null))
        pages.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip3, null))
        pages.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip4, null))
        binding.viewPager.adapter = ViewPagerAdapter(pages)

        binding.ivBack.setOnClickListener { onBackClick(it) }
    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun setAppTheme() {}

    class ViewPagerAdapter(private val views: List<View>) : PagerAdapter() {
        override fun getCount(): Int {
            return views.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The identity check works because instantiateItem returns the View itself as the page
            // key.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The same View instance is reused, so it must be removed in destroyItem before it is
            // added again, since a View can have only one parent.
            container.addView(views[position], 0)
            return views[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views[position])
        }
    }
}
