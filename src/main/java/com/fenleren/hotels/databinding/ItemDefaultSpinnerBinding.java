/*
 * Wraps the item_default_spinner layout, whose root is a single TextView with no child views to
 * look up, so bind does no id search. It only checks the view for null and casts it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;

public final class ItemDefaultSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDefaultSpinnerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultSpinnerBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but that is not enforced at run time. Without this
    // check, a null view would pass the cast below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the inflated root is not a TextView.
    return new ItemDefaultSpinnerBinding((TextView) rootView);
  }
}
