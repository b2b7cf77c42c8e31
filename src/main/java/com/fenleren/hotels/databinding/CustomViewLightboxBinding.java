/*
 * Binds the custom_view_lightbox layout: a ConstraintLayout root with a title, body text, an
 * image, a close icon, and accept and cancel buttons. inflate creates the layout, and bind looks
 * up those six children in a set order. At the first one that is null, bind leaves the labeled
 * block and throws a NullPointerException naming its id. Callers receive every view as a public
 * final field and the root through getRoot.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CustomViewLightboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomButton, unlike the cancel button. The view with this id must be of that class,
   * or binding throws ClassCastException.
   */
  @NonNull
  public final CustomButton lightboxAcceptButton;

  @NonNull
  public final TextView lightboxBodyTextView;

  @NonNull
  public final AppCompatButton lightboxCancelButton;

  @NonNull
  public final ImageView lightboxCloseIcon;

  @NonNull
  public final ImageView lightboxImageView;

  @NonNull
  public final CustomTextView lightboxTitleTextView;

  private CustomViewLightboxBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CustomButton lightboxAcceptButton,
      @NonNull final TextView lightboxBodyTextView,
      @NonNull final AppCompatButton lightboxCancelButton,
      @NonNull final ImageView lightboxCloseIcon, @NonNull final ImageView lightboxImageView,
      @NonNull final CustomTextView lightboxTitleTextView) {
    this.rootView = rootView;
    this.lightboxAcceptButton = lightboxAcceptButton;
    this.lightboxBodyTextView = lightboxBodyTextView;
    this.lightboxCancelButton = lightboxCancelButton;
    this.lightboxCloseIcon = lightboxCloseIcon;
    this.lightboxImageView = lightboxImageView;
    this.lightboxTitleTextView = lightboxTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewLightboxBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflate with no parent; the caller has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewLightboxBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is done after inflation so the return value stays the inflated root. A null parent
    // with attachToParent set to true throws NullPointerException at addView.
    final View root = inflater.inflate(R.layout.custom_view_lightbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewLightboxBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lightboxAcceptButton;
      final CustomButton lightboxAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (lightboxAcceptButton == null) {
        break missingId;
      }

      id = R.id.lightboxBodyTextView;
      final TextView lightboxBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (lightboxBodyTextView == null) {
        break missingId;
      }

      id = R.id.lightboxCancelButton;
      final AppCompatButton lightboxCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (lightboxCancelButton == null) {
        break missingId;
      }

      id = R.id.lightboxCloseIcon;
      final ImageView lightboxCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightboxCloseIcon == null) {
        break missingId;
      }

      id = R.id.lightboxImageView;
      final ImageView lightboxImageView = ViewBindings.findChildViewById(rootView, id);
      if (lightboxImageView == null) {
        break missingId;
      }

      id = R.id.lightboxTitleTextView;
      final CustomTextView lightboxTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lightboxTitleTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires a ConstraintLayout root.
      return new CustomViewLightboxBinding((ConstraintLayout) rootView, lightboxAcceptButton,
          lightboxBodyTextView, lightboxCancelButton, lightboxCloseIcon, lightboxImageView,
          lightboxTitleTextView);
    }
    // With lightboxCloseIcon missing, for instance, the first three lookups succeed and id is
    // R.id.lightboxCloseIcon. Only that name is reported, even if the image or title is also
    // absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
