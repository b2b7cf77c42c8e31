/*
 * Binds the item_snackbar_offline layout, a LinearLayout root with one text view. The root is
 * exposed twice, through getRoot and as snackBarContainer. Only the text needs an id lookup, so
 * snackBarTextView is the one missing id bind can report.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemSnackbarOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final LinearLayout snackBarContainer;

  @NonNull
  public final TextView snackBarTextView;

  private ItemSnackbarOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout snackBarContainer, @NonNull TextView snackBarTextView) {
    this.rootView = rootView;
    this.snackBarContainer = snackBarContainer;
    this.snackBarTextView = snackBarTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackbarOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackbarOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row. A true attachToParent then adds
    // it to parent, which has to be non-null.
    View root = inflater.inflate(R.layout.item_snackbar_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackbarOfflineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned. A root that is not a LinearLayout throws
      // ClassCastException here, before any lookup.
      LinearLayout snackBarContainer = (LinearLayout) rootView;

      id = R.id.snackBarTextView;
      TextView snackBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarTextView == null) {
        break missingId;
      }

      return new ItemSnackbarOfflineBinding((LinearLayout) rootView, snackBarContainer,
          snackBarTextView);
    }
    // Here id is always R.id.snackBarTextView, since that lookup is the only one that can break
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
