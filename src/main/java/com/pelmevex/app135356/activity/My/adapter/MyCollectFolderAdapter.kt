/*
 * Binds each collect folder to a list row that shows its name, its item count and a default
 * marker. Taps on the row's menu area go to a callback that the caller supplies, along with the
 * item and its current adapter position.
 */
package com.pelmevex.app135356.activity.My.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pelmevex.app135356.R
import com.qianfanyun.base.entity.my.CollectFolderEntity
import com.qianfanyun.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder

class MyCollectFolderAdapter : BaseQuickAdapter<CollectFolderEntity>(R.layout.item_collect_folder, arrayListOf()) {
    /**
     * The hosting screen sets this. While it is null, taps on the menu area do nothing.
     */
    var onItemClick: ((item: CollectFolderEntity, position: Int) -> Unit)? = null

    private fun onCollectMenuClick(item: CollectFolderEntity, helper: BaseViewHolder, view: View?) {

        // The position is read when the tap happens, not captured at bind time.
        onItemClick?.invoke(item, helper.adapterPosition)
    }

    override fun convert(helper: BaseViewHolder, item: CollectFolderEntity) {
        helper.getView<TextView>(R.id.tv_name).text = item.name
        helper.getView<TextView>(R.id.tv_num).text = item.total.toString()
        // Only an isDefault value of 1 shows the marker. Any other value sets it to GONE, which
        // also clears a marker left over from a recycled row.
        if (item.isDefault==1)
        {
            helper.getView<ImageView>(R.id.imv_default).visibility=View.VISIBLE
        }else{
            helper.getView<ImageView>(R.id.imv_default).visibility=View.GONE
        }


        // The listener is replaced on every bind, so it always captures the item currently shown
        // in this row.
        helper.getView<FrameLayout>(R.id.fl_collect_menu).setOnClickListener {
            onCollectMenuClick(item, helper, it)
        }

    }
}
