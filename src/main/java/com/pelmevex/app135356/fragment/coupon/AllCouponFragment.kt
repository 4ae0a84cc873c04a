/*
 * Shows one type of coupon as a paged, filterable list with a manage mode for bulk deletion. The
 * type comes from the "type" argument, and a horizontal menu picks orderStatus. loadData then
 * fetches couponType, orderStatus and page, refills the menu from the response's order data, and
 * replaces or appends list rows. Pull-to-refresh and filter changes reset page to 1. Settling at
 * the bottom of the list advances it, and so does the list adapter's second callback when coupons
 * are present. Manage mode disables the menu and tracks selection through the list adapter's count
 * callback. deleteSelected removes the chosen coupons on the server, then locally, and finally
 * calls the owner's updateTabNum.
 */
package com.pelmevex.app135356.fragment.coupon

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.ellazo.CouponApi
import callback.ApiCallback
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.coupon.CouponHistoryActivity
import com.pelmevex.app135356.databinding.FragmentCouponBinding
import com.pelmevex.app135356.fragment.adapter.CouponListAdapter
import com.pelmevex.app135356.fragment.adapter.CouponMenuAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import com.wangjing.utilslibrary.ClickUtils as ClickUtil
import network.ApiClient
import retrofit2.Call

class AllCouponFragment: BaseFragment() {
    // the binding's static factory is looked up by its name
    private val binding: FragmentCouponBinding by FragmentBindingDelegate {
        FragmentCouponBinding::class.java.getMethod("bind", View::class.java).invoke(null, viewRoot) as FragmentCouponBinding
    }
    lateinit var menuAdapter: CouponMenuAdapter
    lateinit var bodyAdapter: CouponListAdapter
    /**
     * Mirrors the select-all icon; it is flipped by the select-all area and recomputed from the
     * selection-count callback.
     */
    private var allSelected = false
    /**
     * True from the start of a request until onAfter, so the scroll listener cannot start
     * overlapping loads.
     */
    private var loading = false
    /**
     * Cleared when a page returns six or fewer coupons; while false, the scroll listener stops
     * paging.
     */
    private var hasMore = true
    private var couponType = 0
    /**
     * One-based page index sent to getCouponList.
     */
    private var page = 1
    /**
     * Menu filter sent with every request; 0 until a menu item with a non-null type is picked.
     */
    private var orderStatus = 0
    /**
     * Set by the owner through setUpdateTabNum and invoked only after a successful delete.
     */
    private var updateTabNum: (() -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon
    }

    fun setUpdateTabNum(updateTabNum: () -> Unit) {
        this.updateTabNum = updateTabNum
    }

    /**
     * couponType is read from the arguments before any request is built, so the first load already
     * uses it.
     */
    override fun init() {
        arguments?.let {
            couponType = it.getInt("type", 0)
        }

        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light)
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.menuRecyclerView.layoutManager = layoutManager
        menuAdapter = CouponMenuAdapter(mContext) {
            // A count of 1 is treated as empty because the list carries one extra row besides the
            // coupons; a filter that came back empty can still be changed.
            if (bodyAdapter.getItemCount() <= 1 && orderStatus == 0) {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show()
                return@CouponMenuAdapter
            }
            // Changing the filter starts over from page 1, and a null item type falls back to 0.
            page = 1
            orderStatus = it.type ?: 0
            loadData()
        }
        binding.menuRecyclerView.adapter = menuAdapter

        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.couponRecyclerView.layoutManager = linearLayoutManager

