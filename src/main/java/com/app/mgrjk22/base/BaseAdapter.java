/*
 * Gives adapters one shared, untyped row-click hook. Subclasses read the protected listener and
 * must check it for null, as it stays unset until setOnItemClickListener; each new call replaces
 * the earlier listener.
 */
package com.app.mgrjk22.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows report their clicks to one OnItemClickListener.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, Object item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
