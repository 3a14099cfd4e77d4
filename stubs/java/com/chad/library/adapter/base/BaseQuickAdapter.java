// Stand-in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.BaseQuickAdapter: a
// RecyclerView.Adapter over a list, one item layout inflated per row and filled by convert, with an
// item click listener and load more (the listener is called when the list shows its last item).
package com.chad.library.adapter.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreEnd;

    /** As the library does, the adapter keeps the given list itself (no copy); null is a new empty list. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Takes the given list itself as the items (null is a new empty list) and starts load more over. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Asks the listener for more once the list shows its last item, until loadMoreComplete, loadMoreFail or loadMoreEnd. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (!loading && !loadMoreEnd && loadMoreListener != null && getItemCount() > 0
                        && manager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    /** The requested page arrived; the next time the last item shows, more is asked for. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The requested page failed; the next time the last item shows, more is asked for again. */
    public void loadMoreFail() {
        loading = false;
    }

    /** There is nothing more to load. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }
}
