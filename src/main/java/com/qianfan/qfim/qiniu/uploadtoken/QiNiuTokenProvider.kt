/*
 * Fetches an upload token asynchronously: it creates QiNiuTokenService from the shared ApiClient
 * and sends the enum names lowercased, so PUBLIC, FORUM and [IMG, IMG] go out as public, forum and
 * img,img. The response's data reaches onToken on success.
 */
package com.qianfan.qfim.qiniu.uploadtoken

import callback.ApiCallback
import com.qianfanyun.base.entity.BaseEntity
import network.ApiClient
import retrofit2.Call

/** Asks the site for a token to upload files of the given kinds to the given space. */
class QiNiuTokenProvider {
    companion object {
        fun requestUploadToken(
            spaceType: SpaceType,
            position: Position,
            mimeTypes: Array<TokenMineType>,
            onToken: (TokenBean) -> Unit,
            onFail: () -> Unit
        ) {
            ApiClient.getInstance().create(QiNiuTokenService::class.java)
                .getUploadToken(
                    spaceType.name.lowercase(), position.name.lowercase(),
                    mimeTypes.joinToString(",") { it.name.lowercase() })
                .enqueue(object : ApiCallback<BaseEntity<TokenBean>>() {
                    override fun onSuc(response: BaseEntity<TokenBean>) {
                        onToken(response.data)
                    }

                    // Both a non-success ret and a transport failure call onFail with no code or
                    // error, so callers cannot tell them apart.
                    override fun onOtherRet(response: BaseEntity<TokenBean>, ret: Int) {
                        onFail()
                    }

                    override fun onFail(call: Call<BaseEntity<TokenBean>>, t: Throwable, httpCode: Int) {
                        onFail()
                    }
                })
        }
    }
}
