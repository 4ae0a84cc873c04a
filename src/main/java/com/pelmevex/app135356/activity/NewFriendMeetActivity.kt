/*
 * Runs a swipe-card matching screen. Each request fetches a page of candidates (or restarts the
 * queue), using page and lastUserId as the cursor. Card actions come from two places: adapter
 * buttons and ItemTouchHelper swipes. Both record the card in selectedList for undo, send a choice
 * to the server, and then call showEmptyLayout, which fetches the next page while haveMore is set
 * or shows one of two empty states. Login, greeting and reward events arrive on the application
 * bus, which is registered in init and unregistered in onDestroy. haveMore, infoIncomplete,
 * loginVip and isRequestingList are shared state between the list request and these handlers.
 */
package com.pelmevex.app135356.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.My.EditPersonInfoActivity
import com.pelmevex.app135356.activity.My.PayMakeFriendsActivity
import com.pelmevex.app135356.activity.adapter.NewFriendMeetAdapter
import com.pelmevex.app135356.databinding.ActivityNewfriendmeetBinding
import com.pelmevex.app135356.entity.pai.PaiFriendChooseEntity.PaiFriendChooseData
import com.pelmevex.app135356.entity.pai.PaiFriendMeetEntity.PaiFriendMeetData
import com.pelmevex.app135356.entity.pai.PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList
import com.pelmevex.app135356.meet.CardSwipeCallback
import com.pelmevex.app135356.meet.CardSwipeLayoutManager
import com.pelmevex.app135356.meet.SwipeItemAnimator
import com.pelmevex.app135356.util.DatingHiUtil
import com.pelmevex.app135356.util.PermissionUtils
import com.pelmevex.app135356.wedgit.dialog.PaiGreetRecommendDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.event.LoginEvent
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.map.IMapServiceProvider
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import network.ApiClient
import callback.ApiCallback
import api.PaiFriendApi
import retrofit2.Call
import session.UserSession
import mapservice.MapServiceFactory

class NewFriendMeetActivity : BaseActivity() {
    /**
     * Created once and reused; showLoginDialog re-attaches its click listeners each time it is
     * shown.
     */
    private var loginDialog: Custom2btnDialog? = null
    private var avatar: String? = null
    private var userName: String? = null
    private var isVip: Boolean = false
    private var userId: Int = 0
    private lateinit var adapter: NewFriendMeetAdapter
    private var page = 1
    private var mapServiceProvider: IMapServiceProvider? = null
    /**
     * Stack of cards acted on, newest last; undo pops from the end and puts that card back into
     * the adapter.
     */
    private var selectedList: MutableList<PaiFriendMeetList> = mutableListOf()
    private var haveMore: Boolean = true
    /**
     * Set from is_full == 0. It picks which empty-state variant showEmptyLayout renders.
     */
    private var infoIncomplete: Boolean = true
    /**
     * Becomes true only after the restart button is used. From then on the list comes from
     * getPaiMeetListAgain and choices are sent with ret 2 instead of 1.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Guards showEmptyLayout from starting a second list request while one is in flight; it is
     * cleared in onAfter.
     */
    private var isRequestingList: Boolean = false
    /**
     * Cursor for the next list request: the user_id of the last card in the latest non-empty page,
     * or 0 when starting over.
     */
    var lastUserId: Int = 0
    /**
     * Server flag that enables undo. A value of 1 lets action type 2 restore cards; any other
     * value shows the upgrade dialog instead.
     */
    var loginVip: Int = 0
    var isOpenedAsTaskRoot: Boolean = false

