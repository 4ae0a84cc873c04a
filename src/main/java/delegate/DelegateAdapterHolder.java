package delegate;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A delegate adapter together with the list of its child adapters.
 */
public class DelegateAdapterHolder {

    private final RecyclerView.Adapter<?> adapter;
    private final List<?> adapters;

    public DelegateAdapterHolder(RecyclerView.Adapter<?> adapter, List<?> adapters) {
        this.adapter = adapter;
        this.adapters = adapters;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public List<?> getAdapters() {
        return adapters;
    }
}
