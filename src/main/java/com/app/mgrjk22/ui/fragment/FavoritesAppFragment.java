/*
 * Shows the favourites stored by FavoriteManager and opens AppDetailsActivity for a tapped row.
 * initLoad reads the saved list again and sets a new adapter, right after the view is made and on
 * every pull down, so changes made elsewhere appear after a refresh. Row taps go to a
 * TwoFragmentCallback built with this fragment; the static handleItemClick forwards to the
 * instance method that opens the details.
 */
package com.app.mgrjk22.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.mgrjk22.adapter.recyclerview.FavoritesAppAdapter;
import com.app.mgrjk22.base.BaseFragment;
import com.app.mgrjk22.bean.AppBean;
import com.app.mgrjk22.databinding.FragmentFavoritesAppBinding;
import com.app.mgrjk22.manager.FavoriteManager;
import com.app.mgrjk22.ui.activity.AppDetailsActivity;

/**
 * The kept files; a row opens its details. Pulling the list down reads them again.
 */
public class FavoritesAppFragment extends BaseFragment<FragmentFavoritesAppBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentFavoritesAppBinding binding, @NonNull FragmentActivity activity) {
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.srl.setOnRefreshListener(refreshLayout -> {
            initLoad();
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public void initLoad() {
        // context is the host activity stored in onAttach, so this runs only while the fragment is
        // attached.
        FavoritesAppAdapter adapter = new FavoritesAppAdapter(new FavoriteManager(context).getFavorites());
        adapter.setOnItemClickListener(new TwoFragmentCallback(this));
        binding.rv.setAdapter(adapter);
    }

    public static void handleItemClick(FavoritesAppFragment fragment, AppBean appBean, int pos) {
        fragment.handleItemClick(appBean, pos);
    }

    private void handleItemClick(AppBean appBean, int pos) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra("title", appBean.getTitle());
        intent.putExtra("size", appBean.getSize());
        intent.putExtra("time", appBean.getTime());
        // The extra keys must match what the details screen reads; note that the icon travels
        // under the key image.
        intent.putExtra("image", appBean.getIcon());
        intent.putExtra("url", appBean.getUrl());
        intent.putExtra("position", appBean.getPosition());
        startActivity(intent);
    }
}
