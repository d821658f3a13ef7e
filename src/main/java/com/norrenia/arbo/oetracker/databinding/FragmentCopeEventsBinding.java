/*
 * Binds the fragment_cope_events layout, which has a title and an event list, to typed fields.
 * inflate creates the views and calls bind. bind finds both children by id or throws naming the
 * one it could not find. getRoot returns the ConstraintLayout root for display.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

public final class FragmentCopeEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets no adapter here; the caller supplies one, along with a layout manager.
   */
  @NonNull
  public final RecyclerView eventRecyclerView;

  @NonNull
  public final TextView selectCopeEventTitle;

  private FragmentCopeEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventRecyclerView, @NonNull TextView selectCopeEventTitle) {
    this.rootView = rootView;
    this.eventRecyclerView = eventRecyclerView;
    this.selectCopeEventTitle = selectCopeEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopeEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cope_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopeEventsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The list is checked first. If both views are missing, only eventRecyclerView is named in the
    // error.
    missingId: {
      id = R.id.eventRecyclerView;
      RecyclerView eventRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectCopeEventTitle;
      TextView selectCopeEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCopeEventTitle == null) {
        break missingId;
      }

      // Both views were found; the root cast requires the layout's top view to be a
      // ConstraintLayout.
      return new FragmentCopeEventsBinding((ConstraintLayout) rootView, eventRecyclerView,
          selectCopeEventTitle);
    }
    // id holds the id of the failed lookup, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
