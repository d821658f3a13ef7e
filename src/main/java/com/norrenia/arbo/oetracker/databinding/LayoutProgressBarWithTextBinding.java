/*
 * Binds R.layout.layout_progress_bar_with_text, a ConstraintLayout holding a TextView and a
 * ProgressBar, to two typed fields. Inflate creates the tree and passes it to bind, which looks up
 * both children by id, throws on the first one absent, and only then builds the holder through the
 * private constructor.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

public final class LayoutProgressBarWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final ProgressBar theProgressBar;

  private LayoutProgressBarWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressBarText, @NonNull ProgressBar theProgressBar) {
    this.rootView = rootView;
    this.progressBarText = progressBarText;
    this.theProgressBar = theProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is this layout's own top view; parent, if given, only
    // supplies LayoutParams, and the manual addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_bar_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarWithTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id is set before each lookup so the exception names the child that broke out:
    // progressBarText is tried first, so if both are missing only it is reported.
    missingId: {
      id = R.id.progressBarText;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.theProgressBar;
      ProgressBar theProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (theProgressBar == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new LayoutProgressBarWithTextBinding((ConstraintLayout) rootView, progressBarText,
          theProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
