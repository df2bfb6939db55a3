/*
 * Binds a list of T to a RecyclerView and treats null entries as progress rows. Subclasses supply
 * createView and onBindView. With a LinearLayoutManager, a scroll listener asks for more data near
 * the end of the list. After that it stays blocked until the caller calls setLoaded(). Clicks and
 * long presses are reported by adapter position to the registered listeners.
 */
package com.rentenia.zhshwallet.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public abstract class BaseRecyAdapter<T, VH> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 0;
    private static final int VIEW_PROG = 1;
    private int totalItemCount;
    private int lastVisibleItemPosition;
    private boolean isLoading;
    /**
     * Load-more fires when the last visible position is within this many rows of the end. With 20
     * items, scrolling so position 15 is visible gives 20 <= 15 + 5, so it fires.
     */
    private int visibleThreshold = 5;
    private boolean isEdit = false;//是否是编辑状态
    private int layoutRes;
    private Context context;
    public List<T> data;
    public OnClickItemListener itemListener;
    private OnLongClickItemListener itemlongListener;
    private LoadMoreDataListener loadMoreData;

    /**
     * The scroll listener is attached only for a LinearLayoutManager; any other manager gets no
     * load-more.
     */
    protected BaseRecyAdapter(Context context, RecyclerView recyclerView, List<T> data, int layoutRes) {
        this.context = context;
        this.data = data;
        this.layoutRes = layoutRes;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItemPosition + visibleThreshold)) {
                        // End has been reached
                        //加载更多
                        if (loadMoreData != null) loadMoreData.loadMoreData();
                        // isLoading becomes true even when no listener is set, so later scrolls
                        // trigger nothing until setLoaded() resets it.
                        isLoading = true;
                    }
                }
            });
        }
    }

    /**
     * Without a RecyclerView, no scroll listener exists and load-more never triggers.
     */
    protected BaseRecyAdapter(Context context, List<T> data, int layoutRes) {
        this.context = context;
        this.data = data;
        this.layoutRes = layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        // Every view type inflates the same layoutRes; a progress row gets a MyProgressViewHolder.
        // createView must return a MyViewHolder or this cast throws.
        return viewType == VIEW_PROG ? new MyProgressViewHolder(view) : (MyViewHolder) createView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, final int position) {
        // New listeners are made on every bind and capture the position at bind time, so clicks
        // report that position.
        holderView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (itemListener != null) itemListener.onClick(position);
            }
        });
        holderView.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemlongListener != null) itemlongListener.onLongClick(position);
                // A handled long press is consumed, so the click does not also fire on release.
                return itemlongListener != null;
            }
        });
        if (getItemViewType(position) == VIEW_ITEM) {
            // Only non-null entries reach onBindView, so bean is never null there.
            onBindView((VH) holderView, data.get(position), position);
        } else {
            // The progress layout may lack R.id.pb, in which case pb is null and nothing is set.
            if (((MyProgressViewHolder) holderView).pb != null) {
                ((MyProgressViewHolder) holderView).pb.setIndeterminate(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return data != null && data.size() >= 1 ? data.size() : 0;
    }

    /**
     * @param holder   view holder
     * @param bean     item bean
     * @param position item position
     */
    public abstract void onBindView(VH holder, T bean, int position);


    public abstract VH createView(View itemView);

    @Override
    public int getItemViewType(int position) {
        // Callers show a loading row by adding a null entry to the list.
        return data.get(position) == null ? VIEW_PROG : VIEW_ITEM;
    }

    /**
     * Must be called once each load-more request completes, or no further request is made.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnClickItemListener(OnClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setOnLongClickItemListener(OnLongClickItemListener itemlongListener) {
        this.itemlongListener = itemlongListener;
    }

    public interface OnClickItemListener {
        void onClick(int position);

        void controlOnClick(int position);
    }

    public interface OnLongClickItemListener {
        void onLongClick(int position);
    }

    /**
     * Replaces the list reference, so later changes to the old list no longer reach the adapter.
     */
    public void setNotifyData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setNotifyLoadData(List<T> data) {
        // Null or empty pages are ignored. Others are appended to the current list in place, so
        // the caller's list object grows too.
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public interface LoadMoreDataListener {
        void loadMoreData();
    }


    public void setOnMoreDataLoadListener(LoadMoreDataListener onMoreDataLoadListener) {
        this.loadMoreData = onMoreDataLoadListener;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public class MyProgressViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar pb;

        public MyProgressViewHolder(View v) {
            super(v);
            // findViewById returns null when the layout has no R.id.pb.
            pb = (ProgressBar) v.findViewById(R.id.pb);
        }
    }
}
