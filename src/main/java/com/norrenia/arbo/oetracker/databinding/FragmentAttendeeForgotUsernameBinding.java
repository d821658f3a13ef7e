/*
 * Gives typed, non-null access to the seven required views of the
 * fragment_attendee_forgot_username layout. inflate builds that layout and passes its root to
 * bind. bind looks up each child by id, stops at the first one that is absent, and otherwise wraps
 * the root and children in a new instance through the private constructor.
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

public final class FragmentAttendeeForgotUsernameBinding implements ViewBinding {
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
  public final TextView textView;

  @NonNull
  public final TextView textViewInfo2;

  /**
   * Reached only from bind once all seven lookups have succeeded, so no field can be null.
   */
  private FragmentAttendeeForgotUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView imageView,
      @NonNull TextInputLayout oenumberTextInputLayout, @NonNull MaterialButton submitButton,
      @NonNull TextInputEditText textInputEditTextOenumber, @NonNull TextView textView,
      @NonNull TextView textViewInfo2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.imageView = imageView;
    this.oenumberTextInputLayout = oenumberTextInputLayout;
    this.submitButton = submitButton;
    this.textInputEditTextOenumber = textInputEditTextOenumber;
    this.textView = textView;
    this.textViewInfo2 = textViewInfo2;
  }

  /**
   * Returns the root cast in bind; every public field is a view inside this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeForgotUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeeForgotUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done manually afterwards, so that bind
    // receives the new layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_attendee_forgot_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the layout's ConstraintLayout root, since the return casts it without a
   * check.
   */
  @NonNull
  public static FragmentAttendeeForgotUsernameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById is generic, so a view with this id that is not a MaterialButton fails
      // with ClassCastException at this assignment rather than returning null.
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

      // Control reaches here only when all seven lookups found a view, which is why the labeled
      // block never falls through to the throw on success.
      return new FragmentAttendeeForgotUsernameBinding((ConstraintLayout) rootView, cancelButton,
          imageView, oenumberTextInputLayout, submitButton, textInputEditTextOenumber, textView,
          textViewInfo2);
    }
    // id still holds the last id tried, which is the first one that came back null. Its resource
    // name is used so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
