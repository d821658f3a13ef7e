/*
 * Binds R.layout.non_recorded_attendee_row to typed fields for three TextViews and one plain View
 * under a ConstraintLayout root. Inflate builds the tree and hands it to bind, which resolves the
 * four children by id in a fixed order. Bind throws a NullPointerException naming the first one
 * missing, and otherwise passes them to the private constructor.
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

import com.norrenia.arbo.oetracker.R;

public final class NonRecordedAttendeeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attendeeId;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final TextView errorTextView;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * attendeeId, attendeeName and errorTextView share the TextView type, so their order here and in
   * the call from bind must stay aligned; a swap would compile and bind the wrong views.
   */
  private NonRecordedAttendeeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attendeeId, @NonNull TextView attendeeName, @NonNull TextView errorTextView,
      @NonNull View view) {
    this.rootView = rootView;
    this.attendeeId = attendeeId;
    this.attendeeName = attendeeName;
    this.errorTextView = errorTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonRecordedAttendeeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonRecordedAttendeeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the row's own top view; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.non_recorded_attendee_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonRecordedAttendeeRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id holds the lookup in progress, so a break reports it; e.g. if errorTextView is missing, id
    // equals R.id.errorTextView and the message names that resource.
    missingId: {
      id = R.id.attendeeId;
      TextView attendeeId = ViewBindings.findChildViewById(rootView, id);
      if (attendeeId == null) {
        break missingId;
      }

      id = R.id.attendeeName;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new NonRecordedAttendeeRowBinding((ConstraintLayout) rootView, attendeeId,
          attendeeName, errorTextView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