        // The first lambda receives the number of selected coupons; the second reloads the list.
        bodyAdapter = CouponListAdapter(mContext, {
            if (it > 0) {
                // The item count includes one extra row, so selected + 1 equal to the count means
                // every coupon is picked. For example, 5 coupons give a count of 6, and selecting
                // all 5 checks the icon and labels the button with (5).
                if (it + 1 == bodyAdapter.getItemCount()) {
                    allSelected = true
                    binding.selectAllIcon.setImageResource(R.mipmap.select_vip_card)
                } else {
                    allSelected = false
                    binding.selectAllIcon.setImageResource(R.mipmap.icon_checkbox_unselect)
                }
                binding.deleteButton.setEnabled(true)
                binding.deleteButton.setText(getString(R.string.forum_delete) + "(" + it + ")")
            } else {
                // With nothing selected, the delete button is disabled and the select-all state is
                // cleared.
                allSelected = false
                updateDeleteButton(false, 0)
            }
        }, {
            // The page advances only when coupons exist besides the extra row; otherwise the
            // current page is requested again.
            if (bodyAdapter.getItemCount() > 1) {
                page++
            }
            loadData()
        })
        binding.couponRecyclerView.adapter = bodyAdapter

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }

        binding.couponRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            /**
             * 滚动状态改变
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当到达底部时自动加载下一页
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == bodyAdapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This is reached when scrolling stops with the adapter's last position fully
                    // visible, e.g. position 10 for a count of 11. It is skipped during a request,
                    // after the last page, or while the loading view shows.
                    if (!loading && hasMore && !mLoadingView.isShowing()) {
                        // footer state 1103: loading the next page
                        bodyAdapter.setFooterState(1103)
                        page++
                        loadData()
                    }
                }
            }
        })

        binding.historyButton.setOnClickListener {
            // Rapid repeated taps are ignored, so the history screen is not started twice.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            startActivity(Intent(mContext, CouponHistoryActivity::class.java))
        }

        binding.manageButton.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            // A count of 1 or less means only the extra row is present, so manage mode is refused.
            if (bodyAdapter.getItemCount() <= 1) {
                Toast.makeText(mContext, "暂无数据可操作", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (binding.manageBar.getVisibility() == View.GONE) {//当前不是管理状态
                binding.manageBar.setVisibility(View.VISIBLE)
                bodyAdapter.setManageMode(true)
            }
            // Menu clicks would reload the list, so they are disabled while a selection is being
            // made.
            menuAdapter.setClickEnabled(false)
        }

        binding.selectAllArea.setOnClickListener {
            if (allSelected) {
                allSelected = false
                updateDeleteButton(false, 0)
            } else {
                allSelected = true
                // Select-all counts every row except the extra one, then tells the adapter to mark
                // or unmark each coupon.
                updateDeleteButton(true, bodyAdapter.getItemCount() - 1)
            }
            bodyAdapter.setAllSelected(allSelected)
        }

        // Leaving manage mode resets the icon, button, selection and flag, and re-enables the
        // menu.
        binding.finishButton.setOnClickListener {
            updateDeleteButton(false, 0)
            allSelected = false
            binding.manageBar.setVisibility(View.GONE)
            bodyAdapter.setManageMode(false)
            bodyAdapter.setAllSelected(false)
            menuAdapter.setClickEnabled(true)
        }

        binding.deleteButton.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            deleteSelected()
        }

        // The loading view stays up until a successful response dismisses it, and paging on scroll
        // waits for that.
        mLoadingView.showLoading(false)
        loadData()
    }

    fun deleteSelected() {
        // Ids come from the adapter's current selection, and nothing local changes until the
        // server answers.
        val ids = bodyAdapter.getSelectedIds()
        ApiClient.getInstance().create(CouponApi::class.java).deleteCoupons(ids).enqueue(object : ApiCallback<BaseEntity<String>?>() {
            override fun onAfter() {}
            override fun onSuc(data: BaseEntity<String>?) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show()
                // Selected rows are dropped locally instead of reloading, so page and filter stay
                // unchanged.
                bodyAdapter.removeSelected()
                updateDeleteButton(false, 0)
                // A count of 1 or less after removal means no coupons are left.
                if (bodyAdapter.getItemCount() <= 1) {
                    binding.manageBar.setVisibility(View.GONE)
                    // footer state 1105: no more data
                    bodyAdapter.setFooterState(1105)
                }
                allSelected = false
                binding.manageBar.setVisibility(View.GONE)
                bodyAdapter.setManageMode(false)
                menuAdapter.setClickEnabled(true)
                // Invoked only here, after the list, selection and manage state have been reset.
                updateTabNum?.invoke()
            }

            override fun onFail(call: Call<BaseEntity<String>?>?, t: Throwable?, code: Int) {
                // On failure only a toast is shown, and manage mode and the selection stay as they
                // were.
                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show()
            }

            override fun onOtherRet(o: BaseEntity<String>?, ret: Int) {

            }
        })
    }

    /**
     * Keeps the select-all icon, the delete button's enablement and its label in step; the count
     * appears in the label only when deletion is enabled.
     */
    fun updateDeleteButton(canDelete: Boolean, size: Int) {
        if (canDelete) {
            binding.selectAllIcon.setImageResource(R.mipmap.select_vip_card)
            binding.deleteButton.setEnabled(true)
            binding.deleteButton.setText(getString(R.string.forum_delete) + "(" + size + ")")
        } else {
            binding.selectAllIcon.setImageResource(R.mipmap.icon_checkbox_unselect)
            binding.deleteButton.setEnabled(false)
            binding.deleteButton.setText(getString(R.string.forum_delete))
        }
    }


    fun loadData() {
        // Set before the call and reset in onAfter, which also stops the pull-to-refresh spinner.
        loading = true
        ApiClient.getInstance().create(CouponApi::class.java).getCouponList(couponType, orderStatus, page).enqueue(object : ApiCallback<BaseEntity<CouponEntity>?>() {
            override fun onAfter() {
                binding.refreshLayout.setRefreshing(false)
                loading = false
            }

            override fun onSuc(data: BaseEntity<CouponEntity>?) {
                if (mLoadingView != null && mLoadingView.isLoadingShowing()) {
                    mLoadingView.dismissLoadingView()
                }
                // The menu is refreshed from the order data on every successful page, not only the
                // first.
                val couponOrderBean = data?.data?.order
                couponOrderBean?.let {
                    menuAdapter.setData(it)
                }
                val couponList = data?.data?.list
                // Page 1 replaces the list, and an empty or missing first page sets the final
                // footer and stops paging; later pages are appended.
                if (page == 1) {
                    if (couponList != null && couponList.size > 0) {
                        bodyAdapter.setData(couponList)
                    } else {
                        if (couponList != null) bodyAdapter.setData(couponList)
                        bodyAdapter.setFooterState(1105)
                        hasMore = false
                    }
                } else {
                    bodyAdapter.addData(couponList)
                }
                couponList?.let {
                    // A page with more than six coupons is taken to mean there is another page: 7
                    // rows set hasMore, while 6 or fewer clear it. This overrides the footer
                    // chosen for page 1 above.
                    if (it.size > 6) {
                        // footer state 1104: more pages can be loaded
                        bodyAdapter.setFooterState(1104)
                        hasMore = true
                    } else {
                        bodyAdapter.setFooterState(1105)
                        hasMore = false
                    }
                }
            }

            override fun onFail(call: Call<BaseEntity<CouponEntity>?>?, t: Throwable?, code: Int) {
                // Transport failures and non-success return codes both end in showError with their
                // code.
                showError(code)
            }

            override fun onOtherRet(data: BaseEntity<CouponEntity>?, ret: Int) {
                showError(ret)
            }
        })
    }

    fun showError(code: Int) {
        // Retry reruns loadData with the current page and filter, so a failed next page is
        // requested again rather than page 1.
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener { loadData() }
    }
}
