/*
 * Gives typed access to the item_currency_list layout: a check-mark image view, a currency text
 * view, and the ConstraintLayout root. inflate builds the tree and calls bind. bind looks up the
 * two children by id and either returns the binding or throws a NullPointerException naming the
 * first id it did not find.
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

public final class ItemCurrencyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView currencyCheckedImageView;

  @NonNull
  public final TextView currencyTextView;

  private ItemCurrencyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView currencyCheckedImageView, @NonNull TextView currencyTextView) {
    this.rootView = rootView;
    this.currencyCheckedImageView = currencyCheckedImageView;
    this.currencyTextView = currencyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does that when attachToParent is true,
    // and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_currency_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyListBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first view that is not found.
    int id;
    // The image is checked before the text. If both are missing, only
    // R.id.currencyCheckedImageView is reported, because the block is left at the first null.
    missingId: {
      id = R.id.currencyCheckedImageView;
      AppCompatImageView currencyCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (currencyCheckedImageView == null) {
        break missingId;
      }

      id = R.id.currencyTextView;
      TextView currencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ItemCurrencyListBinding((ConstraintLayout) rootView, currencyCheckedImageView,
          currencyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
