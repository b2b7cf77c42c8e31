/*
 * Binds the views of the cancellation-confirmation layout to typed fields, so callers reach them
 * without repeating id lookups. Both inflate methods build the view tree from
 * R.layout.fragment_confirm_cancel_booking and hand its root to bind. bind searches for each
 * required id in turn and either constructs the binding or throws, naming the first id it could
 * not find. The toolbar entry is wrapped in a nested ToolbarBinding, and the root also fills the
 * constraintLayout field. Instances hold nothing but final view references fixed at construction.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private, so every field holds a view
 * that bind found or cast from the root.
 */
public final class FragmentConfirmCancelBookingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and to constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton cancellationLabelTextView;

  @NonNull
  public final TextView cancellationNumberTextView;

  @NonNull
  public final ImageView checkOkImageView;

  /**
   * Not looked up: bind casts the root itself into this field, so it and getRoot() return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomButton makeAnotherReservationButton;

  @NonNull
  public final CustomButton makeNewReservationButton;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final CustomTextView titleTextView;

  /**
   * Holds the ToolbarBinding built from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CustomButton viewAnotherReservationButton;

  /**
   * Called only from bind, after all eleven lookups have returned a view.
   */
  private FragmentConfirmCancelBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton cancellationLabelTextView,
      @NonNull TextView cancellationNumberTextView, @NonNull ImageView checkOkImageView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull CustomButton makeAnotherReservationButton,
      @NonNull CustomButton makeNewReservationButton, @NonNull LinearLayout messageContainer,
      @NonNull TextView messageTextView, @NonNull NestedScrollView nestedScrollView2,
      @NonNull CustomTextView titleTextView, @NonNull ToolbarBinding toolbar,
      @NonNull CustomButton viewAnotherReservationButton) {
    this.rootView = rootView;
    this.cancellationLabelTextView = cancellationLabelTextView;
    this.cancellationNumberTextView = cancellationNumberTextView;
    this.checkOkImageView = checkOkImageView;
    this.constraintLayout = constraintLayout;
    this.makeAnotherReservationButton = makeAnotherReservationButton;
    this.makeNewReservationButton = makeNewReservationButton;
    this.messageContainer = messageContainer;
    this.messageTextView = messageTextView;
    this.nestedScrollView2 = nestedScrollView2;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.viewAnotherReservationButton = viewAnotherReservationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is off, so the parent can still shape the root's layout
    // params while the step below does the add.
    View root = inflater.inflate(R.layout.fragment_confirm_cancel_booking, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so when attachToParent is true the returned root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether by inflate or elsewhere; it never
   * inflates anything itself.
   */
  @NonNull
  public static FragmentConfirmCancelBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each successful path leaves the block through the return, so the code after the block runs
    // only after a break, with id still holding the id that failed.
    missingId: {
      // id is set before each search so a break reports that exact view; findChildViewById
      // searches the views below rootView, not rootView itself.
      id = R.id.cancellationLabelTextView;
      CustomButton cancellationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationLabelTextView == null) {
        break missingId;
      }

      id = R.id.cancellationNumberTextView;
      TextView cancellationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationNumberTextView == null) {
        break missingId;
      }

      id = R.id.checkOkImageView;
      ImageView checkOkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkOkImageView == null) {
        break missingId;
      }

      // The root needs no search and id is not updated here; if rootView is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.makeAnotherReservationButton;
      CustomButton makeAnotherReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAnotherReservationButton == null) {
        break missingId;
      }

      id = R.id.makeNewReservationButton;
      CustomButton makeNewReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (makeNewReservationButton == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only its binding is kept; the view is handed to
      // ToolbarBinding.bind below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewAnotherReservationButton;
      CustomButton viewAnotherReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAnotherReservationButton == null) {
        break missingId;
      }

      // Reached only when all eleven searches returned non-null views; the root is passed twice,
      // as rootView and as constraintLayout.
      return new FragmentConfirmCancelBookingBinding((ConstraintLayout) rootView,
          cancellationLabelTextView, cancellationNumberTextView, checkOkImageView, constraintLayout,
          makeAnotherReservationButton, makeNewReservationButton, messageContainer, messageTextView,
          nestedScrollView2, titleTextView, binding_toolbar, viewAnotherReservationButton);
    }
    // Turns the numeric id into its full resource name; for example, if messageTextView is absent,
    // id still equals R.id.messageTextView and the message ends with that entry's
    // package:id/messageTextView name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
