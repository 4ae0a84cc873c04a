/*
 * Backs a RecyclerView list of visit records, each showing a user's profile summary, followed by a
 * single footer row for paging. Records come in through setData or addData, and getItemCount adds
 * the footer only when at least one record exists. The host sets the footer code through
 * setFooterState, and tapping the footer sends that same code back to the host's Handler, which
 * does the actual loading. In item rows, the greeting button checks login and then asks
 * DatingHiUtil for greeting options to show in a dialog, while tapping the row opens
 * DatingHomeActivity for that user.
 */
package com.pelmevex.app135356.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.DatingHomeActivity
import com.pelmevex.app135356.entity.MeetRecordListEntity
import com.pelmevex.app135356.entity.home.DatingHomeHeaderEntity
import com.pelmevex.app135356.entity.pai.PaiHiEntity
import com.pelmevex.app135356.util.DatingHiUtil
import com.pelmevex.app135356.util.NavigationHelper
import com.pelmevex.app135356.wedgit.dialog.PaiGreetRecommendDialog
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.FastClickUtils as FastClickUtil
import com.wangjing.utilslibrary.ViewUtil
import image.ImageLoader
import image.ImageOptions
import session.UserSession
import java.util.regex.Pattern

/**
 * When type is 1 the visit-count line is shown in each row, otherwise it is hidden; handler only
 * receives the footer codes 1104 and 1106 from footer clicks.
 */
