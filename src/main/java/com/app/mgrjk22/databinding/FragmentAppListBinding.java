/*
 * Gives typed, final references to the ten views that the fragment_app_list layout must contain
 * under its RelativeLayout root, including a RecyclerView, a SmartRefreshLayout and a MarqueeView.
 * inflate builds that layout and hands its root to bind, and bind may also wrap a tree inflated
 * elsewhere. bind resolves the ids one by one in a set order and throws on the first one that is
 * missing, so callers can use every field without null checks.
 */
package com.app.mgrjk22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mgrjk22.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gdl;

  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final AppCompatTextView huashuo;

  @NonNull
  public final AppCompatImageView kong;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialButton sx;

  @NonNull
  public final MaterialCardView sxs;

  @NonNull
  public final TextView tvis;

  /**
   * Private and called only by bind, after all ten views were found.
   */
  private FragmentAppListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout gdl,
      @NonNull MarqueeView gdtz, @NonNull AppCompatTextView huashuo,
      @NonNull AppCompatImageView kong, @NonNull ConstraintLayout layout2, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialButton sx, @NonNull MaterialCardView sxs,
      @NonNull TextView tvis) {
    this.rootView = rootView;
    this.gdl = gdl;
    this.gdtz = gdtz;
    this.huashuo = huashuo;
    this.kong = kong;
    this.layout2 = layout2;
    this.rv = rv;
    this.srl = srl;
    this.sx = sx;
    this.sxs = sxs;
    this.tvis = tvis;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller is responsible for attaching getRoot() and for its
   * layout params.
   */
  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root that bind expects, while a given parent
    // still shapes its layout params. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null lookup breaks to the throw after this block with id left at the failing lookup; later
    // ids are never checked.
    missingId: {
      id = R.id.gdl;
      LinearLayout gdl = ViewBindings.findChildViewById(rootView, id);
      if (gdl == null) {
        break missingId;
      }

      id = R.id.gdtz;
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.huashuo;
      AppCompatTextView huashuo = ViewBindings.findChildViewById(rootView, id);
      if (huashuo == null) {
        break missingId;
      }

      id = R.id.kong;
      AppCompatImageView kong = ViewBindings.findChildViewById(rootView, id);
      if (kong == null) {
        break missingId;
      }

      // The field name and the id differ here: layout2 holds the view whose id is R.id.layout, so
      // any rename must keep the two matched by hand.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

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

      id = R.id.sx;
      MaterialButton sx = ViewBindings.findChildViewById(rootView, id);
      if (sx == null) {
        break missingId;
      }

      id = R.id.sxs;
      MaterialCardView sxs = ViewBindings.findChildViewById(rootView, id);
      if (sxs == null) {
        break missingId;
      }

      id = R.id.tvis;
      TextView tvis = ViewBindings.findChildViewById(rootView, id);
      if (tvis == null) {
        break missingId;
      }

      // The cast needs the passed root to be a RelativeLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentAppListBinding((RelativeLayout) rootView, gdl, gdtz, huashuo, kong,
          layout2, rv, srl, sx, sxs, tvis);
    }
    // Example: with gdl present and gdtz absent, id is R.id.gdtz and the message carries that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
