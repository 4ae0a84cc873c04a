/*
 * Holds the state of a third-party authorization screen as LiveData: platform name, icon, scope,
 * description and a one-time code. The screen must call setCode before allowAuth, since allowAuth
 * does nothing while the code is null. allowAuth sends the code to thirdPlatformQuickLogin in a
 * coroutine. On success it saves the user session, then posts the user and true to
 * authSuccessLive. rejectAuth sets false, and a failed request posts nothing.
 */
package com.pelmevex.app135356.activity.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelmevex.app135356.activity.LoginActivity
import com.pelmevex.app135356.util.UserSessionHelper
import com.qianfanyun.base.apiservice.KtInitService
import com.qianfanyun.base.base.kt.BaseViewModel
import com.qianfanyun.base.base.kt.RequestResult
import com.wangjing.dbhelper.model.UserDataEntity
import kotlinx.coroutines.launch

class ThirdPartyAuthViewModel : BaseViewModel() {

    private val platformName = MutableLiveData<String>()
    val platformNameLive: LiveData<String> = platformName

    private val platformIcon = MutableLiveData<Bitmap>()
    val platformIconLive: LiveData<Bitmap> = platformIcon

    private val scope = MutableLiveData<String>()
    val scopeLive: LiveData<String> = scope

    private val desc = MutableLiveData<String>()
    val descLive: LiveData<String> = desc

    private val tip = MutableLiveData<String>()
    val tipLive: LiveData<String> = tip

    private val code = MutableLiveData<String>()
    val codeLive: LiveData<String> = code

    private val authSuccess = MutableLiveData<Boolean>()
    val authSuccessLive: LiveData<Boolean> = authSuccess

    private val user = MutableLiveData<UserDataEntity>()
    val userLive: LiveData<UserDataEntity> = user

    /**
     * A null icon leaves any earlier icon in place rather than clearing it.
     */
    fun setPlatformNameAndIcon(name: String, icon: Bitmap?) {
        platformName.value = name
        if (null != icon) {
            platformIcon.value = icon
        }
    }

    fun setScopeAndDesc(scopeStr: String, descStr: String) {
        scope.value = scopeStr
        desc.value = descStr
    }

    /**
     * Passing null clears the code, which turns allowAuth into a no-op.
     */
    fun setCode(str: String?) {
        code.value = str
    }

    /**
     * The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    fun allowAuth() {
        code.value?.apply {
            viewModelScope.launch {
                val result = ktService(KtInitService::class.java) {
                    // Inside apply, this@apply is the non-null code string, which is sent with the
                    // constant 1.
                    it.thirdPlatformQuickLogin(1, this@apply)
                }
                // only a successful login updates the session
                if (result is RequestResult.Success) {
                    val userData = result.data
                    UserSessionHelper.saveUser(userData)
                    UserSessionHelper.updateLoginState(null, userData.user_id)
                    UserSessionHelper.syncUserInfo(userData)
                    LoginActivity.getImAccount(false, userData.user_id)
                    // postValue is used because this runs inside the coroutine, and the user is
                    // posted before the success flag.
                    user.postValue(userData)
                    authSuccess.postValue(true)
                }
            }
        }
    }

    /**
     * Unlike allowAuth, this sets the value synchronously, so it must be called on the main
     * thread.
     */
    fun rejectAuth() {
        authSuccess.value = false
    }

}