class DatingFootprintAdapter(var mContext: Context, var type: Int, private var handler: Handler) :
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * View type 0 marks record rows and 1 the footer; onCreateViewHolder falls back to a record
     * row for any other value.
     */
    private var itemViewType = 0
    private val footerViewType = 1

    private var data: MutableList<MeetRecordListEntity>? = null

    // 1103 loading, 1104 load more, 1105 no more, 1106 retry
    private var footerState = 1104
    /**
     * Pixel value of 15dp, passed to ViewUtil.setRoundBackground for the gender, height and
     * education badges.
     */
    private var strokeWidth: Int = DensityUtils.dp2px(mContext, 15f)

    /**
     * The list is created on first use, so addData also works before setData; with 10 records and
     * 5 new ones, positions 10 to 14 are reported as inserted and the footer moves to 15.
     */
    fun addData(list: List<MeetRecordListEntity>) {
        if (data == null) {
            data = ArrayList()
        }
        val start = data!!.size
        data!!.addAll(list)

        notifyItemRangeInserted(start, list.size)
    }

    /**
     * Zero records give zero rows and no footer; 3 records give 4 rows, the last being the footer.
     */
    override fun getItemCount(): Int {
        val realDataSize = data?.size ?: 0
        if (realDataSize == 0) {
            return 0
        }
        return realDataSize + 1
    }

    /**
     * Only the last position is the footer: with itemCount 4, position 3 gets footerViewType and
     * positions 0 to 2 get record rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position + 1 == itemCount -> footerViewType
            else -> itemViewType
        }
    }

    /**
     * Codes 1103 to 1106 each leave exactly one of the four footer views visible; any other code
     * leaves visibility as it was. Click listeners are attached only in the load-more and retry
     * states.
     */
    fun bindFooter(viewHolder: FooterHolder) {
        when (footerState) {
            1103 -> {
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.retryView.visibility = View.GONE
            }
            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreView.visibility = View.VISIBLE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.retryView.visibility = View.GONE
                viewHolder.loadMoreView.setOnClickListener {
                    loadMore(it)
                }
            }
            1105 -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.VISIBLE
                viewHolder.retryView.visibility = View.GONE
            }
            1106 -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.retryView.visibility = View.VISIBLE
                viewHolder.retryView.setOnClickListener {
                    retryLoad(it)
                }
            }
        }
    }

    /**
     * 重试加载
     */
    private fun retryLoad(v: View) {
        // Passes the retry code to the host's handler; this adapter does no loading itself.
        handler.sendEmptyMessage(1106)
    }

    /**
     * 加载更多
     */
    private fun loadMore(v: View) {
        // Passes the load-more code to the host's handler, which is expected to fetch the next
        // page and call addData and setFooterState.
        handler.sendEmptyMessage(1104)
    }

    /**
     * Record positions are always below data.size, because the footer takes the last position, so
     * data?.get(position) stays in range.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val itemData = data?.get(position)
            if (type == 1) {
                holder.numView.visibility = View.VISIBLE
            } else {
                holder.numView.visibility = View.GONE
            }

            // Any exception in the rest of the binding is swallowed, which silently skips the
            // remaining steps for this row.
            try {
                // Runs only when the record, its user and its profile data are all non-null; the
                // lambdas below capture this profile object, not the position.
                itemData?.user?.data?.run {
                    ImageLoader.loadImage(holder.avatarView, avatar ?: "",
                            ImageOptions.newBuilder().apply {
                                placeholderRes = R.mipmap.icon_default_avatar
                                placeholderDrawable = null
                                errorRes = R.mipmap.icon_default_avatar
                                errorDrawable = null
                            }.build())
                    holder.nameView.text = username
                    // A null is_vip counts as not VIP.
                    if (is_vip?.toInt() == 1) {
                        holder.vipView.visibility = View.VISIBLE
                    } else {
                        holder.vipView.visibility = View.GONE
                    }
                    // Only gender 1 gets the blue badge and boy icon; any other value, including
                    // null, gets the pink badge and girl icon.
                    if (gender == 1) {
                        ViewUtil.setRoundBackground(holder.ageLayout, Color.parseColor("#3BC9FF"), strokeWidth)
                        holder.sexView.setImageResource(R.mipmap.icon_boy)
                    } else {
                        ViewUtil.setRoundBackground(holder.ageLayout, Color.parseColor("#FF6596"), strokeWidth)
                        holder.sexView.setImageResource(R.mipmap.icon_gril)
                    }
                    holder.ageView.text = age
                    // Empty or null height and education hide their badges instead of showing
                    // blank chips.
                    if (TextUtils.isEmpty(height)) {
                        holder.heightView.visibility = View.GONE
                    } else {
                        holder.heightView.visibility = View.VISIBLE
                        holder.heightView.text = height
                    }
                    if (TextUtils.isEmpty(education)) {
                        holder.educationView.visibility = View.GONE
                    } else {
                        holder.educationView.visibility = View.VISIBLE
                        holder.educationView.text = education
                    }
                    holder.optionView.text = mContext.getString(R.string.sayhi)

                    holder.closeView.setOnClickListener {

                    }
                    holder.optionView.setOnClickListener {
                        handleSayHi(this, it)
                    }
                    holder.itemView.setOnClickListener {
                        handleOpenHome(this, it)
                    }
                }

                // The label is times_desc, then the 3-character separator " · ", then
                // last_access_desc; string concatenation turns a null part into the text "null".
                var spannableString = SpannableStringBuilder(itemData?.times_desc + " · " + itemData?.last_access_desc)
                val numSpan = ForegroundColorSpan(Color.parseColor("#757BF7"))

                // Only the first run of digits in times_desc is colored: for "Seen 12 times" the
                // span covers indices 5 to 7.
                val pattern = Pattern.compile("[0-9]+")//  数值提取
                // Pattern.matcher throws NullPointerException for a null times_desc, and the catch
                // below absorbs it.
                val matcher = pattern.matcher(itemData?.times_desc)
                if (matcher.find()) {
                    spannableString.setSpan(numSpan, matcher.start(), matcher.start() + matcher.group().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)  //  数值标记   数值颜色蓝色
                }

                val msgSpan = ForegroundColorSpan(Color.parseColor("#999999"))
                // The grey span starts right after the separator: if times_desc has length 7, it
                // covers index 10 to the end, which is last_access_desc.
                spannableString.setSpan(msgSpan, (itemData?.times_desc?.length ?: 0) + 3, spannableString.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)  //  文字标记   文字颜色
                holder.numView.text = spannableString
            } catch (e: Exception) {

            }


        } else {
            // Every non-record holder here comes from the footer view type, so the cast holds.
            bindFooter(holder as FooterHolder)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {

        return when (viewType) {
            itemViewType -> ItemHolder(inflater.inflate(R.layout.item_dating_footprint, parent, false))
            footerViewType -> {
                FooterHolder(inflater.inflate(R.layout.item_footer, parent, false))
            }
            else ->
                return ItemHolder(inflater.inflate(R.layout.item_dating_footprint, parent, false))
        }
    }


    /**
     * Inner class so the init block can read the adapter's strokeWidth.
     */
    inner class ItemHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        var closeView: ImageView = itemView.findViewById<View>(R.id.iv_close_dating_footprint) as ImageView
        var optionView: TextView = itemView.findViewById<View>(R.id.tv_option_dating_footprint) as TextView

        var avatarView: ImageView = itemView.findViewById<View>(R.id.avatar_item_dating_footprint) as ImageView
        var nameView: TextView = itemView.findViewById<View>(R.id.name_item_dating_footprint) as TextView
        var vipView: ImageView = itemView.findViewById<View>(R.id.vip_item_dating_footprint) as ImageView
        var ageLayout: LinearLayout = itemView.findViewById<View>(R.id.ll_age_dating_footprint) as LinearLayout
        var sexView: ImageView = itemView.findViewById<View>(R.id.iv_sex_dating_footprint) as ImageView
        var ageView: TextView = itemView.findViewById<View>(R.id.age_item_dating_footprint) as TextView
        var heightView: TextView = itemView.findViewById<View>(R.id.height_item_dating_footprint) as TextView
        var educationView: TextView = itemView.findViewById<View>(R.id.education_item_dating_footprint) as TextView
        var numView: TextView = itemView.findViewById<View>(R.id.num_item_dating_footprint) as TextView

        init {
            // These badge colors never change, so they are set once when the holder is created and
            // not on every bind.
            ViewUtil.setRoundBackground(heightView, Color.parseColor("#7C92FC"), strokeWidth)
            ViewUtil.setRoundBackground(educationView, Color.parseColor("#469BFC"), strokeWidth)
        }
    }

    /**
     * A fast repeat tap is ignored; users who are not logged in go to the login page instead of
     * sending a greeting.
     */
    private fun handleSayHi(bean: DatingHomeHeaderEntity, v: View) {
        if (FastClickUtil.isFastClick()) return

        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.openLoginPage()
        } else {
            getHiData(bean)
        }
    }

    /**
     * A null user_id becomes 0. In the callback, an error code other than 0 does nothing; success
     * with a non-empty list opens the greeting dialog, and success with an empty or null list
     * shows the response text as a toast.
     */
    fun getHiData(bean: DatingHomeHeaderEntity) {
        val userId = bean.user_id?.toInt() ?: 0
        DatingHiUtil.requestHiData(userId) { data: BaseEntity<List<PaiHiEntity.PaiHiData>>?, error: Int ->
            if (error == 0) {
                if (data?.data != null && data.data.size > 0) {
                    // The cast assumes the parsed list is mutable, as showGreet takes a
                    // MutableList.
                    val paiHiDataList = data.data as MutableList<PaiHiEntity.PaiHiData>
                    val avatar = bean.avatar
                    val userId = bean.user_id?.toInt() ?: 0
                    val nickName = bean.username
                    val isVip = bean.is_vip?.toInt() == 1
                    // The second argument is a fixed string naming the screen this dialog is
                    // opened from.
                    val dialog = PaiGreetRecommendDialog(mContext, "DatingFootprintActivity")
                    dialog.showGreet(userId, paiHiDataList, avatar, nickName, isVip)
                } else {
                    // A null data or text makes the toast read "null".
                    Toast.makeText(mContext, "" + data?.text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Fast repeat taps are ignored so that the profile page is not opened twice.
     */
    private fun handleOpenHome(bean: DatingHomeHeaderEntity, v: View) {
        if (FastClickUtil.isFastClick()) return

        val intencon = Intent(mContext, DatingHomeActivity::class.java)
        // The id is passed as a String extra; a null user_id gives the text "null".
        intencon.putExtra("user_id", bean.user_id.toString() + "")
        mContext.startActivity(intencon)
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * here only after a notify call.
     */
    fun setData(list: MutableList<MeetRecordListEntity>?) {
        data = list
        notifyDataSetChanged()
    }


    /**
     * Refreshes only the footer row, which is always at itemCount - 1 while records exist.
     */
    fun setFooterState(footerState: Int) {
        this.footerState = footerState
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Nested rather than inner because binding is done by bindFooter in the adapter; footerLayout
     * is looked up but never used by bindFooter.
     */
    class FooterHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById<View>(R.id.pro_footer) as ProgressBar
        var noMoreView: TextView = itemView.findViewById<View>(R.id.tv_footer_nomore) as TextView
        var retryView: TextView = itemView.findViewById<View>(R.id.tv_footer_again) as TextView
        var loadMoreView: TextView = itemView.findViewById<View>(R.id.tv_footer_loadmore) as TextView
        var footerLayout: LinearLayout = itemView.findViewById<View>(R.id.ll_footer) as LinearLayout
    }

}
