/*
 * Binds the item_gift_card_list layout, whose root is a LinearLayout, to typed fields for a title,
 * a description, an image and a nested LinearLayout of buttons. Both inflate overloads pass the
 * new view to bind, which finds each child by ID in a fixed order and hands them to the private
 * constructor. A missing child stops binding with an exception that names it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemGiftCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatImageView imageImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout wrapperButtons;

  private ItemGiftCardListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull AppCompatImageView imageImageView,
      @NonNull TextView titleTextView, @NonNull LinearLayout wrapperButtons) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.imageImageView = imageImageView;
    this.titleTextView = titleTextView;
    this.wrapperButtons = wrapperButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment happens below. Requesting
    // attachment with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_gift_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id set to the ID that was not found.
    // Reaching the return means all four children were found.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageImageView;
      AppCompatImageView imageImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.wrapperButtons;
      LinearLayout wrapperButtons = ViewBindings.findChildViewById(rootView, id);
      if (wrapperButtons == null) {
        break missingId;
      }

      // The root cast is checked only here, after all lookups succeed. A root that is not a
      // LinearLayout but has every child present fails with ClassCastException.
      return new ItemGiftCardListBinding((LinearLayout) rootView, descriptionTextView, imageImageView, titleTextView, wrapperButtons);
    }
    // For example, if wrapperButtons is missing, the three earlier lookups succeed, id is
    // R.id.wrapperButtons, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
