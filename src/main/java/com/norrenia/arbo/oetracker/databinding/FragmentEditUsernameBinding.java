/*
 * Binds the fragment_edit_username layout to its update MaterialButton, the username
 * TextInputEditText and the TextInputLayout that wraps it. inflate builds the view tree and hands
 * the root to bind, which resolves the three views by id in a fixed order. bind returns a binding
 * only when all are found, and otherwise throws with the first missing id's name.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

/**
 * The username field, its layout and the update button of fragment_edit_username.
 */
public final class FragmentEditUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton updateButton;

  /**
   * Text is read from this edit text; hints and errors are set on usernameTextField, the layout
   * around it.
   */
  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameTextField;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private FragmentEditUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton updateButton, @NonNull TextInputEditText usernameEditText,
      @NonNull TextInputLayout usernameTextField) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.usernameEditText = usernameEditText;
    this.usernameTextField = usernameTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand so bind receives the
    // layout root. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The order is button, edit text, then text field. The first null breaks out with id still set
    // to that view's id.
    missingId: {
      id = R.id.updateButton;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      TextInputEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameTextField;
      TextInputLayout usernameTextField = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextField == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentEditUsernameBinding((ConstraintLayout) rootView, updateButton,
      usernameEditText, usernameTextField);
    }
    // Names the failed id in full, e.g. usernameTextField when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
