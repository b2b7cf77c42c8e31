/*
 * Binds the dialog_confirmation_rate_app layout: a ConstraintLayout root with a title, body text,
 * icon and three buttons for accept, no and remind-me-later. Both inflate overloads produce the
 * tree and pass it to bind, which resolves the six children by id in declaration order. It returns
 * a binding only when all six are found. A missing child ends in a NullPointerException naming the
 * first one absent, and a root of another type fails at the ConstraintLayout cast.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class DialogConfirmationRateAppBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the view passed to bind, not a child looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton confirmationRateAppAcceptButton;

  @NonNull
  public final CustomTextView confirmationRateAppBody;

  @NonNull
  public final ImageView confirmationRateAppIcon;

  @NonNull
  public final CustomButton confirmationRateAppNoButton;

  @NonNull
  public final CustomButton confirmationRateAppRemindMeLaterButton;

  @NonNull
  public final CustomTextView confirmationRateAppTitle;

  /**
   * Private; instances come only from bind, so each field holds a view that was found.
   */
  private DialogConfirmationRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton confirmationRateAppAcceptButton,
      @NonNull CustomTextView confirmationRateAppBody,
      @NonNull ImageView confirmationRateAppIcon,
      @NonNull CustomButton confirmationRateAppNoButton,
      @NonNull CustomButton confirmationRateAppRemindMeLaterButton,
      @NonNull CustomTextView confirmationRateAppTitle) {
    this.rootView = rootView;
    this.confirmationRateAppAcceptButton = confirmationRateAppAcceptButton;
    this.confirmationRateAppBody = confirmationRateAppBody;
    this.confirmationRateAppIcon = confirmationRateAppIcon;
    this.confirmationRateAppNoButton = confirmationRateAppNoButton;
    this.confirmationRateAppRemindMeLaterButton = confirmationRateAppRemindMeLaterButton;
    this.confirmationRateAppTitle = confirmationRateAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root that bind expects;
    // the parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_confirmation_rate_app, parent, false);
    // Attaches by hand, so parent must be non-null here, and the view is attached before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationRateAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup and left alone on break: if confirmationRateAppNoButton is the
    // only missing view, the first three lookups succeed and the message names
    // confirmationRateAppNoButton.
    missingId: {
      id = R.id.confirmationRateAppAcceptButton;
      CustomButton confirmationRateAppAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRateAppAcceptButton == null) {
        break missingId;
      }

      id = R.id.confirmationRateAppBody;
      CustomTextView confirmationRateAppBody = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRateAppBody == null) {
        break missingId;
      }

      id = R.id.confirmationRateAppIcon;
      ImageView confirmationRateAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRateAppIcon == null) {
        break missingId;
      }

      id = R.id.confirmationRateAppNoButton;
      CustomButton confirmationRateAppNoButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRateAppNoButton == null) {
        break missingId;
      }

      id = R.id.confirmationRateAppRemindMeLaterButton;
      CustomButton confirmationRateAppRemindMeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRateAppRemindMeLaterButton == null) {
        break missingId;
      }

      id = R.id.confirmationRateAppTitle;
      CustomTextView confirmationRateAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRateAppTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout, even though all six
      // children were found.
      return new DialogConfirmationRateAppBinding((ConstraintLayout) rootView,
          confirmationRateAppAcceptButton, confirmationRateAppBody, confirmationRateAppIcon,
          confirmationRateAppNoButton, confirmationRateAppRemindMeLaterButton,
          confirmationRateAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
