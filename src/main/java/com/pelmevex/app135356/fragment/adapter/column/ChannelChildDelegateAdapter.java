/*
 * Delegate adapter for a channel page that builds module adapters for two extra module types and
 * serves as the proxy delegate for them. addExtraSingleData turns one module item into at most one
 * QfModuleAdapter appended to the caller's list. deletePai and deleteUserWithId remove entries
 * from the adapter list held by the base class, then refresh what is shown.
 * delegateNotifyDataSetChanged lets delegates ask for a full refresh.
 */
package com.pelmevex.app135356.fragment.adapter.column;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module.adapter.pai.InfoFlowPaiAdapter;
import com.qianfan.module.adapter.search.InfoFlowSearchAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowSearchEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.ProxyAdapterDelegate;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

public class ChannelChildDelegateAdapter extends BaseQfDelegateAdapter implements ProxyAdapterDelegate {

    /**
     * This is passed to each InfoFlowPaiAdapter built here. It stays null when the three-argument
     * constructor is used.
     */
    public FragmentManager fragmentManager;

    public ChannelChildDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledPool, VirtualLayoutManager layoutManager) {
        super(context, recycledPool, layoutManager);
    }

    public ChannelChildDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledPool, VirtualLayoutManager layoutManager, FragmentManager fragmentManager) {
        super(context, recycledPool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity item) {
        int type = item.getType();
        // Only types 121 and 131 produce an adapter; any other type leaves the list unchanged.
        switch (type) {
            case 121: {
                // If parsing the item data returns null, the module is skipped rather than added
                // empty.
                InfoFlowPaiEntity entity = (InfoFlowPaiEntity) getInfoFlowEntity(item.getData(), InfoFlowPaiEntity.class);
                if (null != entity) {
                    // This adapter passes itself in as the proxy delegate, giving the pai module a
                    // way to call back here.
                    InfoFlowPaiAdapter adapter = new InfoFlowPaiAdapter(getContext(), entity, fragmentManager, this);
                    adapter.line = item.getLine();
                    qfModuleAdapters.add(adapter);
                }
                break;
            }
            case 131: {
                InfoFlowSearchEntity entity = (InfoFlowSearchEntity) getInfoFlowEntity(item.getData(), InfoFlowSearchEntity.class);
                if (null != entity) {
                    InfoFlowSearchAdapter adapter = new InfoFlowSearchAdapter(mContext, entity);
                    adapter.line = item.getLine();
                    qfModuleAdapters.add(adapter);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void delegateNotifyDataSetChanged() {
        // A delegate's refresh request becomes a full notifyDataSetChanged on the whole combined
        // list.
        notifyDataSetChanged();
    }

    /**
     * 删除对应帖子
     */
    @Override
    public void deletePai(int sideId) {
        InfoFlowPaiAdapter paiAdapter = findPaiAdapterBySideId(this, sideId);
        // The adapter list from getAdapters is edited in place, handed back through setQfAdapters,
        // and only then fully refreshed. That order makes the shortened list the one that is
        // displayed.
        getAdapters().remove(paiAdapter);
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    /**
     * 删除该用户的内容并刷新adapter
     */
    @Override
    public void deleteUserWithId(int userId) {
        // This removes the user's content from the current adapter list first, then calls update()
        // so the display catches up, the same remove-then-refresh order as deletePai.
        deleteWithUserId(getAdapters(), userId);
        update();
    }
}
