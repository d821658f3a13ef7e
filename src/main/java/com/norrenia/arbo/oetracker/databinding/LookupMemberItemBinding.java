/*
 * Binds R.layout.lookup_member_item, a ConstraintLayout with three TextViews, to typed fields.
 * Inflate creates the tree and passes it to bind. Bind looks up each TextView by id and stops at
 * the first absent one with a NullPointerException naming it; otherwise it builds the holder
 * through the private constructor.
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

public final class LookupMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewOENumber;

  @NonNull
  public final TextView textViewState;

  /**
   * All three parameters are TextView, so the argument order in bind must match this order
   * exactly; swapping two would compile and bind the wrong text views.
   */
  private LookupMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewName, @NonNull TextView textViewOENumber,
      @NonNull TextView textViewState) {
    this.rootView = rootView;
    this.textViewName = textViewName;
    this.textViewOENumber = textViewOENumber;
    this.textViewState = textViewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookupMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used only for LayoutParams; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lookup_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookupMemberItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id records the current lookup so the message after a break names it; e.g. with
    // textViewOENumber missing, textViewName passes and the error names R.id.textViewOENumber.
    missingId: {
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewOENumber;
      TextView textViewOENumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewOENumber == null) {
        break missingId;
      }

      id = R.id.textViewState;
      TextView textViewState = ViewBindings.findChildViewById(rootView, id);
      if (textViewState == null) {
        break missingId;
      }

      return new LookupMemberItemBinding((ConstraintLayout) rootView, textViewName, textViewOENumber,
          textViewState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
