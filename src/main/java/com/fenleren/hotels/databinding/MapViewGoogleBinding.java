package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.fenleren.hotels.R;

/**
 * @noinspection ALL
 */
public final class MapViewGoogleBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent the caller passed in, not a view created
   * by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mapTypesImageView;

  @NonNull
  public final MapView mapView;

  private MapViewGoogleBinding(@NonNull View rootView, @NonNull ImageView mapTypesImageView,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapTypesImageView = mapTypesImageView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent because the layout's views have no root of their own.
   * The two-argument inflate call attaches them to parent immediately.
   */
  @NonNull
  public static MapViewGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail before inflation with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_view_google, parent);
    return bind(parent);
  }

  @NonNull
  public static MapViewGoogleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The icon is looked up before the map. If both are missing, the error names
    // mapTypesImageView.
    missingId: {
      id = R.id.mapTypesImageView;
      ImageView mapTypesImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapTypesImageView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new MapViewGoogleBinding(rootView, mapTypesImageView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
