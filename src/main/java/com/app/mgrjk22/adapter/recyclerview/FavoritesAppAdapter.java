/*
 * Shows AppBean rows with the share list's ItemAppListBinding and its ViewHolder, whose
 * package-private binding field is reachable because both adapters share a package. It keeps its
 * own typed click listener instead of BaseAdapter's, so a tap hands over the AppBean itself.
 */
package com.app.mgrjk22.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mgrjk22.bean.AppBean;
import com.app.mgrjk22.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of files kept as AppBeans, in the share list's row layout.
 */
public class FavoritesAppAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    private final List<AppBean> list;
    /**
     * Stays null until setOnItemClickListener is called; rows tapped before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(AppBean appBean, int pos);
    }

    public FavoritesAppAdapter(List<AppBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AppListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppListAdapter.ViewHolder(ItemAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppListAdapter.ViewHolder holder, int position) {
        AppBean item = list.get(position);
        holder.binding.name.setText(item.getTitle());
        holder.binding.size.setText(item.getSize());
        holder.binding.time.setText(item.getTime());
        // The icon string goes to Glide as it is, with no base address added, unlike in
        // AppListAdapter.
        Glide.with(holder.binding.icon).load(item.getIcon()).into(holder.binding.icon);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when tapped; it is -1 if the row has left the adapter.
                onItemClickListener.onItemClick(item, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
