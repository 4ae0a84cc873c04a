/*
 * Lets a lambda that takes the item, view and position be set as the adapter's itemClickListener.
 */
package ktx

import android.view.View
import com.pelmevex.app135356.wedgit.dialog.DeclarationItemAdapter
import com.qianfanyun.base.entity.AiDeclarationItem

fun DeclarationItemAdapter.onItemClick(listener: (item: AiDeclarationItem, view: View, position: Int) -> Unit) {
    itemClickListener = listener
}
