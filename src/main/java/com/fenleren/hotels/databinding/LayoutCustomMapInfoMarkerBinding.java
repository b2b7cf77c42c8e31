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

/**
 * @noinspection ALL
 */
public final class LayoutCustomMapInfoMarkerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView poiImageView;

  @NonNull
  public final TextView poiNameTitleTextView;

  /**
   * Holds a nested binding rather than a raw view. The included layout's views are reached through
   * this object's own fields.
   */
  @NonNull
  public final PoiPositionLabelBinding poiPositionLabel;

  @NonNull
  public final TextView poiSubtitleTextView;

  private LayoutCustomMapInfoMarkerBinding(@NonNull CardView rootView,
      @NonNull ImageView poiImageView, @NonNull TextView poiNameTitleTextView,
      @NonNull PoiPositionLabelBinding poiPositionLabel, @NonNull TextView poiSubtitleTextView) {
    this.rootView = rootView;
    this.poiImageView = poiImageView;
    this.poiNameTitleTextView = poiNameTitleTextView;
    this.poiPositionLabel = poiPositionLabel;
    this.poiSubtitleTextView = poiSubtitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomMapInfoMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView itself when attachToParent is true. parent must
   * be non-null in that case.
   */
  @NonNull
  public static LayoutCustomMapInfoMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_map_info_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMapInfoMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of checks decides which ID is reported. The image is checked first, then the name
    // title, the position label and the subtitle.
    missingId: {
      id = R.id.poiImageView;
      ImageView poiImageView = ViewBindings.findChildViewById(rootView, id);
      if (poiImageView == null) {
        break missingId;
      }

      id = R.id.poiNameTitleTextView;
      TextView poiNameTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (poiNameTitleTextView == null) {
        break missingId;
      }

      id = R.id.poiPositionLabel;
      // The included label is first found as a plain View, because its type is only known to the
      // nested binding.
      View poiPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (poiPositionLabel == null) {
        break missingId;
      }
      // The found label view is passed to the nested binding's bind, and the resulting wrapper is
      // what the constructor receives.
      PoiPositionLabelBinding binding_poiPositionLabel = PoiPositionLabelBinding.bind(poiPositionLabel);

      id = R.id.poiSubtitleTextView;
      TextView poiSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (poiSubtitleTextView == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of another type causes a ClassCastException
      // instead of a missing-view error.
      return new LayoutCustomMapInfoMarkerBinding((CardView) rootView, poiImageView,
          poiNameTitleTextView, binding_poiPositionLabel, poiSubtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
