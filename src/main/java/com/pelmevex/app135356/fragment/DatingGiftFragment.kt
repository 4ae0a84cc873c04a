/*
 * Shows a paged list of gift records from GiftService, plus a horizontal strip of items and a
 * red-highlighted total count. With type 1 it loads gifts that need a return; any other type loads
 * received gifts. init wires two RecyclerViews, swipe-to-refresh and a bottom-scroll listener,
 * then starts the first load. The fields page, hasMore and loading are shared by the scroll
 * listener, the adapter's next-page callback and the response handler. On page 1 a response
 * replaces both lists, while later pages append to them.
 */
package com.pelmevex.app135356.fragment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.GiftService
import callback.ApiCallback
import com.pelmevex.app135356.R
import com.pelmevex.app135356.databinding.FragmentDatinggiftBinding
import com.pelmevex.app135356.entity.MeetGiftEntity
import com.pelmevex.app135356.fragment.adapter.DatingGiftAdapter
import com.pelmevex.app135356.fragment.adapter.DatingSendGiftAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewUtil
import network.ApiClient
import retrofit2.Call

class DatingGiftFragment : BaseFragment() {

    /**
     * Pages start at 1. Refresh resets the page to 1, and both next-page triggers increment it
     * before calling loadData.
     */
    private var page = 1
    private var hasMore = true
    /**
     * Set at the start of every loadData. The scroll listener checks it so it never starts a
     * second request while one is pending.
     */
    private var loading = false
    private lateinit var mAdapter: DatingGiftAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Read from the "type" argument and also passed to DatingGiftAdapter. Value 1 selects the
     * need-return list.
     */
    private var type: Int = 0
    private lateinit var mSendAdapter: DatingSendGiftAdapter

    // The binding's bind method is looked up by its name
    private val bindingDelegate = FragmentBindingDelegate {
        // bind is static, so it is invoked with a null receiver. viewRoot must already be inflated
        // before binding is first read.
        FragmentDatinggiftBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentDatinggiftBinding
    }

    private val binding: FragmentDatinggiftBinding by bindingDelegate

    override fun getLayoutId(): Int {
        return R.layout.fragment_datinggift
    }

    override fun init() {
        // If the arguments or the key are missing, type becomes 0 and falls into the else branch.
        type = arguments?.getInt("type", 0) ?: 0
        when (type) {
            1 -> {
                //需要我回礼界面
                binding.tvTip.visibility = View.GONE
                binding.llNeedSendBack.visibility = View.VISIBLE
            }

            else -> {
                //只有收到礼物界面
                binding.tvTip.visibility = View.VISIBLE
                binding.llNeedSendBack.visibility = View.GONE
            }
        }
        ViewUtil.setRoundBackground(binding.layoutDatinggift, Color.WHITE, DensityUtils.dp2px(mContext, 15f))
        binding.swipeLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light
        )
        binding.rvInfo.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.rvInfo.setHasFixedSize(true)
        mSendAdapter = DatingSendGiftAdapter(mContext)
        binding.rvInfo.adapter = mSendAdapter

        mLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvDetail.layoutManager = mLayoutManager
        binding.rvDetail.setHasFixedSize(true)
        // When the adapter invokes this lambda, the next page is requested straight away.
        mAdapter = DatingGiftAdapter(type, parentFragmentManager, mContext, {
            // 加载下一页数据
            page++
            loadData()
        })
        binding.rvDetail.adapter = mAdapter
        binding.swipeLayout.setOnRefreshListener {
            page = 1
            loadData()
        }
        binding.rvDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 获取最后一个完全显示的ItemPosition
                val lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition()
                val totalItemCount = mAdapter.itemCount
                // 判断是否滚动到底部，并且已停止滚动
                if (lastVisibleItem + 1 == totalItemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //底部提示条
                    if (!loading && hasMore && !mLoadingView.isLoading()) {
                        mAdapter.setFooterState(1103)//加载中
                        page++
                        loadData()
                    }
                }
            }
        })
        // The loading view stays up until onSuc dismisses it or showError replaces it.
        mLoadingView.showLoading(false)
        loadData()
    }

    private fun loadData() {
        loading = true
        (when (type) {
            1 -> {
                //需要我回礼界面
                ApiClient.getInstance().create(GiftService::class.java).getNeedReturnGifts(page)
            }

            else -> {
                //只有收到礼物界面
                ApiClient.getInstance().create(GiftService::class.java).getReceivedGifts(page)
            }
        })?.enqueue(object : ApiCallback<BaseEntity<MeetGiftEntity>>() {
            override fun onAfter() {
                // Clears the flag set in loadData, so the scroll listener can fetch the next page
                // again.
                loading = false
            }

            override fun onFail(call: Call<BaseEntity<MeetGiftEntity>>?, throwable: Throwable?, httpCode: Int) {
                showError(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<MeetGiftEntity>?, ret: Int) {
                showError(ret)
            }

            override fun onSuc(response: BaseEntity<MeetGiftEntity>?) {
                mLoadingView?.let {
                    if (it.isShowing()) {
                        it.dismissLoadingView()
                    }
                }
                if (binding.swipeLayout.isRefreshing) {
                    binding.swipeLayout.isRefreshing = false
                }
                // Built as the total_receive string, a space, gifts_num, a space, then the gift
                // string.
                val first = "${resources.getString(R.string.total_receive)} ${response?.data?.gifts_num} ${
                    resources
                        .getString(R.string.gift)
                }"
                val ssb = SpannableStringBuilder(first)
                val redSpan = ForegroundColorSpan(Color.parseColor("#FC3843"))
                // The start index is fixed at 3. If gifts_num is "12", red covers indices 3 to 6
                // (end exclusive). A null count gives an end of 4.
                ssb.setSpan(redSpan, 3, 4 + (response?.data?.gifts_num?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvTip.text = ssb
                // On the first page, a non-empty log replaces both adapters' data. An empty or
                // null log shows the empty view and leaves the old rows in place.
                if (page == 1) {
                    if (response?.data?.log != null && response.data.log.size > 0) {
                        mAdapter.setNewData(response.data.log)
                        mSendAdapter.setNewData(response.data.items)
                    } else {
                        mLoadingView.showEmpty(false)//没有更多的数据！
                    }
                } else {
                    // Later pages append, and a null list is passed through as is.
                    mSendAdapter.addData(response?.data?.items)
                    mAdapter.addData(response?.data?.log)
                }
                if (response?.data?.log != null) {
                    // Seven or more records mean another page may exist, so footer state 1104 is
                    // set. Six or fewer set 1105 and stop paging. A null log leaves hasMore and
                    // the footer unchanged.
                    if (response.data.log.size > 6) {
                        mAdapter.setFooterState(1104)
                        hasMore = true
                    } else {
                        mAdapter.setFooterState(1105)
                        hasMore = false
                    }
                }
            }
        })
    }

    private fun showError(code: Int) {
        binding.swipeLayout.isRefreshing = false
        // The retry listener reloads the current value of page. A failed next page is therefore
        // retried at that same number.
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener {
            loadData()
        }
    }

}
