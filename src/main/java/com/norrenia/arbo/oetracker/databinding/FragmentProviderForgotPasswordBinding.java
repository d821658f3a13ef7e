/*
 * Gives typed access to the fragment_provider_forgot_password layout, whose views include a
 * username entry and separate submit and cancel buttons. Either inflate overload inflates the
 * layout, optionally adds it to a parent and passes the root to bind, which finds all seven
 * required children before calling the private constructor. If any lookup fails, bind throws, so
 * an instance has every field set.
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

public final class FragmentProviderForgotPasswordBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind only after the seven lookups succeed, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The username text is read from this TextInputEditText; Material shows hints and errors on
   * usernameTextInputLayout.
   */
  @NonNull
  public final TextInputEditText textInputEditTextUsername;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewInfo2;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  /**
   * Arguments are positional; cancelButton and submitButton share a type, as do textView and
   * textViewInfo2, so swapping either pair would compile yet wire the wrong view.
   */
  private FragmentProviderForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView imageView,
      @NonNull MaterialButton submitButton, @NonNull TextInputEditText textInputEditTextUsername,
      @NonNull TextView textView, @NonNull TextView textViewInfo2,
      @NonNull TextInputLayout usernameTextInputLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.imageView = imageView;
    this.submitButton = submitButton;
    this.textInputEditTextUsername = textInputEditTextUsername;
    this.textView = textView;
    this.textViewInfo2 = textViewInfo2;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root; a parent only supplies
    // layout parameters, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_provider_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProviderForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found;
    // if imageView is missing, id is R.id.imageView and the lookups after it never run.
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

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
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

      return new FragmentProviderForgotPasswordBinding((ConstraintLayout) rootView, cancelButton,
          imageView, submitButton, textInputEditTextUsername, textView, textViewInfo2,
          usernameTextInputLayout);
    }
    // The message carries the full resource name, for example
    // "com.norrenia.arbo.oetracker:id/submitButton", and the failure is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
