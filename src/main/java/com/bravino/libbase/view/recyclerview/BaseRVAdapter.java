/*
 * Adapter base that hands RecyclerView's three hooks straight to its abstract onCreateVH, onBindVH
 * and getCount. It keeps the context, a LayoutInflater made once from it, and an optional click
 * listener. The adapter does not call the listener itself; subclasses read it through the getter,
 * e.g. in a view holder's click handler, and pass it the view and position.
 */
package com.bravino.libbase.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter whose subclasses supply onCreateVH, onBindVH and getCount, and report
 * clicks through {@link #getOnRecyclerItemClickListener()}.
 */
public abstract class BaseRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater layoutInflater;

    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public BaseRVAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * 横向的LinearLayoutManager，每次调用新建一个
     */
    public RecyclerView.LayoutManager getLinearLayoutManager() {
        // A new instance each call, since a LayoutManager can be attached to only one
        // RecyclerView; false means items run left to right rather than reversed.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindVH(holder, position);
    }

    @Override
    public int getItemCount() {
        // Just forwards, so getCount decides which positions onBindVH receives: with 4 items,
        // positions 0 to 3.
        return getCount();
    }

    protected abstract RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType);

    protected abstract void onBindVH(RecyclerView.ViewHolder holder, int position);

    public abstract int getCount();

    /**
     * Null until setOnRecyclerItemClickListener is called, so callers must check before using it.
     */
    public OnRecyclerItemClickListener getOnRecyclerItemClickListener() {
        return onRecyclerItemClickListener;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClicked(View v, int position);
    }
}
