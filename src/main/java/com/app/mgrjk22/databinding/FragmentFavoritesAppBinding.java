/*
 * Gives typed, final references to the two views of the fragment_favorites_app layout, a
 * RecyclerView and a SmartRefreshLayout, under a RelativeLayout root. The inflate overloads
 * inflate that layout and pass the root to bind, which looks up rv first and then srl and throws,
 * naming the first one it cannot find.
 */
package com.app.mgrjk22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mgrjk22.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFavoritesAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentFavoritesAppBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind. A non-null parent is required when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favorites_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast needs rootView to be a RelativeLayout.
      return new FragmentFavoritesAppBinding((RelativeLayout) rootView, rv, srl);
    }
    // Example: if rv is found and srl is not, id is R.id.srl and the message names srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
