/*
 * Binds the dialog_list_selector layout: a LinearLayout root with a title, close image,
 * RecyclerView, action button and two plain View children. inflate builds the tree, and bind looks
 * up all six children by id before the private constructor stores them, so no field of a returned
 * binding is null. A missing child raises a NullPointerException naming the first one absent in
 * lookup order.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class DialogListSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonDivider and titleDivider are plain Views; bind checks their ids but not their kind.
   */
  @NonNull
  public final View buttonDivider;

  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final CustomButton listSelectorAction;

  /**
   * Only the RecyclerView itself is bound here; bind does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView listSelectorRecyclerview;

  @NonNull
  public final CustomTextView listSelectorTitle;

  @NonNull
  public final View titleDivider;

  private DialogListSelectorBinding(@NonNull LinearLayout rootView, @NonNull View buttonDivider,
      @NonNull ImageView closeDialogButton, @NonNull CustomButton listSelectorAction,
      @NonNull RecyclerView listSelectorRecyclerview, @NonNull CustomTextView listSelectorTitle,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.closeDialogButton = closeDialogButton;
    this.listSelectorAction = listSelectorAction;
    this.listSelectorRecyclerview = listSelectorRecyclerview;
    this.listSelectorTitle = listSelectorTitle;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the LinearLayout from the layout. Attaching is done by
    // hand next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_list_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On break, id still holds the failed lookup's id: if listSelectorRecyclerview is missing,
    // buttonDivider, closeDialogButton and listSelectorAction pass and the message names
    // listSelectorRecyclerview.
    missingId: {
      id = R.id.buttonDivider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.closeDialogButton;
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.listSelectorAction;
      CustomButton listSelectorAction = ViewBindings.findChildViewById(rootView, id);
      if (listSelectorAction == null) {
        break missingId;
      }

      id = R.id.listSelectorRecyclerview;
      RecyclerView listSelectorRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (listSelectorRecyclerview == null) {
        break missingId;
      }

      id = R.id.listSelectorTitle;
      CustomTextView listSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (listSelectorTitle == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new DialogListSelectorBinding((LinearLayout) rootView, buttonDivider,
          closeDialogButton, listSelectorAction, listSelectorRecyclerview, listSelectorTitle,
          titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
