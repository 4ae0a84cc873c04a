/*
 * Confirmation page that closes itself after a countdown. The back button, the confirm button and
 * the timer finishing all send message 1 to the handler. That single path cancels the timer, posts
 * CloseEvent(0) on the application bus and finishes the activity. Each tick updates the
 * remaining-seconds label.
 */
package com.pelmevex.app135356.activity.My.identification

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.databinding.ActivityIdentificationFinishBinding
import com.pelmevex.app135356.wedgit.AdCountDownTimer
import com.qianfanyun.base.base.BaseActivity

import event.CloseEvent

class IdentificationFinishActivity : BaseActivity() {
    /**
     * On first access this inflates the layout and sets it as the content view. Touching it in
     * init therefore installs the UI.
     */
    val binding by lazy {
        ActivityIdentificationFinishBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }
    /**
     * Total countdown in milliseconds. With the 1000 ms interval used in init, that gives about
     * six ticks.
     */
    var show_time = 6000L

    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Stop the countdown, notify listeners and close the page
                1 -> {
                    myCountDownTimer?.cancel()
                    // Nulling the field makes the later cancel in onDestroy a no-op.
                    myCountDownTimer = null
                    MyApplication.getBus().post(CloseEvent(0))
                    finish()
                }
            }
        }
    }
    var myCountDownTimer: MyCountDownTimer? = null
    /**
     * Goes through the handler, so the back button uses the same close path as confirm and the
     * timer.
     */
    fun onBackClick(view: View?) {
        handler.sendEmptyMessage(1)
    }

    fun onConfirmClick(view: View?) {
        handler.sendEmptyMessage(1)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        // Starts the countdown as soon as the page initialises.
        myCountDownTimer = MyCountDownTimer(show_time, 1000).apply { start() }
    }


    override fun setAppTheme() {

    }

    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        AdCountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Reuses the handler's close path instead of finishing the activity directly.
         */
        override fun onFinish() {
            handler.sendEmptyMessage(1)
        }

        override fun onTick(time: Long) {
            try {
                // Integer division truncates, so a tick value of 5400 shows as 5.
                binding.tvCountDown.text = "${time / 1000}s后自动返回"
            } catch (e: Exception) {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels here so that onFinish cannot post a close after the activity is destroyed.
        myCountDownTimer?.cancel()
        myCountDownTimer = null
    }


}
