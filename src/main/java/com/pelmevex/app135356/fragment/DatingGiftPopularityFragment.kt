/*
 * Shows a paged ranking list fetched from MeetApi for the uid and type passed in the fragment
 * arguments. initViews reads the arguments, wires the list, the pull-to-refresh and the scroll
 * listener, and then requests page 1. Each request goes through loadData. When page 1 arrives it
 * replaces the adapter's rows, or shows the empty view if there are none. Later pages are
 * appended. The shared page, loading and hasmore fields decide whether a scroll to the end fetches
 * another page.
 */
package com.pelmevex.app135356.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelmevex.app135356.R
import com.pelmevex.app135356.databinding.FragmentDatingcharmBinding
import com.pelmevex.app135356.entity.MeetListEntity
import com.pelmevex.app135356.entity.UserSend
import com.pelmevex.app135356.fragment.adapter.DatingGiftPopularitAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity

import callback.ApiCallback

import network.ApiClient

import api.MeetApi

import retrofit2.Call

class DatingGiftPopularityFragment : BaseFragment() {

    // Binds the root view through the generated binding class, looked up by reflection
    private val binging: FragmentDatingcharmBinding by FragmentBindingDelegate<FragmentDatingcharmBinding> {
        FragmentDatingcharmBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentDatingcharmBinding
    }
    private var loading = false //正在加载中
    private var type = 0
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DatingGiftPopularitAdapter
    /**
     * Set through setDataCallback and invoked only when page 1 loads, so it must be set before
     * that response arrives to receive the user_send value.
     */
    private var dataCallback: ((has: UserSend?) -> Unit?)? = null

    /**
     * Parsed with toInt in loadData, so the "uid" argument must be a decimal integer string.
     */
    private var uid = "0"
    /**
     * Reset only by the size of each successful response, so a failed request leaves the previous
     * value in place.
     */
    private var hasmore = true

    private var page = 1 //页数

    override fun getLayoutResId(): Int {
        return R.layout.fragment_datingcharm
    }

    override fun initViews() {
        arguments?.let {
            // getString with a default can still be typed nullable, so the elvis operator keeps
            // uid non-null for toInt.
            uid = it.getString("uid", "0") ?: "0"
            type = it.getInt("type", 0)
        }
        binging.swipeLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binging.recyclerView.layoutManager = layoutManager
        binging.recyclerView.setHasFixedSize(true)
        // The adapter calls this lambda to request the next page; the page is advanced before
        // loading so the request asks for the following page.
        adapter = DatingGiftPopularitAdapter(mContext) {
            page++
            loadData()
        }
        binging.recyclerView.adapter = adapter
        binging.swipeLayout.setOnRefreshListener {
            // A refresh restarts at page 1, which makes onSuc replace the list instead of
            // appending to it.
            page = 1
            loadData()
        }

        binging.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The last fully visible position plus one equals itemCount only when the final
                // row is entirely on screen; for example, 10 rows with index 9 visible gives 10.
                val visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (visibleItemCount == adapter.itemCount
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    // The guards stop a second request while one is in flight, after the last
                    // page, and while the failure view is shown.
                    if (!loading && hasmore && !ll_base.isError) {
                        adapter.setFooterState(1103)
                        page += 1
                        loadData()
                    }
                }
            }
        })
        ll_base.showLoading(false)
        loadData()
    }

    private fun loadData() {
        // Cleared again in onAfter, which lets the scroll listener issue the next page request.
        loading = true
        val call = ApiClient.getInstance().create(MeetApi::class.java).getMeetList(type, uid.toInt(), page)
        call?.enqueue(
            object : ApiCallback<BaseEntity<MeetListEntity>>() {
                override fun onAfter() {
                    loading = false
                }

                override fun onFail(
                    call: Call<BaseEntity<MeetListEntity>>?,
                    t: Throwable?,
                    httpCode: Int
                ) {
                    showError(httpCode)
                }

                override fun onOtherRet(response: BaseEntity<MeetListEntity>?, ret: Int) {
                    showError(ret)
                }

                override fun onSuc(response: BaseEntity<MeetListEntity>?) {
                    if (ll_base != null && ll_base.isShowing()) {
                        ll_base.dismissLoadingView()
                    }
                    binging.swipeLayout.visibility = View.VISIBLE
                    if (binging.swipeLayout.isRefreshing) {
                        binging.swipeLayout.isRefreshing = false
                    }
                    if (page == 1) {
                        // The callback receives user_send even when the rank list is empty or
                        // null.
                        dataCallback?.invoke(response?.data?.user_send)
                        if (response?.data?.rank != null && response.data != null) {
                            val list = response.data!!.rank
                            if (list != null && list!!.size > 0) {
                                adapter.setNewData(list)
                            } else {
                                ll_base.showEmpty(false)
                            }
                        } else {
                            ll_base.showEmpty(false)
                        }
                    } else {
                        adapter.addData(response?.data?.rank)
                    }
                    // More than 6 rows marks more pages as available. For example, a page of 7
                    // sets hasmore true, while a page of 6 sets it false and stops scroll loading.
                    response?.data?.rank?.let {
                        if (it.size > 6) {
                            adapter.setFooterState(1104)
                            hasmore = true
                        } else {
                            adapter.setFooterState(1105)
                            hasmore = false
                        }
                    }
                }
            }
        )
    }

    fun setDataCallback(hasGetData: (UserSend?) -> Unit) {
        dataCallback = hasGetData;
    }

    /**
     * Called with httpCode from onFail and with ret from onOtherRet. Retrying keeps the current
     * page value, so the failed page is requested again.
     */
    private fun showError(code: Int) {
        binging.swipeLayout.visibility = View.GONE
        ll_base.showFailed(false, code)
        ll_base.setOnFailedClickListener {
            loadData()
        }
    }

}
