/*
 * Fetches the CollectFolderEntity list: requestData launches a coroutine in viewModelScope that
 * calls favoriteIndex through req on FavoriteService and posts a Success result's data to the
 * private MutableLiveData, which observers read through the read-only folders.
 */
package com.pelmevex.app135356.activity.My.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.qianfanyun.base.apiservice.FavoriteService
import com.qianfanyun.base.base.kt.BaseViewModel
import com.qianfanyun.base.base.kt.RequestResult
import com.qianfanyun.base.entity.my.CollectFolderEntity
import kotlinx.coroutines.launch

class MyCollectFolderViewModel : BaseViewModel() {
    private val mutableFolders = MutableLiveData<List<CollectFolderEntity>>()
    val folders: LiveData<List<CollectFolderEntity>> = mutableFolders

    fun requestData() {
        viewModelScope.launch {
            // Only a Success result is handled; any other result is dropped, and folders keeps its
            // previous value.
            when (val result = req(FavoriteService::class.java){
                favoriteIndex()
            }) {
                is RequestResult.Success -> {
                    mutableFolders.postValue(result.data)
                }
            }
        }
    }

}
