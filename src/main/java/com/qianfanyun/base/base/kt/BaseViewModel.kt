package com.qianfanyun.base.base.kt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qianfanyun.base.entity.BaseEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * The base of the app's view models.
 */
open class BaseViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()

    /**
     * Calls the service on an IO thread and reports the load: Loading first, then Success, Empty
     * (a null or empty list) or Error with the answer's ret or -1 when no answer came.
     */
    suspend fun <S, T> req(service: Class<S>, call: suspend S.() -> BaseEntity<T>): RequestResult<T> {
        loadState.postValue(LoadState.Loading)
        return try {
            val answer = withContext(Dispatchers.IO) { ApiClient.getInstance().create(service).call() }
            if (answer.ret == 0) {
                val data = answer.data
                loadState.postValue(if (data == null || (data is Collection<*> && data.isEmpty())) LoadState.Empty else LoadState.Success)
                RequestResult.Success(data)
            } else {
                loadState.postValue(LoadState.Error(answer.ret))
                RequestResult.Error(answer.ret, answer.text)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadState.postValue(LoadState.Error(-1))
            RequestResult.Error(-1, e.message)
        }
    }

    suspend fun <S, T> ktService(service: Class<S>, call: suspend (S) -> BaseEntity<T>): RequestResult<T> = req(service) { call(this) }
}
