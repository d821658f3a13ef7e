/*
 * Wraps the fragment_scan_bar_code layout, whose single required child is a SurfaceView with id
 * camera_view under a ConstraintLayout root. inflate loads the layout and calls bind, which finds
 * that one view and builds the instance. If the view is absent, bind throws, naming the missing
 * id.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

public final class FragmentScanBarCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; private so the root and cameraView stay in step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView cameraView;

  private FragmentScanBarCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_bar_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBarCodeBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      return new FragmentScanBarCodeBinding((ConstraintLayout) rootView, cameraView);
    }
    // The message ends with the resource name, e.g. com.norrenia.arbo.oetracker:id/camera_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
