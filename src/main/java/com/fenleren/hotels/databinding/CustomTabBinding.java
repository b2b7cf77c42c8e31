/*
 * Binds the tab item layout to two text views found under its root, and that LinearLayoutCompat
 * root also serves as containerItemTab. inflate builds the tree and may attach it, and bind checks
 * both text views before creating the binding, throwing with the resource name of the first
 * missing id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView categoryAmountFromTextView;

  @NonNull
  public final TextView categoryTextView;

  /**
   * Same object as the root returned by getRoot; bind assigns it by casting, not by lookup.
   */
  @NonNull
  public final LinearLayoutCompat containerItemTab;

  private CustomTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView categoryAmountFromTextView, @NonNull TextView categoryTextView,
      @NonNull LinearLayoutCompat containerItemTab) {
    this.rootView = rootView;
    this.categoryAmountFromTextView = categoryAmountFromTextView;
    this.categoryTextView = categoryTextView;
    this.containerItemTab = containerItemTab;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the tab's own root; when
    // attachToParent is true that root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.categoryAmountFromTextView;
      TextView categoryAmountFromTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryAmountFromTextView == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat,
      // and it runs only after both text views were found.
      LinearLayoutCompat containerItemTab = (LinearLayoutCompat) rootView;

      return new CustomTabBinding((LinearLayoutCompat) rootView, categoryAmountFromTextView,
          categoryTextView, containerItemTab);
    }
    // id is whichever of the two lookups broke out; a missing categoryTextView, for example, gives
    // a message ending in id/categoryTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
