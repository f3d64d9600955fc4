/*
 * Gives typed, final references to the views of the dialog_strat layout under a RelativeLayout
 * root: two MaterialCardViews, three AppCompatImageViews, one AppCompatTextView and four
 * MaterialButtons. Both inflate overloads build the tree from that layout and pass its root to
 * bind. bind checks all ten child ids in a fixed order and returns a binding only when each one is
 * present.
 */
package com.app.mgrjk22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mgrjk22.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogStratBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialCardView iconCard2;

  @NonNull
  public final AppCompatImageView images;

  @NonNull
  public final AppCompatImageView images2;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final MaterialButton xlAn1;

  @NonNull
  public final MaterialButton xlAn2;

  @NonNull
  public final MaterialButton xlAn3;

  @NonNull
  public final MaterialButton xlAn4;

  /**
   * Reached only from bind, once all ten lookups have produced views, so no field is ever null.
   */
  private DialogStratBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView iconCard,
      @NonNull MaterialCardView iconCard2, @NonNull AppCompatImageView images,
      @NonNull AppCompatImageView images2, @NonNull AppCompatImageView imageview1,
      @NonNull AppCompatTextView name, @NonNull MaterialButton xlAn1, @NonNull MaterialButton xlAn2,
      @NonNull MaterialButton xlAn3, @NonNull MaterialButton xlAn4) {
    this.rootView = rootView;
    this.iconCard = iconCard;
    this.iconCard2 = iconCard2;
    this.images = images;
    this.images2 = images2;
    this.imageview1 = imageview1;
    this.name = name;
    this.xlAn1 = xlAn1;
    this.xlAn2 = xlAn2;
    this.xlAn3 = xlAn3;
    this.xlAn4 = xlAn4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment; the root then has no parent-derived layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static DialogStratBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStratBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent;
    // the parent, if given, only supplies layout params. Attachment happens in the next step,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_strat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStratBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Because id is reassigned
    // before each lookup, it names the first absent view in this order; for example, with
    // icon_card and icon_card2 present and images absent, id is R.id.images.
    missingId: {
      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_card2;
      MaterialCardView iconCard2 = ViewBindings.findChildViewById(rootView, id);
      if (iconCard2 == null) {
        break missingId;
      }

      id = R.id.images;
      AppCompatImageView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.images2;
      AppCompatImageView images2 = ViewBindings.findChildViewById(rootView, id);
      if (images2 == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.xl_an1;
      MaterialButton xlAn1 = ViewBindings.findChildViewById(rootView, id);
      if (xlAn1 == null) {
        break missingId;
      }

      id = R.id.xl_an2;
      MaterialButton xlAn2 = ViewBindings.findChildViewById(rootView, id);
      if (xlAn2 == null) {
        break missingId;
      }

      id = R.id.xl_an3;
      MaterialButton xlAn3 = ViewBindings.findChildViewById(rootView, id);
      if (xlAn3 == null) {
        break missingId;
      }

      id = R.id.xl_an4;
      MaterialButton xlAn4 = ViewBindings.findChildViewById(rootView, id);
      if (xlAn4 == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind only accepts a root of that type; a tree with the
      // same ids under another root class fails with ClassCastException.
      return new DialogStratBinding((RelativeLayout) rootView, iconCard, iconCard2, images, images2,
          imageview1, name, xlAn1, xlAn2, xlAn3, xlAn4);
    }
    // Turns the numeric id into its full resource name, so the NullPointerException message says
    // which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
