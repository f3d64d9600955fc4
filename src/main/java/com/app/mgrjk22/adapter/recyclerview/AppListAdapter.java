/*
 * Binds share-list rows from maps into ItemAppListBinding rows, loads each row's icon through
 * Glide and passes row taps to the listener held by BaseAdapter. The list is the caller's own,
 * kept by reference, so the caller changes it and notifies the adapter.
 */
package com.app.mgrjk22.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mgrjk22.base.BaseAdapter;
import com.app.mgrjk22.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of a share list: top entries, folders and files, each a map as the page or the
 * file list gave it (ico, name_all, size, time).
 */
public class AppListAdapter extends BaseAdapter<AppListAdapter.ViewHolder> {
    private final ArrayList<HashMap<String, Object>> list;

    public AppListAdapter(ArrayList<HashMap<String, Object>> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HashMap<String, Object> item = list.get(position);
        Object ico = item.get("ico");
        // String.valueOf shows a missing name_all as the text null, while a missing size or time
        // becomes empty.
        holder.binding.name.setText(String.valueOf(item.get("name_all")));
        holder.binding.size.setText(item.get("size") == null ? "" : String.valueOf(item.get("size")));
        holder.binding.time.setText(item.get("time") == null ? "" : String.valueOf(item.get("time")));
        // An empty or missing ico loads null, which leaves the icon empty. A value containing ://
        // is used as a full URL. Anything else is taken as a file name appended to the fixed icon
        // address, e.g. a.png becomes that address ending in /ico/a.png.
        Glide.with(holder.binding.icon)
                .load(ico == null || "".equals(ico) ? null : ico.toString().contains("://") ? ico : "https://image.woozooo.com/image/ico/" + ico)
                .into(holder.binding.icon);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The map is the one captured at bind time. The position is read when tapped and
                // is RecyclerView.NO_POSITION (-1) if the row is no longer bound.
                onItemClickListener.onClick(v, item, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAppListBinding binding;

        ViewHolder(ItemAppListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
