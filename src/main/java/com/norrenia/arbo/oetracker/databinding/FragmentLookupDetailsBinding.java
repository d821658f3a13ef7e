/*
 * Gives typed access to the list and three text views of the lookup details layout. The inflate
 * methods create the layout and pass its root to bind. bind finds the four children in a fixed
 * order, casts the root to ConstraintLayout and calls the private constructor. A missing child
 * ends in a NullPointerException naming its resource ID, so a returned binding has no null fields.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrenia.arbo.oetracker.R;

public final class FragmentLookupDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewOENumber;

  private FragmentLookupDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listView, @NonNull TextView textView7, @NonNull TextView textViewName,
      @NonNull TextView textViewOENumber) {
    this.rootView = rootView;
    this.listView = listView;
    this.textView7 = textView7;
    this.textViewName = textViewName;
    this.textViewOENumber = textViewOENumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned view the layout's
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lookup_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookupDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run listView, textView7, textViewName, then textViewOENumber. The first one that
    // comes back null breaks out, and its ID is the one reported.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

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

      return new FragmentLookupDetailsBinding((ConstraintLayout) rootView, listView, textView7,
          textViewName, textViewOENumber);
    }
    // getResourceName turns the numeric ID into package:type/name form, such as ending in
    // id/textViewName, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
