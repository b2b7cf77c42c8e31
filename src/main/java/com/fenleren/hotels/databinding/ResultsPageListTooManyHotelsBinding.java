/*
 * Binds the results_page_list_too_many_hotels layout: its root, also exposed as
 * editSearchContainer, and two CustomTextView fields for a message and an action. bind casts the
 * root, looks up both texts by ID, and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ResultsPageListTooManyHotelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout editSearchContainer;

  @NonNull
  public final CustomTextView tooManyHotelsAction;

  @NonNull
  public final CustomTextView tooManyHotelsMessage;

  private ResultsPageListTooManyHotelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editSearchContainer, @NonNull CustomTextView tooManyHotelsAction,
      @NonNull CustomTextView tooManyHotelsMessage) {
    this.rootView = rootView;
    this.editSearchContainer = editSearchContainer;
    this.tooManyHotelsAction = tooManyHotelsAction;
    this.tooManyHotelsMessage = tooManyHotelsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsPageListTooManyHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsPageListTooManyHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.results_page_list_too_many_hotels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsPageListTooManyHotelsBinding bind(@NonNull View rootView) {
    // The cast happens before the labeled block, so a wrong root type fails with
    // ClassCastException before either child is looked up, unlike the search header binding, where
    // one lookup comes first.
    ConstraintLayout editSearchContainer = (ConstraintLayout) rootView;

    int id;
    // Two lookups, in order: action, then message. If both are missing, only tooManyHotelsAction
    // is reported.
    missingId: {
      id = R.id.tooManyHotelsAction;
      CustomTextView tooManyHotelsAction = ViewBindings.findChildViewById(rootView, id);
      if (tooManyHotelsAction == null) {
        break missingId;
      }

      id = R.id.tooManyHotelsMessage;
      CustomTextView tooManyHotelsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tooManyHotelsMessage == null) {
        break missingId;
      }

      // Both children were found, so every field is non-null. The root appears twice in the
      // arguments because editSearchContainer is the same view.
      return new ResultsPageListTooManyHotelsBinding((ConstraintLayout) rootView,
          editSearchContainer, tooManyHotelsAction, tooManyHotelsMessage);
    }
    // id still holds the failed lookup's ID, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