    /**
     * The first access inflates the layout, runs initExtraViews and sets it as the content view,
     * so the first touch in init is what attaches the views.
     */
    val binding by lazy {
        ActivityNewfriendmeetBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(this.root)
        }
    }

    private fun showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = Custom2btnDialog(mContext)
        }
        loginDialog?.setCanceledOnTouchOutside(false)
        loginDialog?.showInfo(
            resources.getString(R.string.tip_login),
            resources.getString(R.string.immediately_login),
            resources.getString(R.string.cruel_refusal)
        )
        loginDialog?.getConfirmView()?.setOnClickListener {
            loginDialog?.dismiss()
            startActivity(Intent(mContext, LoginActivity::class.java))
        }
        loginDialog?.getCancelView()?.setOnClickListener {
            loginDialog?.dismiss()
        }
    }

    /**
     * Starts the location lookup and, without waiting for it, immediately requests the card list.
     * The location result arrives separately through LocationCallback to getGpsData.
     */
    fun getData() {
        mapServiceProvider = MapServiceFactory.getProvider()
        // The string is the rationale text shown with the permission request. If permission is
        // denied, getGpsData still receives empty coordinates.
        PermissionUtils.checkPermission(this, "交友匹配提供位置信息", object : PermissionUtils.PermissionCallback {
            override fun hasPermission() {
                mapServiceProvider?.getLocation(mContext, LocationCallback(this@NewFriendMeetActivity))
            }

            override fun noPermission() {
                getGpsData("", "")
            }
        })

        getIsMoreData(isLoadingMore)
    }


    fun getGpsData(longitude: String, latitude: String) {

    }

    /**
     * Uses the user fields stored by action type 3. With ret 0 and a non-empty list it opens the
     * greeting dialog tagged "NewFriendMeetActivity", which onEvent(PaiGreetEvent) filters on.
     * With ret 0 and an empty list it toasts the server text; any other ret does nothing.
     */
    fun getHiData() {
        DatingHiUtil.requestHiData(userId) { data, ret ->
            if (ret == 0) {
                if (data?.data != null && data.data.size > 0) {
                    val dialog = PaiGreetRecommendDialog(mContext, "NewFriendMeetActivity")
                    dialog.showGreet(userId, data.data, avatar, userName, isVip)
                } else {
                    Toast.makeText(mContext, "${data?.text}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * isMore selects the restart endpoint, which takes only the page. The normal endpoint also
     * sends lastUserId as a cursor.
     */
    fun getIsMoreData(isMore: Boolean) {
        val request: Call<BaseEntity<PaiFriendMeetData>> = if (isMore) {
            ApiClient.getInstance().creatBaseApi(PaiFriendApi::class.java).getPaiMeetListAgain(page)
        } else {
            ApiClient.getInstance().creatBaseApi(PaiFriendApi::class.java).getPaiMeetList(page, lastUserId)
        }

        isRequestingList = true
        request.enqueue(object : ApiCallback<BaseEntity<PaiFriendMeetData>>() {

            override fun onFail(call: Call<BaseEntity<PaiFriendMeetData>>?, t: Throwable?, httpCode: Int) {
                showFail(1, httpCode)
            }

            override fun onAfter() {
                isRequestingList = false
            }

            override fun onSuc(result: BaseEntity<PaiFriendMeetData>?) {
                mLoadingView?.dismissLoadingView()

                try {
                    loginVip = result?.data?.login_vip ?: 0
                    // When meeting is not allowed, returns before touching the layouts, haveMore
                    // or infoIncomplete, so the screen keeps its previous state.
                    if (result?.data?.meet_allow == 0) {
                        return
                    }
                    binding.emptyLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.VISIBLE

                    val list = result?.data?.list

                    // For a non-empty page, page 1 replaces the adapter data and later pages are
                    // appended. The page counter then advances, so three non-empty responses take
                    // page from 1 to 4.
                    if (list != null && list.size >= 1) {
                        val id = list[list.size - 1]

                        lastUserId = id?.user_id ?: 0
                        if (page == 1) {
                            adapter.setNewData(list)
                        } else {
                            adapter.addData(list)
                        }

                        page++
                    } else if (page == 1) {
                        showFail(0, 0)
                    }

                    // These are updated whenever meeting is allowed, even when the page was empty,
                    // and showEmptyLayout reads them.
                    haveMore = result?.data?.have_more == 1

                    infoIncomplete = result?.data?.is_full == 0
                } catch (e: Exception) {
                }
            }

            override fun onOtherRet(result: BaseEntity<PaiFriendMeetData>?, ret: Int) {
                showFail(1, ret)
            }

        })
    }

    override fun init(savedInstanceState: Bundle?) {
        MyApplication.getBus().register(this@NewFriendMeetActivity)
        // Only a VIEW intent records whether this activity is the task root, which onBackPressed
        // uses to choose finishAndGoToMain.
        if (intent != null && intent.action.equals(Intent.ACTION_VIEW)) {
            isOpenedAsTaskRoot = isTaskRoot
        }

        CardSwipeLayoutManager.StackConfig.applyDefaults(applicationContext)
        val manager = CardSwipeLayoutManager()

        binding.recyclerView.layoutManager = manager
        // Adapter action types: 0 sends choice 1, 1 sends choice 0, 2 undoes, 3 greets. For a
        // guest, types 0 and 1 put the card back, show the login prompt and return before
        // showEmptyLayout runs.
        adapter = NewFriendMeetAdapter(mContext, listener = { type: Int, list: PaiFriendMeetList? ->
            when (type) {
                0 ->
                {
                    if (UserSession.getInstance().isLogin()) {
                        selectedList.add(list!!)
                        requestPairChoice(1, list.user_id)
                    } else {
                        adapter.restoreItem(list!!)
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }
                }
                1 ->
                {
                    if (UserSession.getInstance().isLogin()) {
                        selectedList.add(list!!)
                        requestPairChoice(0, list.user_id)
                    } else {
                        adapter.restoreItem(list!!)
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }
                }
                2 -> // 撤销
                {
                    // Example: with two cards in selectedList, undo restores the card at index 1
                    // and removes it, leaving one card that a further undo can restore.
                    if (loginVip == 1) {
                        if (selectedList.size > 0) {
                            val index = selectedList.size - 1
                            adapter.restoreItem(selectedList[index])
                            selectedList.removeAt(index)
                        } else {
                            Toast.makeText(mContext, resources.getString(R.string.no_other), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val dialog = Custom2btnDialog(mContext)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.showInfo(
                            resources.getString(R.string.tip_meet),
                            resources.getString(R.string.go_to_vip),
                            resources.getString(R.string.no_thanks)
                        )
                        dialog.confirmButton?.setOnClickListener {
                            dialog.dismiss()
                            startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                        }
                        dialog.cancelButton?.setOnClickListener { dialog.dismiss() }
                    }
                }
                3 -> // 打招呼
                {
                    if (!UserSession.getInstance().isLogin()) {
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }

                    // Stores the card's user details in fields because getHiData reads them when
                    // its result arrives.
                    userId = list?.user_id ?: 0
                    avatar = list?.user_avatar
                    userName = list?.user_name
                    isVip = list?.is_vip == 1
                    getHiData()
                }
            }

            showEmptyLayout()
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = SwipeItemAnimator()

        // A swipe of type 1 sends choice 0, and any other type sends choice 1, which matches
        // adapter types 1 and 0. Guests get the card restored. Unlike the adapter path,
        // showEmptyLayout runs here before the choice request.
        val swipeListener = CardSwipeCallback.SwipeListener({ type: Int, list: PaiFriendMeetList? ->
            if (!UserSession.getInstance().isLogin()) {
                adapter.restoreItem(list!!)
                showLoginDialog()
                return@SwipeListener
            }

            showEmptyLayout()

            if (type == 1) {
                selectedList.add(list!!)
                requestPairChoice(0, list.user_id)
            } else {
                selectedList.add(list!!)
                requestPairChoice(1, list.user_id)
            }
        })

        val callback = CardSwipeCallback(applicationContext, adapter, swipeListener)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.recyclerView)

        binding.backButton.setOnClickListener {
            finish()
        }
        binding.actionButton.setOnClickListener {
            // The button's text shows which empty-state variant showEmptyLayout set: the "go open"
            // text leads to payment, and any other text leads to profile editing, which needs
            // login.
            if (binding.actionButton.text == getString(R.string.go_open)) {
                startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
            } else {
                if (!UserSession.getInstance().isLogin()) {
                    showLoginDialog()
                    return@setOnClickListener
                }
                val intent = Intent(mContext, EditPersonInfoActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("refresh", true)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }
        // Switches to restart mode and rewinds page and cursor, so the next getIsMoreData call
        // uses the restart endpoint from page 1.
        binding.restartButton.setOnClickListener {
            isLoadingMore = true
            lastUserId = 0
            page = 1
            getData()
        }
        binding.closeButton.setOnClickListener {
            finish()
        }
        mLoadingView.showLoading(true)
        getData()

        // Called after the first getData has been issued; the list request is asynchronous, so
        // this runs before its result arrives.
        DatingHiUtil.reset()
    }

    override fun onBackPressed() {
        if (isOpenedAsTaskRoot) {
            finishAndGoToMain()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this@NewFriendMeetActivity)
    }

    // 登录成功后刷新
    fun onEvent(event: LoginEvent?) {
        if (mLoadingView != null) {
            mLoadingView.showLoading(true)
        }
        selectedList.clear()
        adapter.dataList?.clear()
        adapter.notifyDataSetChanged()

        lastUserId = 0
        page = 1
        getData()
    }

    fun requestPairChoice(type: Int, user_id: Int) {
        // The ret value sent with every choice reflects restart mode: 2 after the restart button,
        // otherwise 1.
        val ret = if (isLoadingMore) 2 else 1
        ApiClient.getInstance().creatBaseApi(PaiFriendApi::class.java).choosePaiFriend(user_id, type, 1, ret).enqueue(object : ApiCallback<BaseEntity<PaiFriendChooseData>>() {
            override fun onFail(call: Call<BaseEntity<PaiFriendChooseData>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onAfter() {
            }

            override fun onSuc(result: BaseEntity<PaiFriendChooseData>?) {
                val data = result?.data
                // Opens the pair-success screen only when the server reports like_yet 1,
                // is_like_both 0 and a non-empty like_name. Every other result, including
                // failures, is ignored.
                if (data != null && data.like_yet == 1 && data.is_like_both == 0) {
                    if (!TextUtils.isEmpty(data.like_name)) {
                        val intent = Intent(mContext, PairSuccessActivity::class.java)
                        intent.putExtra("uid", data.uid)
                        intent.putExtra("name", data.like_name)
                        intent.putExtra("avatar", data.user_icon)
                        intent.putExtra("isJoin", data.is_join)
                        intent.putExtra("age", data.age)
                        intent.putExtra("distance", data.distance)
                        intent.putExtra("height", data.height)
                        startActivity(intent)
                    }
                }
            }

            override fun onOtherRet(result: BaseEntity<PaiFriendChooseData>?, ret: Int) {
            }

        })
    }

    override fun setAppTheme() {
    }

    /**
     * While the server reports more pages, this only starts the next load, unless one is already
     * running, and never shows the empty state. Once haveMore is false, an empty adapter shows the
     * empty layout. Incomplete profiles get the "complete your info" variant without a restart
     * button; otherwise the VIP-limit variant with a restart button appears.
     */
    fun showEmptyLayout() {
        if (haveMore) {
            if (!isRequestingList) {
                getData()
            }
            return
        }

        if (adapter.dataList == null || adapter.dataList.size == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            if (infoIncomplete) {
                binding.emptyTitle.text = getString(R.string.complete_meet_info)
                binding.emptyTip.text = getString(R.string.complete_meet_info_tip)
                binding.actionButton.text = getString(R.string.now_go)
                binding.restartButton.visibility = View.GONE
            } else {
                binding.emptyTitle.text = getString(R.string.vip_nolimit_meet)
                binding.emptyTip.text = getString(R.string.meet_to_limit)
                binding.actionButton.text = getString(R.string.go_open)
                binding.restartButton.visibility = View.VISIBLE
            }
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * type 0 shows the empty layout. Any other type shows the loading view's failure state for
     * ret, and tapping it calls getData again with the current page and cursor.
     */
    fun showFail(type: Int, ret: Int) {
        if (type == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        } else {
            mLoadingView.showFailed(ret)
            mLoadingView.setOnFailedClickListener {
                getData()
            }
        }
    }

    fun onEvent(event: PaiGreetEvent) {
        // Handles only greetings from the dialog opened in getHiData, which is created with this
        // tag.
        if (event.tag != "NewFriendMeetActivity") {
            return
        }

        DatingHiUtil.greet(event.uid, event.notifytext_id)
    }

    fun onEvent(event: RewardSuccessEvent) {
        // If the empty state is showing, loads again with the current page and cursor. Otherwise
        // it only enables undo locally by setting loginVip to 1.
        if (binding.emptyLayout.visibility == View.VISIBLE) {
            getData()
        } else {
            loginVip = 1
        }
    }

}
