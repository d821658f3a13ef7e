/*
 * Holds typed references to the views of the fragment_provider_forgot_username layout: seven
 * required children (two MaterialButtons, a TextInputLayout, a TextInputEditText, an ImageView and
 * two TextViews) under a ConstraintLayout root. Both inflate overloads end in bind, which finds
 * every child once and passes them all to the private constructor. A caller therefore gets either
 * a fully populated instance or an exception, never one with missing fields. getRoot hands back
 * the root so the caller can place it.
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

public final class FragmentProviderForgotUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText textInputEditTextEmail;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewInfo2;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private FragmentProviderForgotUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextInputLayout emailTextInputLayout,
      @NonNull ImageView imageView, @NonNull MaterialButton submitButton,
      @NonNull TextInputEditText textInputEditTextEmail, @NonNull TextView textView,
      @NonNull TextView textViewInfo2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.emailTextInputLayout = emailTextInputLayout;
    this.imageView = imageView;
    this.submitButton = submitButton;
    this.textInputEditTextEmail = textInputEditTextEmail;
    this.textView = textView;
    this.textViewInfo2 = textViewInfo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderForgotUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderForgotUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still lets it build layout
    // params for the root. When attachToParent is true the root is added by hand below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_provider_forgot_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached above.
    return bind(root);
  }

  @NonNull
  public static FragmentProviderForgotUsernameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order decides the report: if cancelButton and submitButton are both absent, only
      // cancelButton is named.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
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

      id = R.id.textInputEditTextEmail;
      TextInputEditText textInputEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmail == null) {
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

      // Reached only when all seven lookups returned a view.
      return new FragmentProviderForgotUsernameBinding((ConstraintLayout) rootView, cancelButton,
          emailTextInputLayout, imageView, submitButton, textInputEditTextEmail, textView,
          textViewInfo2);
    }
    // getResourceName yields package:type/entry, so the message reads like "Missing required view
    // with ID: com.norrenia.arbo.oetracker:id/cancelButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
