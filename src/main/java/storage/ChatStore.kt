/*
 * Deletes the user's chat records in two separate calls. clearLocal removes each conversation the
 * Hyphenate chat manager holds on the device, and clearServer asks the server to clear every
 * record.
 */
package storage

import com.hyphenate.chat.EMClient
import com.qianfanyun.base.entity.BaseEntity
import net.ellazo.ChatApi
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's chat records: the conversations kept on the device, and their copy on the server.
 */
object ChatStore {

    fun clearLocal() {
        val chatManager = EMClient.getInstance().chatManager()
        // The keys are copied first so that deleting conversations does not change the set being
        // looped over. The true argument also deletes their messages.
        for (id in ArrayList(chatManager.allConversations.keys)) {
            chatManager.deleteConversation(id, true)
        }
    }

    fun clearServer() {
        ApiClient.getInstance().create(ChatApi::class.java).clearAllRecords()
            .enqueue(object : Callback<BaseEntity<Void>> {
                override fun onResponse(call: Call<BaseEntity<Void>>, response: Response<BaseEntity<Void>>) {
                }

                override fun onFailure(call: Call<BaseEntity<Void>>, t: Throwable) {
                }
            })
    }
}
