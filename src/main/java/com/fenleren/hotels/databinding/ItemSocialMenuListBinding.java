/*
 * Gives typed access to the views of the item_social_menu_list layout: the icon image, the title
 * text and the root ConstraintLayout. Both inflate methods create the view tree and pass it to
 * bind, which callers can also call directly on a view that is already inflated. bind resolves
 * every required child before building the object, so a returned binding never holds a null view.
 * The root container serves as socialContainer, so that field and getRoot refer to one object.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * @noinspection ALL
 */
public final class ItemSocialMenuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImageView;

  /**
   * Not a separate child. bind fills it from the root view itself, so changes made through this
   * field and through getRoot affect the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout socialContainer;

  @NonNull
  public final TextView titleTextView;

  private ItemSocialMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImageView, @NonNull ConstraintLayout socialContainer,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.socialContainer = socialContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so parent only supplies layout parameters, and then
   * adds the view manually when attachToParent is true. When attachToParent is true, parent must
   * not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemSocialMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_social_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialMenuListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, id is set to the ID being searched for. Breaking out of the labeled
    // block therefore leaves id naming the first view that was not found.
    missingId: {
      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The cast is unchecked at this point, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-view message.
      ConstraintLayout socialContainer = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemSocialMenuListBinding((ConstraintLayout) rootView, iconImageView,
          socialContainer, titleTextView);
    }
    // getResourceName turns the numeric ID into its resource name for the message, so the failure
    // reads as a name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
