/*
 * Binds the view_banner layout: a ConstraintLayout root with four required children, a
 * CustomButton, a TextView, an ImageView and a CustomTextView. The wrapperRewardLoginLayout field
 * is the root itself. inflate delegates to bind, which resolves the four children by id and then
 * reuses the root for the wrapper field by a cast, so getRoot and wrapperRewardLoginLayout return
 * the same object. Any missing child stops construction with a NullPointerException naming its id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton bannerButton;

  @NonNull
  public final TextView bannerDescriptionTextView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final CustomTextView bannerTitleTextView;

  /**
   * Same object as rootView; it is set from the bound root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout wrapperRewardLoginLayout;

  private ViewBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton bannerButton, @NonNull TextView bannerDescriptionTextView,
      @NonNull ImageView bannerImageView, @NonNull CustomTextView bannerTitleTextView,
      @NonNull ConstraintLayout wrapperRewardLoginLayout) {
    this.rootView = rootView;
    this.bannerButton = bannerButton;
    this.bannerDescriptionTextView = bannerDescriptionTextView;
    this.bannerImageView = bannerImageView;
    this.bannerTitleTextView = bannerTitleTextView;
    this.wrapperRewardLoginLayout = wrapperRewardLoginLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the banner root; the parent only supplies layout params, and
    // attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // If bannerButton is absent, id takes its value and the three remaining lookups are skipped.
      // A layout missing both bannerButton and bannerImageView therefore reports only
      // bannerButton.
      CustomButton bannerButton = ViewBindings.findChildViewById(rootView, R.id.bannerButton);
      if (bannerButton == null) {
        id = R.id.bannerButton;
        break missingId;
      }

      TextView bannerDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.bannerDescriptionTextView);
      if (bannerDescriptionTextView == null) {
        id = R.id.bannerDescriptionTextView;
        break missingId;
      }

      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, R.id.bannerImageView);
      if (bannerImageView == null) {
        id = R.id.bannerImageView;
        break missingId;
      }

      CustomTextView bannerTitleTextView = ViewBindings.findChildViewById(rootView, R.id.bannerTitleTextView);
      if (bannerTitleTextView == null) {
        id = R.id.bannerTitleTextView;
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root's own view is taken by
      // cast. This runs after all four lookups, so a root of the wrong type is reported only when
      // no child is missing.
      ConstraintLayout wrapperRewardLoginLayout = (ConstraintLayout) rootView;

      return new ViewBannerBinding((ConstraintLayout) rootView, bannerButton,
          bannerDescriptionTextView, bannerImageView, bannerTitleTextView, wrapperRewardLoginLayout);
    }
    // The message carries the full package:id/entry name, for example ending in
    // :id/bannerTitleTextView when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
