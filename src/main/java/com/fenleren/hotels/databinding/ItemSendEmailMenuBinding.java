/*
 * Binds the item_send_email_menu layout: a ConstraintLayout root holding an option icon, a name
 * text and an arrow image. bind fetches the three children by id in field order and takes
 * moreOptionContainer from the root itself. It builds the binding only when all lookups succeed;
 * the first missing id ends the block and becomes the exception message. Both inflate overloads
 * finish in bind.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemSendEmailMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconOptionImageView;

  /**
   * Same ConstraintLayout as rootView, reached through the container's field instead of getRoot.
   */
  @NonNull
  public final ConstraintLayout moreOptionContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView redArrowImageView;

  private ItemSendEmailMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconOptionImageView,
      @NonNull ConstraintLayout moreOptionContainer, @NonNull TextView nameTextView,
      @NonNull ImageView redArrowImageView) {
    this.rootView = rootView;
    this.iconOptionImageView = iconOptionImageView;
    this.moreOptionContainer = moreOptionContainer;
    this.nameTextView = nameTextView;
    this.redArrowImageView = redArrowImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendEmailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendEmailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true the row is added afterwards,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_send_email_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendEmailMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconOptionImageView;
      AppCompatImageView iconOptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconOptionImageView == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException only after iconOptionImageView was found, and id is not changed here.
      ConstraintLayout moreOptionContainer = (ConstraintLayout) rootView;

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // This is the last lookup. With the icon and the name present but no redArrowImageView, id
      // holds R.id.redArrowImageView when the block is left, so the message names it.
      id = R.id.redArrowImageView;
      ImageView redArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (redArrowImageView == null) {
        break missingId;
      }

      return new ItemSendEmailMenuBinding((ConstraintLayout) rootView, iconOptionImageView,
          moreOptionContainer, nameTextView, redArrowImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
