/*
 * A single-item module adapter for a vlayout list: it always reports one item of view type 120,
 * inflates item_info_flow_follow, and delegates all binding to InfoFlowFollowViewHolder.bind with
 * the current entity. The entity lives in a mutable field that setData replaces and
 * updateLikeCount edits in place. Neither call notifies the adapter, so callers must refresh the
 * view themselves. Blacklisting a user from the item's dialog is forwarded to deleteUserWithId on
 * the shared ProxyAdapterDelegate.
 */
package com.pelmevex.app135356.activity.infoflowmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelmevex.app135356.R
import com.qianfanyun.base.entity.follow.InfoFollowEntity
import com.qianfanyun.base.module.ProxyAdapterDelegate
import com.qianfanyun.base.module.base.QfModuleAdapter
import com.qianfanyun.base.wedgit.dialog.PaiItemManagerDialog
import com.wangjing.utilslibrary.NumberUtils

class InfoFlowFollowAdapter(
    private val mContext: Context,
    private var data: InfoFollowEntity?,
    private val mFragmentManager: FragmentManager,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val mDelegateAdapter: ProxyAdapterDelegate
) : QfModuleAdapter<InfoFollowEntity, InfoFlowFollowViewHolder>() {

    fun getData(): InfoFollowEntity? {
        return data
    }

    /**
     * Every position reports type 120, so onCreateViewHolder never needs to branch on viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 120
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InfoFlowFollowViewHolder {
        return InfoFlowFollowViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_info_flow_follow, parent, false)
        )
    }

    override fun getModuleData(): InfoFollowEntity? {
        return data
    }

    /**
     * The holder receives this adapter and the shared delegate and pool, so any work it does on
     * the wider list goes through them.
     */
    override fun bindHolder(holder: InfoFlowFollowViewHolder, position: Int, offsetTotal: Int) {
        holder.bind(
            mContext,
            data,
            mFragmentManager,
            this,
            mDelegateAdapter,
            recycledViewPool,
            object : PaiItemManagerDialog.OnUpdateListListener {
                override fun onAddBlackList(uid: Int) {
                    mDelegateAdapter.deleteUserWithId(uid)
                }

                // Deletion is a no-op here; only blacklisting reaches the delegate.
                override fun onDelete(id: Int) {
                }
            }
        )
    }

    fun setData(data: InfoFollowEntity?) {
        this.data = data
    }

    /**
     * Sets the like flag, then shifts the stored count by one. An empty, null or non-numeric count
     * is read as 0, so liking with "abc" stores "1". Unliking at "0" leaves the count unchanged,
     * because it never goes below zero.
     */
    fun updateLikeCount(isLike: Int) {
        data?.set_like(isLike)
        val likeNum = data?.getLike_num().run {
            if (isNullOrEmpty()) {
                0
            } else {
                if (NumberUtils.instance.isNumeric(this)) {
                    data!!.getLike_num()!!.toInt()
                } else 0
            }
        }

        // Any isLike other than 1 is treated as an unlike.
        if (isLike == 1) {
            data?.setLike_num((likeNum + 1).toString())
        } else {
            if (likeNum > 0) {
                data?.setLike_num((likeNum - 1).toString())
            }
        }
    }

}
