/*
 * Bottom-sheet confirmation dialog that shows the logged-in user's avatar, name and masked phone
 * from UserSession, with a caller-supplied title and description. All of these views live in a
 * view-binding layout. Setting that layout as content happens the first time binding is read,
 * which is during construction inside initView. setData only stores the two strings; onStart
 * copies them into the views and sets the sheet's peek height.
 */
package com.pelmevex.app135356.wedgit.dialog

import session.UserSession
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.pelmevex.app135356.R
import com.pelmevex.app135356.databinding.DialogWhiteConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qianfanyun.base.util.ImageLoadUtils
import com.qianfanyun.base.wedgit.button.VariableStateButton
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ResourceUtils
import com.wangjing.utilslibrary.StringUtils

class WhiteConfirmDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * The cast throws ClassCastException unless the dialog is built with an Activity context.
     */
    val activity = context as Activity
    @get:JvmName("getConfirmBehavior")
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * The first read inflates the layout and calls setContentView. initView reads binding before
     * looking up design_bottom_sheet, which BottomSheetDialog creates around its content view.
     */
    private val binding by lazy {
        DialogWhiteConfirmBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    val cancelButton: VariableStateButton
        get() = binding.btnCancel
    val okButton: VariableStateButton
        get() = binding.btnOk

    var h5Name: String = ""
    var description: String = ""

    /**
     * Declared before init so it is already computed when the constructor runs. For example, 375dp
     * at density 3.0 gives 1125 px.
     */
    private val peekHeight = DensityUtils.dp2px(context, 375F)

    init {
        initView()
    }

    /**
     *
     * @param h5Name h5名称
     * @param des 解释
     */
    fun setData(h5Name: String, des: String) {
        // Takes effect the next time onStart runs, so call it before show.
        this.h5Name = h5Name
        this.description = des
    }


    private fun initView() {
        ImageLoadUtils.loadImage(binding.imvAvatar,UserSession.getInstance().faceurl)
        binding.tvUserName.text= UserSession.getInstance().username
        binding.tvUserPhone.text= UserSession.getInstance().phone.let(StringUtils::maskPhone)
        binding.tvUserTitle.text= ResourceUtils.getString(R.string.app_name) + "用户信息"
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(context.resources.getColor(R.color.transparent))
        // The !! throws if the sheet container was not found. That cannot happen as long as
        // binding was read first, as in the line above.
        behavior = BottomSheetBehavior.from(bottomSheet!!)
        this.setCanceledOnTouchOutside(false)
    }


    override fun onContentChanged() {
        super.onContentChanged()
        // Copies the display width into the window attributes and assigns them back so the window
        // picks up the change. This runs whenever the content view is set, including during
        // construction.
        val d = activity.windowManager.defaultDisplay
        window?.attributes?.apply {
            width = d.width//设置当前窗体的宽为屏幕的宽
        }?.let {
            window?.attributes = it
        }
    }


    override fun onStart() {
        super.onStart()
        behavior?.setPeekHeight(peekHeight)
        binding.tvTitle.text = h5Name
        binding.tvContent.text = description
    }

}
