/*
 * Gives typed, non-null access to the ten required views of the fragment_attendee_login layout:
 * four MaterialButtons, two text input layouts with their edit texts, an image and a text view.
 * The inflate overloads build the layout and pass its root to bind. bind resolves each child by
 * id, stops at the first one missing, and otherwise wraps them in an instance whose fields never
 * change.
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

public final class FragmentAttendeeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final MaterialButton forgotUsernameButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton oetrackerLookupButton;

  @NonNull
  public final TextInputLayout pwdTextInputLayout;

  @NonNull
  public final TextInputEditText textInputEditTextPassword;

  @NonNull
  public final TextInputEditText textInputEditTextUsername;

  @NonNull
  public final TextView textViewInfo2;

  @NonNull
  public final TextInputLayout userNameTextInputLayout;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found and
   * is non-null.
   */
  private FragmentAttendeeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton forgotPasswordButton, @NonNull MaterialButton forgotUsernameButton,
      @NonNull ImageView imageView, @NonNull MaterialButton loginButton,
      @NonNull MaterialButton oetrackerLookupButton, @NonNull TextInputLayout pwdTextInputLayout,
      @NonNull TextInputEditText textInputEditTextPassword,
      @NonNull TextInputEditText textInputEditTextUsername, @NonNull TextView textViewInfo2,
      @NonNull TextInputLayout userNameTextInputLayout) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.forgotUsernameButton = forgotUsernameButton;
    this.imageView = imageView;
    this.loginButton = loginButton;
    this.oetrackerLookupButton = oetrackerLookupButton;
    this.pwdTextInputLayout = pwdTextInputLayout;
    this.textInputEditTextPassword = textInputEditTextPassword;
    this.textInputEditTextUsername = textInputEditTextUsername;
    this.textViewInfo2 = textViewInfo2;
    this.userNameTextInputLayout = userNameTextInputLayout;
  }

  /**
   * Returns the root stored at construction. It is the top of the tree that holds all the public
   * fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root for bind. parent is used only
    // for layout params unless attachToParent asks for the manual addView below.
    View root = inflater.inflate(R.layout.fragment_attendee_login, parent, false);
    // This branch dereferences parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout holding all ten ids, or bind throws
   * ClassCastException or the NullPointerException below.
   */
  @NonNull
  public static FragmentAttendeeLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out before the return, with id left at that lookup. For example,
    // if loginButton is absent, the three views before it were found and id is R.id.loginButton at
    // the throw.
    missingId: {
      id = R.id.forgotPasswordButton;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.forgotUsernameButton;
      MaterialButton forgotUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotUsernameButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.oetrackerLookupButton;
      MaterialButton oetrackerLookupButton = ViewBindings.findChildViewById(rootView, id);
      if (oetrackerLookupButton == null) {
        break missingId;
      }

      id = R.id.pwdTextInputLayout;
      TextInputLayout pwdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdTextInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputEditTextPassword;
      // The generic lookup result is cast at this assignment, so a view with this id that is not a
      // TextInputEditText throws ClassCastException here.
      TextInputEditText textInputEditTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPassword == null) {
        break missingId;
      }

      id = R.id.textInputEditTextUsername;
      TextInputEditText textInputEditTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextUsername == null) {
        break missingId;
      }

      id = R.id.textViewInfo2;
      TextView textViewInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo2 == null) {
        break missingId;
      }

      id = R.id.userNameTextInputLayout;
      TextInputLayout userNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextInputLayout == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Several parameters share a type, so a swap
      // compiles but binds the wrong views.
      return new FragmentAttendeeLoginBinding((ConstraintLayout) rootView, forgotPasswordButton,
          forgotUsernameButton, imageView, loginButton, oetrackerLookupButton, pwdTextInputLayout,
          textInputEditTextPassword, textInputEditTextUsername, textViewInfo2,
          userNameTextInputLayout);
    }
    // The failed id is turned into its resource name so the message names the view, for example
    // ending in id/loginButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
