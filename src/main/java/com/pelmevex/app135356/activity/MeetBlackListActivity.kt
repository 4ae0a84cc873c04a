/*
 * Shows the entries returned by DatingService.getBlackList as a paged list with pull-to-refresh
 * and scroll-triggered loading of further pages. init sets up the list, adapter and listeners,
 * shows the loading view and requests page 1. getData notes which page it asked for, and its
 * callback replaces the adapter contents for page 1 or appends them for later pages. The fields
 * page, hasMore and loadFinished are shared by the scroll listener, the adapter's load callback
 * and the request callback. Failures show the loading view's failure state, whose retry
 * re-requests the current page.
 */
package com.pelmevex.app135356.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app135356.activity.adapter.MeetBlackListAdapter
import com.pelmevex.app135356.databinding.ActivityMeetblacklistBinding
import com.pelmevex.app135356.entity.MeetBlackListEntity
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import network.ApiClient
import callback.ApiCallback
import retrofit2.Call
import service.DatingService

class MeetBlackListActivity : BaseActivity() {
    /**
     * Reset to 1 by refresh and incremented before each load-more request; getData sends its
     * current value.
     */
    var page = 1
    /**
     * Updated from the size of each response and checked by the scroll listener before it loads
     * another page.
     */
    var hasMore = true
    lateinit var adapter: MeetBlackListAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * False from the start of getData until onAfter, so the scroll listener cannot start a second
     * request while one is running.
     */
    var loadFinished = false

    // Inflates the layout by reflection and sets it as the content view on first use
    private val binding: ActivityMeetblacklistBinding by lazy {
        val viewBinding = ActivityMeetblacklistBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMeetblacklistBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    fun onBackClick(view: View) {
        finish()
    }

    private fun onRefresh() {
        page = 1
        getData()
    }

    fun onRetryClick(v: View?) {
        getData()
    }

    /**
     * The retry listener calls getData again with page unchanged, so a failed load-more retries
     * the same page number.
     */
    private fun showFail(code: Int) {
        mLoadingView.showFailed(true, code)
        mLoadingView.setOnFailedClickListener { onRetryClick(it) }
    }

    private fun getData() {
        loadFinished = false
        // The callback branches on this copy, which stays the page that was actually requested
        // even if page changes before the response arrives.
        val requestPage = page

        ApiClient.getInstance().create(DatingService::class.java).getBlackList(requestPage)
            ?.enqueue(object : ApiCallback<BaseEntity<MeetBlackListEntity?>?>() {
                override fun onSuc(meetBlackListEntity: BaseEntity<MeetBlackListEntity?>?) {
                    if (mLoadingView != null && mLoadingView.isLoading()) mLoadingView.dismissLoadingView()
                    // For page 1 the adapter data is replaced; an empty or missing list shows the
                    // empty view instead.
                    if (requestPage == 1) {
                        if (meetBlackListEntity != null && meetBlackListEntity.data?.list != null
                            && meetBlackListEntity.data!!.list!!.size > 0
                        ) {
                            adapter.setData(meetBlackListEntity.data!!.list!!)
                        } else {
                            mLoadingView.showEmpty(true)
                        }
                    } else {
                        // For later pages an empty result adds nothing and leaves the rows already
                        // loaded in place.
                        if (meetBlackListEntity != null && meetBlackListEntity.data?.list != null
                            && meetBlackListEntity.data!!.list!!.size > 0
                        ) {
                            adapter.addData(meetBlackListEntity.data!!.list!!)
                        }
                    }
                    //设置是否可以继续加载更多
                    if (meetBlackListEntity?.data?.list == null) return
                    // More than 6 items counts as having more: 7 items gives hasMore true and
                    // footer 1104, while 6 or fewer gives false and 1105. A null list returns
                    // earlier and leaves both unchanged.
                    if (meetBlackListEntity.data!!.list!!.size > 6) {
                        hasMore = true
                        adapter.setFooterState(1104)
                    } else {
                        hasMore = false
                        adapter.setFooterState(1105)
                    }
                }

                override fun onOtherRet(response: BaseEntity<MeetBlackListEntity?>?, ret: Int) {
                    showFail(ret)
                }

                override fun onFail(call: Call<BaseEntity<MeetBlackListEntity?>?>?, t: Throwable?, httpCode: Int) {
                    showFail(httpCode)
                }

                // Stops the refresh spinner and clears the in-flight flag so that scrolling can
                // request the next page.
                override fun onAfter() {
                    binding.swipeRefreshLayout.setRefreshing(false)
                    loadFinished = true
                }
            })
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setHasFixedSize(true)
        // The first lambda increments page and loads it; the second shows the empty view when
        // called with true.
        adapter = MeetBlackListAdapter(mContext, {
            page++
            getData()
        }) {
            if (it)
                mLoadingView.showEmpty(true)
        }
        binding.recyclerView.setAdapter(adapter)

        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns a position into a count: with 10 items, a last fully visible
                // position of 9 gives 10, which matches getItemCount and means the bottom is
                // reached.
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (lastVisibleItem == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //确认加载完成 并且有更多数据和没有处于加载更多的情况
                    if (loadFinished && hasMore && !mLoadingView.isShowing()) {
                        // The footer state is set before page is incremented and the next page is
                        // requested.
                        adapter.setFooterState(1103)
                        page++
                        getData()
                    }
                }
            }
        })

        // The loading view stays up until the first response arrives.
        mLoadingView.showLoading(true)
        getData()
    }

    override fun setAppTheme() {}
}
