/*
 * Gives the call-us screen typed access to its list, its no-matches text and a Compose host for
 * the country search bar. bind finds the three views in that order and fails on the first one that
 * is absent. No included toolbar binding is created here; the only toolbar-like view is the
 * ComposeView.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * View references for R.layout.activity_call_us.
 */
public final class ActivityCallUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView callUsRecyclerView;

  /**
   * Typed as a TextView even though its id ends in Layout.
   */
  @NonNull
  public final TextView noMatchesLayout;

  /**
   * A ComposeView draws nothing until its owner sets content on it.
   */
  @NonNull
  public final ComposeView toolbarCountrySearch;

  private ActivityCallUsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView callUsRecyclerView, @NonNull TextView noMatchesLayout,
      @NonNull ComposeView toolbarCountrySearch) {
    this.rootView = rootView;
    this.callUsRecyclerView = callUsRecyclerView;
    this.noMatchesLayout = noMatchesLayout;
    this.toolbarCountrySearch = toolbarCountrySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallUsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id left at the missing view, which the code after the
    // block reports.
    missingId: {
      id = R.id.callUsRecyclerView;
      RecyclerView callUsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (callUsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noMatchesLayout;
      TextView noMatchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMatchesLayout == null) {
        break missingId;
      }

      id = R.id.toolbarCountrySearch;
      ComposeView toolbarCountrySearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCountrySearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityCallUsBinding((LinearLayout) rootView, callUsRecyclerView,
          noMatchesLayout, toolbarCountrySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
