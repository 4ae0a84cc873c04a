package com.qianfanyun.base.base.kt

/**
 * The outcome of one request: the answer's data, or the failure's code and text.
 */
abstract class RequestResult<out T> {
    class Success<T>(val data: T) : RequestResult<T>()
    class Error(val code: Int, val message: String?) : RequestResult<Nothing>()
}
