/*
 * Keeps its own copy of the items and a set of selected mark ids, and rebinds every row after each
 * change. Row clicks only reach itemClickListener. The caller chooses selectItem or
 * toggleSelectItem, so the adapter never changes the selection by itself. The source text is
 * copied into repostSource as it is typed and re-read from the visible row by getRepostSource.
 */
package com.pelmevex.app135356.wedgit.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qianfanyun.base.entity.AiDeclarationItem

/**
 * Rows of declaration items with a selection: one selected id (selectItem) or several
 * (toggleSelectItem). The row of the "other source" item (mark id 5) holds an input for the
 * repost source while it is selected.
 */
class DeclarationItemAdapter : RecyclerView.Adapter<DeclarationItemAdapter.Holder>() {
    private val items = mutableListOf<AiDeclarationItem>()
    /**
     * mutableSetOf keeps insertion order, so the first id added is the one selectId reports.
     */
    private val selectedIds = mutableSetOf<Int>()
    var itemClickListener: ((AiDeclarationItem, View, Int) -> Unit)? = null
    var repostSource: String = ""

    /**
     * 0 stands for no selection. With ids 3 and then 7 toggled on, this is 3.
     */
    val selectId: Int
        get() = selectedIds.firstOrNull() ?: 0

    fun submitList(list: List<AiDeclarationItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun selectItem(id: Int) {
        selectedIds.clear()
        if (id != 0) selectedIds.add(id)
        notifyDataSetChanged()
    }

    fun toggleSelectItem(id: Int) {
        // remove returns false when the id was absent, and the id is then added. Toggling 4 twice
        // leaves the set as it started.
        if (!selectedIds.remove(id)) selectedIds.add(id)
        notifyDataSetChanged()
    }

    /**
     * Filters the passed list, not the adapter's own, so selected ids with no matching item in it
     * are dropped.
     */
    fun getSelectItems(list: List<AiDeclarationItem>): List<AiDeclarationItem> =
        list.filter { selectedIds.contains(it.mark_id) }

    /**
     * Takes the RecyclerView because the text lives in an attached row's EditText. When that row
     * is scrolled off or not selected, the last copied value in repostSource is returned. Every
     * child must be a Holder from this adapter.
     */
    fun getRepostSource(recyclerView: RecyclerView): String {
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as Holder
            if (holder.source.visibility == View.VISIBLE) {
                repostSource = holder.source.text.toString().trim()
            }
        }
        return repostSource
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        val name = TextView(parent.context)
        val source = EditText(parent.context)
        source.hint = "转载来源的媒体名称"
        source.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The visibility check stops a hidden row's field from overwriting repostSource.
                // The setText in onBindViewHolder also passes through here, with the same value.
                if (source.visibility == View.VISIBLE) repostSource = s?.toString() ?: ""
            }
        })
        row.addView(name)
        row.addView(source)
        return Holder(row, name, source)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val selected = selectedIds.contains(item.mark_id)
        holder.name.text = item.name ?: ""
        holder.name.setTextColor(if (selected) Color.parseColor("#4C9EE8") else Color.parseColor("#222222"))
        holder.itemView.isSelected = selected
        if (item.mark_id == OTHER_MARK_ID && selected) {
            holder.source.visibility = View.VISIBLE
            holder.source.setText(repostSource)
        } else {
            holder.source.visibility = View.GONE
        }
        // adapterPosition is read at click time, so it gives the row's current position rather
        // than its position at bind.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(item, it, holder.adapterPosition) }
    }

    class Holder(itemView: View, val name: TextView, val source: EditText) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val OTHER_MARK_ID = 5
    }
}
