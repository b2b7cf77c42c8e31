/*
 * Binds the more-menu row layout, giving typed access to its icon, name text, arrow image and
 * unread notification text. inflate builds the layout and passes its root to bind. bind finds four
 * required children in order and throws on the first one absent. moreOptionContainer is not looked
 * up; it is the root itself, so that field and getRoot return the same ConstraintLayout.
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

public final class ItemMoreMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconOptionImageView;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout moreOptionContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView redArrowImageView;

  @NonNull
  public final TextView unreadNotification;

  private ItemMoreMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconOptionImageView,
      @NonNull ConstraintLayout moreOptionContainer, @NonNull TextView nameTextView,
      @NonNull ImageView redArrowImageView, @NonNull TextView unreadNotification) {
    this.rootView = rootView;
    this.iconOptionImageView = iconOptionImageView;
    this.moreOptionContainer = moreOptionContainer;
    this.nameTextView = nameTextView;
    this.redArrowImageView = redArrowImageView;
    this.unreadNotification = unreadNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; addView does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as iconOptionImageView, nameTextView, redArrowImageView, unreadNotification. A
    // failure breaks out with id naming that view, so if nameTextView and unreadNotification are
    // both absent, the message names nameTextView.
    missingId: {
      id = R.id.iconOptionImageView;
      // The found view is cast to AppCompatImageView on assignment; a plain ImageView under this
      // id throws ClassCastException.
      AppCompatImageView iconOptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconOptionImageView == null) {
        break missingId;
      }

      // Casting the root between lookups leaves id unchanged, so a later failure still reports the
      // id of the later lookup.
      ConstraintLayout moreOptionContainer = (ConstraintLayout) rootView;

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.redArrowImageView;
      ImageView redArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (redArrowImageView == null) {
        break missingId;
      }

      id = R.id.unreadNotification;
      // Searches the root's descendants only, returning null when no descendant has this id.
      TextView unreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotification == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the root is cast twice, once here and once for
      // moreOptionContainer.
      return new ItemMoreMenuBinding((ConstraintLayout) rootView, iconOptionImageView,
          moreOptionContainer, nameTextView, redArrowImageView, unreadNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
