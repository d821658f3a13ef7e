/*
 * Gives typed, non-null access to the views of the fragment_attendee_forgot_password layout. Both
 * inflate methods build that layout and pass its root to bind. bind finds ten required children by
 * id, casts the root to ConstraintLayout and hands them all to the private constructor. bind can
 * also be called on a view tree that was inflated elsewhere. A missing child makes bind throw
 * before any instance exists, so every field of a built binding is set and final.
 */
package com.norrenia.arbo.oetracker.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

public final class FragmentAttendeeForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout oenumberTextInputLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText textInputEditTextOenumber;

  @NonNull
  public final TextInputEditText textInputEditTextUsername;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewInfo2;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  private FragmentAttendeeForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView imageView,
      @NonNull TextInputLayout oenumberTextInputLayout, @NonNull MaterialButton submitButton,
      @NonNull TextInputEditText textInputEditTextOenumber,
      @NonNull TextInputEditText textInputEditTextUsername, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView textViewInfo2,
      @NonNull TextInputLayout usernameTextInputLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.imageView = imageView;
    this.oenumberTextInputLayout = oenumberTextInputLayout;
    this.submitButton = submitButton;
    this.textInputEditTextOenumber = textInputEditTextOenumber;
    this.textInputEditTextUsername = textInputEditTextUsername;
    this.textView = textView;
    this.textView3 = textView3;
    this.textViewInfo2 = textViewInfo2;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static FragmentAttendeeForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeeForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent still supplies the root's layout params,
    // and attaching is done by hand below, because an attaching inflate returns the parent rather
    // than the new root that bind needs.
    View root = inflater.inflate(R.layout.fragment_attendee_forgot_password, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that holds all ten children, or the cast in
   * the return throws ClassCastException.
   */
  @NonNull
  public static FragmentAttendeeForgotPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break here skips the return and leaves id at the lookup that failed. For example, if
    // cancelButton is found but imageView is not, id is R.id.imageView when the message is built.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.oenumberTextInputLayout;
      TextInputLayout oenumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (oenumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textInputEditTextOenumber;
      TextInputEditText textInputEditTextOenumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextOenumber == null) {
        break missingId;
      }

      id = R.id.textInputEditTextUsername;
      TextInputEditText textInputEditTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextUsername == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewInfo2;
      TextView textViewInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo2 == null) {
        break missingId;
      }

      id = R.id.usernameTextInputLayout;
      TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      return new FragmentAttendeeForgotPasswordBinding((ConstraintLayout) rootView, cancelButton,
          imageView, oenumberTextInputLayout, submitButton, textInputEditTextOenumber,
          textInputEditTextUsername, textView, textView3, textViewInfo2, usernameTextInputLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/imageView rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
