/*
 * Binds the activity_lookup layout, which exposes no child views, so the binding holds nothing but
 * its ConstraintLayout root.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norrenia.arbo.oetracker.R;

public final class ActivityLookupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLookupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; when attachToParent
    // is true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookupBinding bind(@NonNull View rootView) {
    // A null argument is rejected explicitly with a NullPointerException even though the parameter
    // is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, the only remaining failure is a ClassCastException if the root
    // is not a ConstraintLayout.
    return new ActivityLookupBinding((ConstraintLayout) rootView);
  }
}
