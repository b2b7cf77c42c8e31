/*
 * Binds the item_highlighted_benefits layout to typed fields: a RelativeLayout holding an image, a
 * subtitle, and a button text inside a LinearLayout wrapper. The inflate overloads build the tree
 * and pass it to bind. bind finds the four children by ID and builds the instance through the
 * private constructor, or throws naming the first absent one.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemHighlightedBenefitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is declared as CustomTextView. If the layout holds a different view type at this
   * ID, bind fails with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final CustomTextView highlightedBenefitsButton;

  @NonNull
  public final ImageView highlightedBenefitsImage;

  @NonNull
  public final TextView highlightedBenefitsSubtitle;

  @NonNull
  public final LinearLayout highlightedWrapperButton;

  private ItemHighlightedBenefitsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView highlightedBenefitsButton,
      @NonNull ImageView highlightedBenefitsImage,
      @NonNull TextView highlightedBenefitsSubtitle,
      @NonNull LinearLayout highlightedWrapperButton) {
    this.rootView = rootView;
    this.highlightedBenefitsButton = highlightedBenefitsButton;
    this.highlightedBenefitsImage = highlightedBenefitsImage;
    this.highlightedBenefitsSubtitle = highlightedBenefitsSubtitle;
    this.highlightedWrapperButton = highlightedWrapperButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightedBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightedBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment is the separate addView step. That
    // step throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_highlighted_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightedBenefitsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups go button, image, subtitle, wrapper. The first null result breaks out with id still
    // set to that child's ID.
    missingId: {
      id = R.id.highlightedBenefitsButton;
      CustomTextView highlightedBenefitsButton = ViewBindings.findChildViewById(rootView, id);
      if (highlightedBenefitsButton == null) {
        break missingId;
      }

      id = R.id.highlightedBenefitsImage;
      ImageView highlightedBenefitsImage = ViewBindings.findChildViewById(rootView, id);
      if (highlightedBenefitsImage == null) {
        break missingId;
      }

      id = R.id.highlightedBenefitsSubtitle;
      TextView highlightedBenefitsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightedBenefitsSubtitle == null) {
        break missingId;
      }

      id = R.id.highlightedWrapperButton;
      LinearLayout highlightedWrapperButton = ViewBindings.findChildViewById(rootView, id);
      if (highlightedWrapperButton == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after all four children are found.
      return new ItemHighlightedBenefitsBinding((RelativeLayout) rootView,
          highlightedBenefitsButton, highlightedBenefitsImage, highlightedBenefitsSubtitle,
          highlightedWrapperButton);
    }
    // Builds the message from the resource name of id. For example, it uses the name of
    // R.id.highlightedBenefitsSubtitle when the button and image were found but the subtitle was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
