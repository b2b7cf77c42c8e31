/*
 * Holds typed references to one item_card_list view: a title text view, a description text view
 * and a link button, inside a LinearLayout root. inflate builds the tree and delegates to bind.
 * bind resolves the three children in order and throws on the first one missing, so a returned
 * binding always holds all of them.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardDescriptionTextView;

  @NonNull
  public final TextView cardTitleTextView;

  @NonNull
  public final AppCompatButton linkButton;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemCardListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardDescriptionTextView, @NonNull TextView cardTitleTextView,
      @NonNull AppCompatButton linkButton) {
    this.rootView = rootView;
    this.cardDescriptionTextView = cardDescriptionTextView;
    this.cardTitleTextView = cardTitleTextView;
    this.linkButton = linkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the manual addView below attaches instead and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // A null lookup breaks out with id still holding that lookup's ID. For example, a missing
    // linkButton leaves id at R.id.linkButton, and the thrown message ends with id/linkButton.
    missingId: {
      id = R.id.cardDescriptionTextView;
      TextView cardDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.cardTitleTextView;
      TextView cardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTextView == null) {
        break missingId;
      }

      id = R.id.linkButton;
      AppCompatButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another type throws ClassCastException here, only after
      // all three children were found.
      return new ItemCardListBinding((LinearLayout) rootView, cardDescriptionTextView,
          cardTitleTextView, linkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
