/*
 * Binds the attendee_row layout. inflate builds the row's view tree, and bind resolves four child
 * views by id and returns an AttendeeRowBinding whose non-null fields point at them; getRoot gives
 * the ConstraintLayout root. If any of those ids is absent, bind throws instead of returning a
 * partial binding.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrenia.arbo.oetracker.R;

/**
 * Instances come only from bind, through the private constructor, after all four lookups succeed.
 */
public final class AttendeeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView oeNumberTextView;

  @NonNull
  public final View view;

  private AttendeeRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attendeeName,
      @NonNull MaterialButton deleteButton, @NonNull TextView oeNumberTextView, @NonNull View view) {
    this.rootView = rootView;
    this.attendeeName = attendeeName;
    this.deleteButton = deleteButton;
    this.oeNumberTextView = oeNumberTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives LayoutParams sized for parent but returns the
    // row's own root, which bind expects. Attaching, when asked for, is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.attendee_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeeRowBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if deleteButton and view are both absent, the lookup stops at deleteButton, the
      // second in this order, and view is never checked.
      id = R.id.attendeeName;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.oeNumberTextView;
      TextView oeNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (oeNumberTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new AttendeeRowBinding((ConstraintLayout) rootView, attendeeName, deleteButton,
          oeNumberTextView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
