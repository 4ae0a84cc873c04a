/*
 * Renders a single notice row inside a vlayout list, with an icon, a text and an optional close
 * button, all read from the DatingAnnouncementEntity given to the constructor. The adapter holds
 * no list: getItemCount is fixed at 1, and getData returns that same entity. The adapter does not
 * remove the row itself. Both the close button and dismissNotice write false under
 * "show_meet_notice" and post "close_meet_notice" on the application bus.
 */
package com.pelmevex.app135356.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.R
import com.pelmevex.app135356.entity.home.DatingAnnouncementEntity
import com.qianfanyun.base.module.base.QfDataModuleAdapter as QfModuleAdapter
import image.ImageLoader
import image.ImageOptions
import prefs.SpUtils as KeyValueStore

class JiaoyouFragmentNoticeAdapter(mContext: Context, private val announcementEntity: DatingAnnouncementEntity): QfModuleAdapter<DatingAnnouncementEntity, JiaoyouFragmentNoticeAdapter.ItemHold>() {
    /**
     * Built once from the constructor context and reused for every holder this adapter creates.
     */
    private val inflater: LayoutInflater  = LayoutInflater.from(mContext)

    /**
     * Always exactly one row, however the entity is filled.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun bindData(holder: ItemHold, position: Int, offsetTotal: Int) {
        // The tip icon serves as both placeholder and error image, and a null icon is passed on as
        // an empty string rather than skipped.
        val options = ImageOptions.newBuilder(R.mipmap.ic_tip)
        options.errorImage = R.mipmap.ic_tip
        options.transformation = null
        options.crossFade = true
        ImageLoader.loadImage(holder.iconView, announcementEntity.icon
                ?: "", options.build())

        holder.contentView.text = announcementEntity.content

        // 1显示，0隐藏
        if (announcementEntity.show_close != 1){
            // Any show_close value other than 1 hides the button, so only an explicit 1 makes the
            // notice closable from the row.
            holder.closeView.visibility = View.GONE
        }else{
            holder.closeView.visibility = View.VISIBLE

            // The listener is attached only in the visible branch, and it writes the stored flag
            // before posting the bus event.
            holder.closeView.setOnClickListener {
                KeyValueStore.getInstance().putBoolean("show_meet_notice", false)
                MyApplication.getBus().post("close_meet_notice")
            }
        }
    }

    /**
     * A plain linear helper suffices because the block never holds more than one row.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    fun getAnnouncementEntity(): DatingAnnouncementEntity {
        return announcementEntity
    }

    override fun getData(): DatingAnnouncementEntity {
        return announcementEntity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        val view = inflater.inflate(R.layout.item_jiaoyou_notice,parent,false)

        return  ItemHold(view)
    }

    inner class  ItemHold(itemView: View): RecyclerView.ViewHolder(itemView){
        var iconView: ImageView = itemView.findViewById(R.id.iv_tip_jiaoyou)

        var contentView: TextView = itemView.findViewById(R.id.tv_tip_jiaoyou)

        var closeView: ImageView = itemView.findViewById(R.id.iv_close_tip_jiaoyou)
    }

    companion object {
        /** Closes the notice for good; the page showing it removes it on "close_meet_notice". */
        @JvmStatic
        fun dismissNotice(view: View) {
            KeyValueStore.getInstance().putBoolean("show_meet_notice", false)
            MyApplication.getBus().post("close_meet_notice")
        }
    }
}
