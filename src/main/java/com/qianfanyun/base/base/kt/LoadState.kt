package com.qianfanyun.base.base.kt

/**
 * Where a view model's load stands, for the page's loading view.
 */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    object Empty : LoadState()
    data class Error(val code: Int) : LoadState()
}
