/*
 * Binds the item_highlighted_service layout, a CardView with an image plus title, subtitle,
 * description and view-more texts, to typed fields. The two inflate overloads inflate the layout
 * and pass the root to bind, which can also wrap a tree inflated elsewhere. bind takes the card
 * itself from the root and looks up the five other children by ID in order. As a result, the root
 * is exposed twice, through getRoot and through highlightedServiceCardView.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemHighlightedServiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as the root. It comes from casting rootView, not from an ID lookup, so
   * no missing-view check applies to it.
   */
  @NonNull
  public final CardView highlightedServiceCardView;

  @NonNull
  public final TextView highlightedServiceDescriptionTextView;

  @NonNull
  public final ImageView highlightedServiceImageView;

  @NonNull
  public final TextView highlightedServiceSubtitleTextView;

  @NonNull
  public final TextView highlightedServiceTitleTextView;

  @NonNull
  public final CustomTextView highlightedServiceViewMoreTextView;

  /**
   * The constructor is private, so only bind calls it, after every lookup has returned a non-null
   * view.
   */
  private ItemHighlightedServiceBinding(@NonNull CardView rootView,
      @NonNull CardView highlightedServiceCardView,
      @NonNull TextView highlightedServiceDescriptionTextView,
      @NonNull ImageView highlightedServiceImageView,
      @NonNull TextView highlightedServiceSubtitleTextView,
      @NonNull TextView highlightedServiceTitleTextView,
      @NonNull CustomTextView highlightedServiceViewMoreTextView) {
    this.rootView = rootView;
    this.highlightedServiceCardView = highlightedServiceCardView;
    this.highlightedServiceDescriptionTextView = highlightedServiceDescriptionTextView;
    this.highlightedServiceImageView = highlightedServiceImageView;
    this.highlightedServiceSubtitleTextView = highlightedServiceSubtitleTextView;
    this.highlightedServiceTitleTextView = highlightedServiceTitleTextView;
    this.highlightedServiceViewMoreTextView = highlightedServiceViewMoreTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater only for layout params, and the attach flag is handled
    // below. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_highlighted_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightedServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any child is searched.
      CardView highlightedServiceCardView = (CardView) rootView;

      id = R.id.highlightedServiceDescriptionTextView;
      TextView highlightedServiceDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServiceDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.highlightedServiceImageView;
      ImageView highlightedServiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServiceImageView == null) {
        break missingId;
      }

      id = R.id.highlightedServiceSubtitleTextView;
      TextView highlightedServiceSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServiceSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.highlightedServiceTitleTextView;
      TextView highlightedServiceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServiceTitleTextView == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, every child is present and the return below
      // runs.
      id = R.id.highlightedServiceViewMoreTextView;
      CustomTextView highlightedServiceViewMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServiceViewMoreTextView == null) {
        break missingId;
      }

      return new ItemHighlightedServiceBinding((CardView) rootView, highlightedServiceCardView,
          highlightedServiceDescriptionTextView, highlightedServiceImageView,
          highlightedServiceSubtitleTextView, highlightedServiceTitleTextView,
          highlightedServiceViewMoreTextView);
    }
    // Reached only through a break. For example, if the image is missing, id is
    // R.id.highlightedServiceImageView and the subtitle, title and view-more lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
