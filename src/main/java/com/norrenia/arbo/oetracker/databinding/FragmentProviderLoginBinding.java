/*
 * Holds typed references to the nine required views of the fragment_provider_login layout under a
 * ConstraintLayout root. They are three MaterialButtons, two TextInputLayouts, the two
 * TextInputEditTexts inside them, an ImageView and a TextView. inflate loads the layout and defers
 * to bind, which checks each id in turn and builds the instance from the results. If any id is
 * missing, bind throws instead of returning a partial binding. Callers read the public final
 * fields directly and take the root from getRoot.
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

public final class FragmentProviderLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final MaterialButton forgotUsernameButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputLayout pwdTextInputLayout;

  @NonNull
  public final TextInputEditText textInputEditTextPassword;

  @NonNull
  public final TextInputEditText textInputEditTextUsername;

  @NonNull
  public final TextView textViewInfo3;

  @NonNull
  public final TextInputLayout userNameTextInputLayout;

  /**
   * Private; bind is the only caller, after each of the nine arguments has been found non-null.
   */
  private FragmentProviderLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton forgotPasswordButton,
      @NonNull MaterialButton forgotUsernameButton, @NonNull ImageView imageView2,
      @NonNull MaterialButton loginButton, @NonNull TextInputLayout pwdTextInputLayout,
      @NonNull TextInputEditText textInputEditTextPassword,
      @NonNull TextInputEditText textInputEditTextUsername, @NonNull TextView textViewInfo3,
      @NonNull TextInputLayout userNameTextInputLayout) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.forgotUsernameButton = forgotUsernameButton;
    this.imageView2 = imageView2;
    this.loginButton = loginButton;
    this.pwdTextInputLayout = pwdTextInputLayout;
    this.textInputEditTextPassword = textInputEditTextPassword;
    this.textInputEditTextUsername = textInputEditTextUsername;
    this.textViewInfo3 = textViewInfo3;
    this.userNameTextInputLayout = userNameTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent still gives the root matching layout params.
    // When attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.fragment_provider_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProviderLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Ids are tried in this order, so with both loginButton and userNameTextInputLayout absent
      // only loginButton is reported.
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.pwdTextInputLayout;
      // Each TextInputLayout and its TextInputEditText are looked up separately, so both must
      // carry their own id in the layout.
      TextInputLayout pwdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdTextInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputEditTextPassword;
      TextInputEditText textInputEditTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPassword == null) {
        break missingId;
      }

      id = R.id.textInputEditTextUsername;
      TextInputEditText textInputEditTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextUsername == null) {
        break missingId;
      }

      id = R.id.textViewInfo3;
      TextView textViewInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo3 == null) {
        break missingId;
      }

      id = R.id.userNameTextInputLayout;
      TextInputLayout userNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextInputLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FragmentProviderLoginBinding((ConstraintLayout) rootView, forgotPasswordButton,
          forgotUsernameButton, imageView2, loginButton, pwdTextInputLayout,
          textInputEditTextPassword, textInputEditTextUsername, textViewInfo3,
          userNameTextInputLayout);
    }
    // Reached only by a break, with id still holding the id that failed; getResourceName turns it
    // into package:type/entry form, e.g. com.norrenia.arbo.oetracker:id/loginButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
