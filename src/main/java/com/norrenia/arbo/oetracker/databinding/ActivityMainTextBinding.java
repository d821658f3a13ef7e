/*
 * Binds the activity_main_text layout, a RelativeLayout that must contain a submit button and a
 * text input layout. Both inflate variants lead to bind, which looks the two children up in a
 * fixed order and reports only the first one missing, so a returned binding always has both fields
 * non-null.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

public final class ActivityMainTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ActivityMainTextBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the result is the layout's own root and not the parent;
    // it is added to parent below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // submitButton is checked first: if both children are missing, the message names
      // submitButton and textInputLayout is never searched.
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when submitButton was found; a miss here leaves id as R.id.textInputLayout
      // for the message.
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, unlike the ConstraintLayout roots of
      // the other bindings.
      return new ActivityMainTextBinding((RelativeLayout) rootView, submitButton, textInputLayout);
    }
    // getResourceName converts the id left over from the failed lookup into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
