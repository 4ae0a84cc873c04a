/*
 * Lets the user edit two flags of a ChoosePraiseAndReplyEntity, allow_reply and allow_like, and
 * hands the edited entity back through a static listener. naveToActivity puts the entity in the
 * "data" extra and stores the listener in callBack before starting the screen. init reads the
 * extra, draws both labels, and wires four views: d and e each open a BottomChooseSettingDialog
 * that sets one flag and redraws the labels, c closes the screen and reports, and b only closes
 * it. The edited entity reaches the caller only through callBack.
 */
package com.pelmevex.app135356.activity.Pai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app135356.databinding.ActivityChoosePraiseAndReplySettingBinding
import com.pelmevex.app135356.entity.ChoosePraiseAndReplyEntity
import com.pelmevex.app135356.newforum.widget.BottomChooseSettingDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.business.newforum.GetDataListener
import listener.NoDoubleClickListener

class ChoosePraiseAndReplySettingActivity : BaseActivity() {
    companion object {
        /**
         * Static: naveToActivity assigns it just before startActivity, and the confirm button
         * reads it. A screen that the system recreates after its process died has none.
         */
        var callBack: GetDataListener<ChoosePraiseAndReplyEntity>? = null

        @JvmStatic
        fun naveToActivity(context: Context, data: ChoosePraiseAndReplyEntity?, getDataListener: GetDataListener<ChoosePraiseAndReplyEntity>) {
            val intent = Intent(context, ChoosePraiseAndReplySettingActivity::class.java)
            // init reads this back under the same "data" key.
            intent.putExtra("data", data)
            // Overwrites any listener set by an earlier call, so only the last caller gets the
            // result.
            callBack = getDataListener
            context.startActivity(intent)
        }
    }

    // inflated on first access, which also sets it as the content view
    private val binding by lazy {
        ActivityChoosePraiseAndReplySettingBinding.inflate(layoutInflater).also {
            // initExtraViews runs before setContentView, both on the first access of binding.
            initExtraViews()
            setContentView(it.root)
        }
    }
    lateinit var choosePraiseAndReplyEntity: ChoosePraiseAndReplyEntity
    override fun init(savedInstanceState: Bundle?) {
        // A missing or null "data" extra starts from the entity's defaults.
        val entity = intent.getSerializableExtra("data") as? ChoosePraiseAndReplyEntity ?: ChoosePraiseAndReplyEntity()
        choosePraiseAndReplyEntity = entity
        // This is the first access of binding, so it inflates and sets the layout before the
        // labels are written.
        refreshSettingLabels()
        binding.c.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The screen is closed first, and then the listener receives the entity as edited
                // here.
                onBackPressed()
                callBack?.getData(choosePraiseAndReplyEntity)
            }
        })
        binding.b.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Cancel path: callBack is not invoked.
                onBackPressed()
            }
        })
        binding.d.setOnClickListener {
            val dialog = BottomChooseSettingDialog(mContext)
            // The dialog opens as on only when allow_reply is exactly 1, so a value of 2 shows as
            // off; a choice always writes back 1 or 0.
            dialog.setData(choosePraiseAndReplyEntity.allow_reply == 1) { isOpen ->
                if (isOpen) {
                    choosePraiseAndReplyEntity.allow_reply = 1
                } else {
                    choosePraiseAndReplyEntity.allow_reply = 0
                }
                refreshSettingLabels()
            }
            dialog.show()
        }
        binding.e.setOnClickListener {
            val dialog = BottomChooseSettingDialog(mContext)
            dialog.setData(choosePraiseAndReplyEntity.allow_like == 1) { isOpen ->
                if (isOpen) {
                    choosePraiseAndReplyEntity.allow_like = 1
                } else {
                    choosePraiseAndReplyEntity.allow_like = 0
                }
                refreshSettingLabels()
            }
            dialog.show()
        }
    }

    /**
     * Each label gets the first text for a flag equal to 1 and the second text for any other
     * value, so allow_like 0 or 2 both show the second text.
     */
    private fun refreshSettingLabels() {
        if (choosePraiseAndReplyEntity.allow_reply == 1) {
            binding.f.text = "所有人"
        } else {
            binding.f.text = "禁止任何人"
        }
        if (choosePraiseAndReplyEntity.allow_like == 1) {
            binding.g.text = "所有人"
        } else {
            binding.g.text = "禁止任何人"
        }
    }

    override fun setAppTheme() {

    }
}
