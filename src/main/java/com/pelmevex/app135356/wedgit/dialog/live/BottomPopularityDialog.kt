/*
 * Shows a paged popularity ranking for one target id in a bottom sheet. The constructors store the
 * type, id and optional avatar and name, then initView sets up the sheet behavior, an optional
 * user header and the list, and requests page 1. loadRankList fetches pages of six entries: page 1
 * replaces the adapter data and later pages append to it. The scroll listener and the request
 * callbacks share pageNumber, isLoading and hasMore, which gate paging so only one request runs at
 * a time and paging stops after an empty page.
 */
package com.pelmevex.app135356.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.adapter.BottomPopularityAdapter
import com.pelmevex.app135356.databinding.DialogLiveBottomGoodsBinding
import com.pelmevex.app135356.entity.forum.RankInfoEntity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.wedgit.button.VariableStateButton
import com.wangjing.utilslibrary.DensityUtils
import network.ApiClient
import callback.ApiCallback
import image.ImageLoader
import image.ImageOptions
import net.ellazo.LiveApiService

class BottomPopularityDialog : BottomSheetDialog {

    private var type: Int = 0
    private var avatarUrl: String? = null
    private var userName: String? = null
    private var targetId: Int = 0
    private var adapter: BottomPopularityAdapter? = null
    private var maxHeight: Int = 0
    private lateinit var bottomSheet: FrameLayout
    private var autoDismiss = true
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var pageNumber: Int = 1
    private var isLoading = false
    private var hasMore = true
    /**
     * The first access inflates the layout and calls setContentView, so reading binding in
     * initView must happen before the design_bottom_sheet lookup, which only finds the container
     * once content is set.
     */
    private val binding by lazy {
        DialogLiveBottomGoodsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    constructor(context: Context, type: Int, id: Int) : super(context) {
        this.type = type
        this.targetId = id
        // The context must be an Activity or this cast throws; the same cast appears in the other
        // constructor.
        activity = context as Activity
        maxHeight = DensityUtils.getScreenHeight(activity) / 3 + 100
        initView()
    }

    constructor(context: Context, type: Int, id: Int, avatar: String?, name: String?) : super(context) {
        this.type = type
        this.targetId = id
        this.avatarUrl = avatar
        this.userName = name
        activity = context as Activity
        initView()
    }

    private lateinit var activity: Activity


    private fun initView() {
        binding.tvTitle.text = "人气贡献榜"
        binding.tvTitle.textSize = 18f
        binding.headerAction.visibility = View.GONE
        bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // When the user drags the expanded sheet down, the first collapse closes the
                // dialog instead of leaving it at peek height; clearing the flag limits this to
                // one time.
                if (autoDismiss && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    //首次收起时关闭弹窗
                    autoDismiss = false
                    dismiss()
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })
        setCanceledOnTouchOutside(true)
        // Only type 1 shows the avatar and name, which only the five-argument constructor
        // supplies.
        if (type == 1) {
            //显示头像名字
            binding.userInfoLayout.visibility = View.VISIBLE
            val photo = findViewById<ImageView>(R.id.iv_bootom_goods)
            if (photo != null) {
                val uri = Uri.parse(avatarUrl)
                val builder = ImageOptions.Companion.builder()
                builder.placeholder = R.mipmap.icon_default_avatar
                builder.errorImage = null
                ImageLoader.loadImage(photo, uri, builder.build())
            }
            binding.tvUserName.text = userName
        } else {
            binding.userInfoLayout.visibility = View.GONE
        }

        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        manager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        adapter =
            BottomPopularityAdapter(activity, type)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires each time scrolling stops with the last item visible, and advances
                    // pageNumber only when no page is loading and more data may remain.
                    if (!isLoading && hasMore && adapter != null && manager.findLastVisibleItemPosition() + 1 == adapter!!.itemCount) {
                        // Example: page 1 returns six rows, so the last visible index is 5 and 5 +
                        // 1 equals the item count of 6; pageNumber becomes 2 before the request,
                        // and the failure callbacks undo that increment.
                        pageNumber++
                        loadRankList()
                    }

                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        loadRankList()
    }

    private fun expandSheet() {
        //全屏显示
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun loadRankList() {
        isLoading = true
        // The page size is 6. hasMore is set to false only by an empty page, so a short page such
        // as four rows still allows one more request, which comes back empty.
        ApiClient.getInstance().create(LiveApiService::class.java).getPopularityRank(targetId, 6, pageNumber)
                .enqueue(object : ApiCallback<BaseEntity<RankInfoEntity>>() {
                    override fun onSuc(result: BaseEntity<RankInfoEntity>?) {
                        val list = result?.data?.list
                        if (list.isNullOrEmpty()) hasMore = false
                        if (pageNumber == 1) {
                            adapter?.setData(list)
                        } else {
                            if (list != null) adapter?.addData(list)
                        }
                    }

                    override fun onOtherRet(response: BaseEntity<RankInfoEntity>?, ret: Int) {
                        // Rolling back the page advanced by the scroll listener means the next
                        // scroll to the end asks for the same page again; page 1 is never
                        // decremented.
                        if (pageNumber > 1) pageNumber--
                    }

                    override fun onAfter() {
                        // isLoading is cleared only here, so the scroll listener stays blocked
                        // until this callback runs.
                        isLoading = false
                    }
                    override fun onFail(
                            call: retrofit2.Call<BaseEntity<RankInfoEntity>>?,
                            t: Throwable,
                            httpCode: Int
                    ) {
                        if (pageNumber > 1) pageNumber--
                    }
                })
    }


    /**
     * 刷新
     */
    fun refresh() {
        // Resetting to page 1 makes the response replace the list through setData, and re-enabling
        // hasMore allows paging again after an earlier empty page.
        pageNumber = 1
        hasMore = true
        loadRankList()
    }

    override fun onStart() {
        super.onStart()
        // Example: on a 1920-pixel screen the cap is 1920 / 3 + 100 = 740. Content 500 high peeks
        // at 500, and content 900 high peeks at 740.
        maxHeight = DensityUtils.getScreenHeight(activity) / 3 + 100
        binding.contentLayout.setMaxHeight(maxHeight)
        //动态修改一下高度
        val peekHeight = if (binding.contentLayout.height < maxHeight) {
            binding.contentLayout.height
        } else {
            maxHeight
        }
        behavior?.peekHeight = peekHeight
        // Expanding here and again after show means the sheet opens fully, so a later drag down
        // reaches the collapsed state that triggers the auto-dismiss.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Returns null when the inflated layout has no view with this id.
     */
    fun getGoodsButton() = findViewById<VariableStateButton>(R.id.btn_bootom_goods)

    override fun show() {
        super.show()
        // Posting delays the expand until the sheet view's queued work has run after show.
        bottomSheet.post {
            expandSheet()
        }
    }
}
