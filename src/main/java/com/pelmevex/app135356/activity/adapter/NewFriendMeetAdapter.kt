/*
 * Shows a stack of encounter cards in a RecyclerView; ItemHold builds each card in code with a
 * large avatar, a name, an info line and a row of four buttons. setNewData replaces the cards,
 * addData appends them, and restoreItem puts a card back on top. Like and pass go through choose,
 * which removes the card at the holder's current position before calling the listener. Undo
 * reports no card, and say hi reports the bound card without removing it.
 */
package com.pelmevex.app135356.activity.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app135356.R
import com.pelmevex.app135356.entity.pai.PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList
import image.ImageLoader

/**
 * The encounter cards, the first on top. Its buttons report, with the card: 0 like, 1 pass
 * (both take the card off the stack first), 2 undo, 3 say hi.
 */
class NewFriendMeetAdapter(
    private val context: Context,
    private val listener: (type: Int, list: PaiFriendMeetList?) -> Unit
) : RecyclerView.Adapter<NewFriendMeetAdapter.ItemHold>() {

    /**
     * A public mutable list; dataList returns this same object, not a copy.
     */
    @JvmField
    var meetList: MutableList<PaiFriendMeetList> = ArrayList()

    val dataList: MutableList<PaiFriendMeetList>
        get() = meetList

    fun setNewData(list: List<PaiFriendMeetList>) {
        meetList.clear()
        meetList.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<PaiFriendMeetList>) {
        meetList.addAll(list)
        notifyDataSetChanged()
    }

    fun restoreItem(item: PaiFriendMeetList) {
        meetList.add(0, item)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = meetList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold = ItemHold(LinearLayout(context))

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        val card = meetList[position]
        ImageLoader.INSTANCE.loadImage(holder.avatarImage, card.user_avatar ?: "")
        holder.nameText.text = card.user_name
        // Null parts are dropped, so a card with only age and distance shows "age · distance".
        holder.infoText.text = listOfNotNull(card.age, card.height, card.distance).joinToString(" · ")
        holder.likeImage.setOnClickListener { choose(0, holder) }
        holder.closeImage.setOnClickListener { choose(1, holder) }
        holder.undoImage.setOnClickListener { listener(2, null) }
        holder.hiText.setOnClickListener { listener(3, card) }
    }

    private fun choose(type: Int, holder: ItemHold) {
        // Read at tap time instead of captured at bind, so earlier removals do not point the
        // button at the wrong card.
        val position = holder.bindingAdapterPosition
        // An unbound holder has a negative position and a stale one may point past the end; in
        // both cases the list and the listener are left untouched.
        if (position < 0 || position >= meetList.size) return
        val card = meetList.removeAt(position)
        // The list is redrawn before the listener runs, so the listener sees the list without this
        // card.
        notifyDataSetChanged()
        listener(type, card)
    }

    inner class ItemHold(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        @JvmField
        val avatarImage = ImageView(context)
        @JvmField
        val nameText = TextView(context)
        @JvmField
        val infoText = TextView(context)
        @JvmField
        val closeImage = ImageView(context)
        @JvmField
        val undoImage = ImageView(context)
        @JvmField
        val likeImage = ImageView(context)
        @JvmField
        val hiText = TextView(context)

        init {
            root.orientation = LinearLayout.VERTICAL
            root.gravity = Gravity.CENTER_HORIZONTAL
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This is 240 dp in pixels, for example 480 px at density 2.0, used for both sides of
            // the avatar.
            val size = (240 * context.resources.displayMetrics.density).toInt()
            root.addView(avatarImage, LinearLayout.LayoutParams(size, size))
            root.addView(nameText)
            root.addView(infoText)
            val buttons = LinearLayout(context)
            closeImage.setImageResource(R.drawable.img_heart_close)
            closeImage.contentDescription = "pass"
            undoImage.setImageResource(R.mipmap.icon_meet_undo)
            undoImage.contentDescription = "undo"
            likeImage.setImageResource(R.drawable.img_heart_meet)
            likeImage.contentDescription = "like"
            hiText.text = context.getString(R.string.say_hi)
            // The buttons are laid out left to right: pass, undo, like, say hi.
            buttons.addView(closeImage)
            buttons.addView(undoImage)
            buttons.addView(likeImage)
            buttons.addView(hiText)
            root.addView(buttons)
        }
    }
}
