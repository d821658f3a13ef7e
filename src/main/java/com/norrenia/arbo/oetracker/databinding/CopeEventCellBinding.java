/*
 * Binds the cope_event_cell layout, a ConstraintLayout holding three TextViews and a CardView.
 * inflate builds the tree and defers to bind. bind finds each child by id in a fixed order and
 * either returns a binding that holds all four or throws, naming the first id it did not find.
 * getRoot returns the outer ConstraintLayout, not rootCard.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

public final class CopeEventCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventDateTextView;

  @NonNull
  public final TextView eventIdAndLocationTextView;

  @NonNull
  public final TextView eventOrgTextView;

  /**
   * Filled from the id root_card. The field name is the camel-case form of that id, so a search
   * for rootCard will not find the layout id.
   */
  @NonNull
  public final CardView rootCard;

  private CopeEventCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventDateTextView, @NonNull TextView eventIdAndLocationTextView,
      @NonNull TextView eventOrgTextView, @NonNull CardView rootCard) {
    this.rootView = rootView;
    this.eventDateTextView = eventDateTextView;
    this.eventIdAndLocationTextView = eventIdAndLocationTextView;
    this.eventOrgTextView = eventOrgTextView;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopeEventCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopeEventCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cope_event_cell, parent, false);
    // A true flag with a null parent fails at addView, so callers that want the cell attached must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopeEventCellBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.eventDateTextView;
      TextView eventDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTextView == null) {
        break missingId;
      }

      id = R.id.eventIdAndLocationTextView;
      TextView eventIdAndLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventIdAndLocationTextView == null) {
        break missingId;
      }

      id = R.id.eventOrgTextView;
      TextView eventOrgTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventOrgTextView == null) {
        break missingId;
      }

      // Checked last, so a cell that lacks both eventOrgTextView and root_card reports
      // eventOrgTextView.
      id = R.id.root_card;
      CardView rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new CopeEventCellBinding((ConstraintLayout) rootView, eventDateTextView,
          eventIdAndLocationTextView, eventOrgTextView, rootCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
