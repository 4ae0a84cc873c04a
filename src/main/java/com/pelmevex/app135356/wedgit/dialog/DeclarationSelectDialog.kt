/*
 * Bottom-sheet dialog for choosing declaration items. setItems splits the incoming list into
 * required items (type 1) and optional items, and each group gets its own adapter. Required taps
 * go through selectItem and optional taps through toggleSelectItem. On confirm, isValid runs
 * first, then the matching required item, the selected optional items and the repost source are
 * passed to confirmListener, and the dialog closes. updateViews pushes both lists into their
 * adapters and shows or hides each section by whether its list is empty.
 */
package com.pelmevex.app135356.wedgit.dialog

import android.app.Dialog
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app135356.R
import com.qianfanyun.base.entity.AiDeclarationItem
import com.qianfanyun.base.wedgit.dialog.BaseBottomDialogFragment
import kotlin.jvm.JvmField
import ktx.onItemClick

class DeclarationSelectDialog : BaseBottomDialogFragment() {
    /**
     * Filled only by setItems, which clears both lists before refilling them, so each call
     * replaces the earlier data.
     */
    private val requiredItems = mutableListOf<AiDeclarationItem>()
    private val optionalItems = mutableListOf<AiDeclarationItem>()

    private val requiredAdapter = DeclarationItemAdapter()
    private val optionalAdapter = DeclarationItemAdapter()
    /**
     * Kept as a field because both the confirm handler and isValid read the repost source from
     * this view. It is lateinit, so those paths need initView to have run first.
     */
    private lateinit var rvRequired: RecyclerView

    interface ConfirmListener {
        fun onConfirm(
            requiredItem: AiDeclarationItem?,
            optionalItems: List<AiDeclarationItem>,
            repostSource: String
        )
    }
    /**
     * Exposed as a plain Java field. If it is null, confirm still validates and dismisses, but no
     * result is delivered.
     */
    @JvmField
    var confirmListener: ConfirmListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_declaration_select
    }

    override fun updateViews() {
        requiredAdapter.submitList(requiredItems)
        optionalAdapter.submitList(optionalItems)
        // If viewRoot is null, the lists are still submitted, but no section visibility changes.
        viewRoot?.let { root ->
            root.findViewById<View>(R.id.ll_required)
                .setVisibility(if (requiredItems.isNotEmpty()) View.VISIBLE else View.GONE)
            // The required-section title shows only when both groups have items. For example, 2
            // required and 0 optional leaves it hidden while the required list itself stays
            // visible.
            root.findViewById<View>(R.id.ll_required_title)
                .setVisibility(if (requiredItems.isNotEmpty() && optionalItems.isNotEmpty()) View.VISIBLE else View.GONE)
            root.findViewById<View>(R.id.ll_optional)
                .setVisibility(if (optionalItems.isNotEmpty()) View.VISIBLE else View.GONE)
        }
    }

    override fun onPrepare() {
    }

    override fun initView() {
        rvRequired = viewRoot.findViewById(R.id.rv_required)
        val optionalRecyclerView = viewRoot.findViewById<RecyclerView>(R.id.rv_optional)
        rvRequired.layoutManager = LinearLayoutManager(context)
        rvRequired.adapter = requiredAdapter
        optionalRecyclerView.layoutManager = LinearLayoutManager(context)
        optionalRecyclerView.adapter = optionalAdapter
        requiredAdapter.onItemClick { item, _, _ ->
            requiredAdapter.selectItem(item.mark_id)
        }
        optionalAdapter.onItemClick { item, _, _ ->
            optionalAdapter.toggleSelectItem(item.mark_id)
        }
        viewRoot.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        viewRoot.findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener {
                if (!isValid()) return@setOnClickListener
                // This is null when no required item's mark_id equals the adapter's selectId, for
                // example when nothing was preselected and no item was tapped.
                val requiredItem = requiredItems.firstOrNull { item ->
                    requiredAdapter.selectId == item.mark_id
                }
                val selectedOptionalItems = optionalAdapter.getSelectItems(optionalItems)
                confirmListener?.onConfirm(
                    requiredItem,
                    selectedOptionalItems,
                    requiredAdapter.getRepostSource(rvRequired)
                )
                dismiss()
            }
    }

    /**
     * The height is 375dp converted with the system display metrics. At density 2.0 that is 750
     * px, while the width fills the screen.
     */
    override fun setupDialog(dialog: Dialog?) {
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375f, Resources.getSystem().displayMetrics).toInt()
            )
            it.setGravity(Gravity.BOTTOM)
        }
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Call this before the dialog is shown so updateViews submits the filled lists. The repost
     * source is handed to the required adapter as its starting value. A null selectItem passes 0
     * to selectItem.
     */
    fun setItems(
        list: List<AiDeclarationItem>,
        selectItem: AiDeclarationItem?,
        repostSource: String = ""
    ) {
        requiredAdapter.repostSource = repostSource
        requiredItems.clear()
        optionalItems.clear()
        for (item in list) {
            // Only type 1 counts as required; every other type, including 0 and unknown values,
            // goes to the optional list. For types [1, 2, 1], the result is two required items and
            // one optional item.
            if (item.type == 1) {
                requiredItems.add(item)
            } else {
                optionalItems.add(item)
            }
        }
        requiredAdapter.selectItem(selectItem?.mark_id ?: 0)
        optionalAdapter.selectItem(0)
    }

    /**
     * Each id goes through toggleSelectItem, the same call an optional-item tap makes. Passing an
     * id the adapter already treats as selected therefore toggles it rather than forcing it on.
     */
    fun selectOptionalIds(ids: Set<Int>) {
        for (id in ids) {
            optionalAdapter.toggleSelectItem(id)
        }
    }

    /**
     * Only the required selection equal to OTHER_MARK_ID needs a repost source. An empty or null
     * source shows a toast and blocks confirm; any other selection passes without checks.
     */
    private fun isValid(): Boolean {
        if (requiredAdapter.selectId == OTHER_MARK_ID) {
            val repostSource = requiredAdapter.getRepostSource(rvRequired)
            if (TextUtils.isEmpty(repostSource)) {
                Toast.makeText(context, "请输入转载来源的媒体名称", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    companion object {
        // 需要填写转载来源的声明类型
        private const val OTHER_MARK_ID = 5
    }
}
