/*
 * Shows the user's collect folders in a pull-to-refresh list backed by MyCollectFolderViewModel.
 * init maps the view model's load state onto the loading view, builds the adapter, observes the
 * folder list and makes the first request. Tapping a row opens that folder's items. Tapping its
 * menu area opens a dialog whose delete action removes the row locally. Edit, remove and move
 * events from DefaultBus each trigger a refetch, which replaces the whole list.
 */
package com.pelmevex.app135356.activity.My.fragment

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.My.CollectFolderItemsActivity
import com.pelmevex.app135356.activity.My.adapter.MyCollectFolderAdapter
import com.pelmevex.app135356.activity.My.viewmodel.MyCollectFolderViewModel
import com.pelmevex.app135356.databinding.FragmentCollectFolderBinding
import com.qianfanyun.base.base.BaseBindingFragment
import com.qianfanyun.base.base.kt.LoadState
import com.qianfanyun.base.entity.event.my.EditCollectFolderEvent
import com.qianfanyun.base.entity.event.my.MoveCollectFolderEvent
import com.qianfanyun.base.entity.event.my.RemoveCollectEvent
import com.qianfanyun.base.util.DefaultBus
import com.qianfanyun.base.wedgit.dialog.collect.CollectFolderMenuDialog

class CollectFolderFragment : BaseBindingFragment<FragmentCollectFolderBinding, MyCollectFolderViewModel>() {

    /**
     * Created in init. onFolderItemClick dereferences it with !!, so a click must not arrive
     * before init has run.
     */
    var adapter: MyCollectFolderAdapter? = null

    /**
     * The pull-to-refresh listener calls this. The spinner is stopped later by the folders
     * observer, not here.
     */
    fun refreshFolders() {
        getViewModel().requestData()
    }

    fun onFolderItemClick(view: View?, position: Int) {
        // The position comes from the adapter's row-click listener and indexes straight into the
        // adapter's current data.
        val item = adapter!!.data[position]
        val intent = Intent(mContext, CollectFolderItemsActivity::class.java)
        // Passes the folder's id and name to the items screen under these two keys.
        intent.putExtra("favorite_id", item.id)
        intent.putExtra("favorite_name", item.name)
        startActivity(intent)
    }

    override fun init() {
        // Registered on every init and unregistered in onDestroy; the onEvent overloads below
        // handle the three folder event types.
        DefaultBus.INSTANCE.register(this);
        getBinding().let {
            it.swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light)
            it.swipeRefreshLayout.setOnRefreshListener {
                refreshFolders()
            }
            // Loading shows the spinner, Success shows the content, Empty shows the empty view,
            // and Error shows the failure view with the error code. Any other state changes
            // nothing.
            getViewModel().loadState.observe(this) { state ->
                when (state) {
                    is LoadState.Loading-> {
                        mLoadingView.showLoading()
                    }
                    is LoadState.Success -> {
                        mLoadingView.showContent(false)
                    }
                    is LoadState.Empty -> {
                        mLoadingView.showEmpty(false)
                    }
                    is LoadState.Error -> {
                        mLoadingView.showFailed(false, state.code)
                    }
                    else -> {}
                }
            }

            adapter = MyCollectFolderAdapter().apply {
                setOnRecyclerViewItemClickListener { view, i -> onFolderItemClick(view, i) }
            }
            // Delete removes the row locally at the item's current position, without refetching.
            adapter?.onItemClick = { item, position ->

                var collectFolderMenuDialog= CollectFolderMenuDialog(item).apply {
                   // The row is looked up again with indexOf when delete fires, rather than using
                   // the position captured when the dialog opened. If a refresh has replaced the
                   // list since then, the index is -1 and nothing is removed, so the wrong row
                   // cannot be deleted.
                   onDelete={
                       val current = adapter?.data?.indexOf(item) ?: -1
                       if (current >= 0) adapter?.remove(current)
                   }
                }
                collectFolderMenuDialog.show(childFragmentManager,"")

            }

            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager = LinearLayoutManager(mContext)

            // Each emission replaces the adapter data wholesale. It also ends any refresh spinner,
            // whether the user pulled to refresh or an event started it.
            getViewModel().folders.observe(this) { list ->
                adapter?.setNewData(list)
                it.swipeRefreshLayout.isRefreshing = false
            }

            // Initial load. The observers above are already attached, so the first result is
            // delivered to them.
            getViewModel().requestData()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultBus.unregister(this)
    }

    fun onEvent(event: EditCollectFolderEvent) {
        // This refresh starts in code rather than from a pull, so the spinner is turned on by
        // hand. The folders observer turns it off.
        getBinding().swipeRefreshLayout.isRefreshing = true
        getViewModel().requestData()
    }

    /**
     * Refetches instead of editing the list locally, so folder counts come from the fresh data.
     */
    fun onEvent(event: RemoveCollectEvent) {
        getViewModel().requestData()
    }

    fun onEvent(event: MoveCollectFolderEvent) {
        getViewModel().requestData()
    }
}
