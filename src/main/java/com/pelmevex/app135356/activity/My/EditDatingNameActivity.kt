/*
 * Lets the user edit a dating nickname, prefilled from the "name" intent extra, with tappable
 * suggestions from the "list" extra shown in a wrapping RecyclerView. A TextWatcher checks the
 * length on each edit, toggles the save button and keeps the nameValid flag. That flag decides
 * whether leaving shows a save prompt. Saving sends the text through UserService.updateNickname.
 * On success UpdateNameCallback posts an OptionSelectedEvent carrying the new name on the app bus
 * and closes the activity.
 */
package com.pelmevex.app135356.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.adapter.EditDatingNameAdapter
import com.pelmevex.app135356.databinding.ActivityEditDatingnameBinding
import com.pelmevex.app135356.entity.my.BasicInfoEntity
import com.pelmevex.app135356.wedgit.AutoLineFeedLayoutManager
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.ClickUtils
import network.ApiClient
import callback.ApiCallback
import api.UserService
import retrofit2.Call
import event.OptionSelectedEvent
import dialog.ConfirmDialog

class EditDatingNameActivity : BaseActivity() {

    // Inflates the layout reflectively and installs it as the content view on first access
    private val binding: ActivityEditDatingnameBinding by lazy {
        val inflated = ActivityEditDatingnameBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityEditDatingnameBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    private lateinit var adapter: EditDatingNameAdapter
    /**
     * Recomputed by the text watcher after every edit. It is true only for text of 2 to 12
     * characters, and onBackPressed reads it to choose between a save prompt and an immediate
     * finish.
     */
    private var nameValid = false

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onSaveClick(view: View?) {
        updateName()
    }

    private fun onCopyClick(view: View?) {
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText("username", binding.etNickname.text.toString())
        cm.setPrimaryClip(data)
        Toast.makeText(
            mContext,
            resources.getString(R.string.dating_nickname_copy),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun onSaveDialogConfirm(dialog: ConfirmDialog, view: View) {
        dialog.dismiss()
        updateName()
    }

    private fun onSaveDialogDiscard(dialog: ConfirmDialog, view: View) {
        dialog.dismiss()
        finish()
    }

    /**
     * Within this class it is called only from the text watcher, so the save button keeps its
     * layout-defined state until the first edit.
     */
    fun canEnabled(canClick: Boolean) {
        if (canClick) {
            binding.tvSave.isEnabled = true
            binding.tvSave.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.tvSave.isEnabled = false
            binding.tvSave.setTextColor(Color.parseColor("#80666666"))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        val initName: String

        // A missing extra or a null intent gives an empty starting name.
        initName = intent?.getStringExtra("name") ?: ""

        // This runs before the watcher is attached below, so the initial name is not validated and
        // leaves nameValid false.
        binding.etNickname.setText(initName)

        binding.recyclerView.layoutManager = AutoLineFeedLayoutManager()
        // Picking a suggestion sets nameValid, but the following setText runs the watcher, which
        // recomputes nameValid from the length; a one-character suggestion ends up false.
        adapter = EditDatingNameAdapter(this) {
            nameValid = true
            binding.etNickname.setText(it)
        }
        binding.recyclerView.adapter = adapter

        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field restores the hint and disables save without showing a toast.
                if (s.isNullOrEmpty()) {
                    nameValid = false
                    binding.etNickname.hint =
                        resources.getString(R.string.set_dating_nickname)
                    canEnabled(false)
                    return
                }
                // For example, "a" (length 1) shows low_limit and a 13-character name shows
                // most_limit. Only lengths 2 through 12 enable save, and a toast appears on every
                // keystroke outside that range.
                if (s.length < 2) {
                    nameValid = false
                    Toast.makeText(
                        mContext,
                        resources.getString(R.string.low_limit),
                        Toast.LENGTH_SHORT
                    ).show()
                    canEnabled(false)
                } else {
                    if (s.length > 12) {
                        nameValid = false
                        Toast.makeText(
                            mContext,
                            resources.getString(R.string.most_limit),
                            Toast.LENGTH_SHORT
                        ).show()
                        canEnabled(false)
                    } else {
                        nameValid = true
                        canEnabled(true)
                    }
                }
            }
        })

        binding.btnBack.setOnClickListener { view ->
            onBackClick(view)
        }
        binding.tvSave.setOnClickListener { view ->
            onSaveClick(view)
        }
        binding.tvCopy.setOnClickListener { view ->
            onCopyClick(view)
        }

        // Without a "list" extra the adapter gets no data.
        intent?.getStringArrayListExtra("list")?.let {
            adapter.setData(it)
        }

    }

    override fun onBackPressed() {
        // Confirm calls updateName, and the activity closes only when that request succeeds.
        // Discard finishes without saving.
        if (nameValid) {
            val dialog = ConfirmDialog(this)
            dialog.showInfo(
                resources.getString(R.string.dialog_nearby_hint_hint),
                resources.getString(R.string.dating_nickname_save),
                resources.getString(R.string.save),
                resources.getString(R.string.cancel)
            )
            dialog.confirmButton.setOnClickListener {
                onSaveDialogConfirm(dialog, it)
            }
            dialog.cancelButton.setOnClickListener {
                onSaveDialogDiscard(dialog, it)
            }
        } else {
            finish()
        }
    }

    override fun setAppTheme() {

    }

    fun updateName() {
        // When ClickUtils.isFastClick reports true, no request is sent.
        if (ClickUtils.isFastClick()) return
        val name = binding.etNickname.text.toString()
        ApiClient.getInstance()
            .create(UserService::class.java)
            .updateNickname(name)
            ?.enqueue(UpdateNameCallback(name, this))
    }

    /**
     * Holds the name as it was submitted rather than rereading the field, and posts that value on
     * success.
     */
    private class UpdateNameCallback(
        private val name: String,
        private val activity: EditDatingNameActivity
    ) :
        ApiCallback<BaseEntity<Any>>() {
        override fun onAfter() {
            activity.mLoadingView.dismissLoadingView()
        }

        override fun onSuc(response: BaseEntity<Any>?) {
            val event = OptionSelectedEvent(0)
            event.type = 23
            // The event's basicInfo can be null here, so one is created before the nickname is
            // written into it.
            if (event.basicInfo == null)
                event.basicInfo = BasicInfoEntity()
            event.basicInfo.nickname = name
            // The event carries type 23 with the new nickname; the activity closes only after
            // posting it.
            MyApplication.getBus().post(event)
            activity.finish()
        }

        override fun onFail(call: Call<BaseEntity<Any>>?, t: Throwable?, httpCode: Int) {
        }

        override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {
        }
    }
}
