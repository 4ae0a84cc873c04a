/*
 * Shows a picture loaded from the "path" intent extra and lets the user doodle, apply mosaic or
 * blur, clip and rotate it, then save the result. Taps go through onClick to onModeClick, which
 * switches the image view's mode, and updateModeButtons then brings the tool highlights and panels
 * in line with that mode. The image view's listener reports undo availability, and the undo icons
 * are swapped to match. On a successful save the new file path goes to the static
 * EditPicCallback.Holder listener, which onDestroy clears.
 */
package com.pelmevex.app135356.activity.photo.editpic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import callback.EditPicCallback
import codec.Base64Utils
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.photo.editpic.core.DoodleMask
import com.pelmevex.app135356.activity.photo.editpic.core.IMGMode
import com.pelmevex.app135356.activity.photo.editpic.core.MskStyleMode
import com.pelmevex.app135356.databinding.ActivityEditPicBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.SaveImageUtils
import com.wangjing.utilslibrary.LogUtils
import config.AppConfig
import fileutils.BitmapFileUtils
import java.io.File

class EditPicActivity : BaseActivity(), View.OnClickListener {
    // Inflates the layout and attaches it as the content view on first access
    val binding by lazy {
        val viewBinding = ActivityEditPicBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    var originPath: String? = null

    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path")
        binding.tuya.setOnClickListener(this)
        binding.tvClub.setOnClickListener(this)
        binding.tvMask.setOnClickListener(this)
        binding.btnUndo.setOnClickListener(this)
        binding.tvMskStyleOne.isSelected = true
        // Mosaic undo state drives the tv_msk_back icon and doodle undo state drives the btn_undo
        // icon, each switching between a disabled and an enabled image.
        binding.imgView.setDoodleMaskListener(object : DoodleMask.Listener{
            override fun onMosaicUndoStateChanged(canCancel: Boolean) {
                if (!canCancel){
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back)
                }else{
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onUndoStateChanged(canCancel: Boolean) {
                if (!canCancel){
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel)
                }else{
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }
        })
        // Decoding is bounded by the MAX_WIDTH and MAX_HEIGHT constants of 1024 each.
        val bitmap = Base64Utils.decodeBitmap(originPath, MAX_WIDTH, MAX_HEIGHT)
        binding.imgView.setImageBitmap(bitmap)
        // The pen starts white, and each change in colorGroup copies its checkColor into penColor.
        binding.imgView.penColor=Color.WHITE
        binding.colorGroup.setOnCheckedChangeListener { _, _ ->
            binding.imgView.penColor = binding.colorGroup.checkColor
            LogUtils.d(binding.colorGroup.checkColor.toString()+"颜色")
        }
    }

    /**
     * Both highlights and both tool panels are cleared first, then only those matching the current
     * mode are turned back on. In CLIP or NONE mode every one stays off; the clip panel is shown
     * by onModeClick instead.
     */
    fun updateModeButtons() {
        binding.tvMask!!.isSelected = false
        binding.tuya!!.isSelected = false

        binding.doodleLayout!!.visibility = View.GONE
        binding.mosaicLayout!!.visibility = View.GONE

        when (binding.imgView!!.mode) {
            IMGMode.DOODLE -> {
                binding.tuya!!.isSelected = true
                binding.doodleLayout!!.visibility = View.VISIBLE
            }
            IMGMode.MOSAIC -> {
                binding.tvMask!!.isSelected = true
                binding.mosaicLayout!!.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Each id is tested by its own if, but a view has one id, so at most one branch runs per tap.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tuya) {
            onModeClick(IMGMode.DOODLE)
        }
        if (id == R.id.tv_club) {
            // Reset to NONE first so that CLIP is always entered instead of toggled off
            onModeClick(IMGMode.NONE)
            onModeClick(IMGMode.CLIP)
        }
        if (id == R.id.tv_mask) {
            onModeClick(IMGMode.MOSAIC)
        }
        if (id == R.id.btn_undo) {
            // Undo acts on the layer of the current mode, so in NONE or CLIP mode the button does
            // nothing.
            when(binding.imgView!!.mode){
                IMGMode.DOODLE -> {
                    binding.imgView!!.undoDoodle()
                }
                IMGMode.MOSAIC -> {
                    binding.imgView!!.undoMosaic()
                }
                else -> {}
            }

        }
        // Cancel and finish differ only in cancelClip versus doneClip. Both hide the clip bar,
        // restore the bottom bar and leave the view in NONE mode.
        if (id == R.id.iv_club_cancel) {
            binding.imgView!!.cancelClip()
            binding.clipLayout!!.visibility = View.GONE
            binding.bottomLayout!!.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.iv_club_finish) {
            binding.imgView!!.doneClip()
            binding.clipLayout!!.visibility = View.GONE
            binding.bottomLayout!!.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.tv_original) {
            binding.imgView!!.resetToOriginal()
        }
        if (id == R.id.iv_rotate) {
            binding.imgView!!.rotate()
        }
        if (id == R.id.tv_msk_back) {
            binding.imgView!!.undoMosaic()
        }
        if (id == R.id.tv_msk_style_one) {
            binding.tvMskStyleOne.isSelected = true
            binding.tvMskStyleTwo.isSelected = false
            binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)
        }
        if (id == R.id.tv_msk_style_two) {
            binding.tvMskStyleOne.isSelected = false
            binding.tvMskStyleTwo.isSelected = true
            binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.BLUR)
        }
        if (id == R.id.iv_finish_activty) {
            onBackPressed()
        }
        if (id == R.id.tv_last_finish) {
            // The edited bitmap is written as a JPEG at quality 100 to a temp file named with the
            // current time in milliseconds, and that file is passed to saveImage.
            SaveImageUtils.saveImage(BitmapFileUtils.writeToFile(binding.imgView.saveBitmap(),File(AppConfig.TEMP_IMAGE_PATH+System.currentTimeMillis()+".jpg"),100, true),object : SaveImageUtils.SaveImageListenerCallBack{
                override fun onError(errorMessage: String) {
                    Toast.makeText(mContext,"保存编辑图片失败",Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(path: String) {
                    // The screen is closed first, and the saved path is then handed to the
                    // holder's listener.
                    onBackPressed()
                    EditPicCallback.Holder.listener!!.getData(path)
                }

            })
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static listener keeps it from outliving this screen.
        EditPicCallback.Holder.listener = null
    }

    /**
     * Choosing the mode that is already active switches it off. For example, in DOODLE a tap on
     * tuya gives NONE, while a tap on tv_mask gives MOSAIC. Entering CLIP also shows the clip bar
     * in place of the bottom bar.
     */
    fun onModeClick(mode: IMGMode) {
        var modeC = mode
        if (binding.imgView!!.mode == mode) {
            modeC = IMGMode.NONE
        }
        binding.imgView!!.mode = modeC
        updateModeButtons()
        if (modeC == IMGMode.CLIP) {
            binding.clipLayout!!.visibility = View.VISIBLE
            binding.bottomLayout!!.visibility = View.GONE
        }
    }

    companion object {
        const val MAX_WIDTH = 1024
        const val MAX_HEIGHT = 1024
    }
}
