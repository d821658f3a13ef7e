/*
 * Binds the twelve required child views of the lookup layout to public final fields, so callers
 * can read the text inputs and reach the clear and lookup buttons without searching the tree. Both
 * inflate overloads build the layout and hand its root to bind. bind looks up every child by ID,
 * then casts the root to ConstraintLayout and builds the object. Creation is all or nothing: any
 * absent child makes bind throw NullPointerException, so a returned binding always has every field
 * set.
 */
package com.norrenia.arbo.oetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.arbo.oetracker.R;

public final class FragmentLookupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayoutFname;

  @NonNull
  public final TextInputLayout TextInputLayoutLicense;

  @NonNull
  public final TextInputLayout TextInputLayoutLname;

  @NonNull
  public final MaterialButton clearButton;

  /**
   * findChildViewById's generic result is assigned to this declared type. A view of another class
   * under the same ID therefore raises ClassCastException inside bind.
   */
  @NonNull
  public final AutoCompleteTextView homeStateAutoCompleteTextView;

  @NonNull
  public final TextInputLayout homeStateTextField;

  @NonNull
  public final MaterialButton lookupButton;

  @NonNull
  public final TextInputEditText textInputEditTextFname;

  @NonNull
  public final TextInputEditText textInputEditTextLicense;

  @NonNull
  public final TextInputEditText textInputEditTextLname;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Private so that only bind, after all twelve lookups succeed, can create an instance.
   */
  private FragmentLookupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout TextInputLayoutFname,
      @NonNull TextInputLayout TextInputLayoutLicense,
      @NonNull TextInputLayout TextInputLayoutLname, @NonNull MaterialButton clearButton,
      @NonNull AutoCompleteTextView homeStateAutoCompleteTextView,
      @NonNull TextInputLayout homeStateTextField, @NonNull MaterialButton lookupButton,
      @NonNull TextInputEditText textInputEditTextFname,
      @NonNull TextInputEditText textInputEditTextLicense,
      @NonNull TextInputEditText textInputEditTextLname, @NonNull TextView textView2,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.TextInputLayoutFname = TextInputLayoutFname;
    this.TextInputLayoutLicense = TextInputLayoutLicense;
    this.TextInputLayoutLname = TextInputLayoutLname;
    this.clearButton = clearButton;
    this.homeStateAutoCompleteTextView = homeStateAutoCompleteTextView;
    this.homeStateTextField = homeStateTextField;
    this.lookupButton = lookupButton;
    this.textInputEditTextFname = textInputEditTextFname;
    this.textInputEditTextLicense = textInputEditTextLicense;
    this.textInputEditTextLname = textInputEditTextLname;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known yet. The caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching through addView below keeps the
    // returned view the layout's own root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only at the final return. A root that is not a ConstraintLayout is therefore
   * reported, as ClassCastException, only after all twelve children have been found.
   */
  @NonNull
  public static FragmentLookupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the end of this block, skipping the return, so execution
    // reaches the throw with id still set to the failed lookup.
    missingId: {
      id = R.id.TextInputLayoutFname;
      TextInputLayout TextInputLayoutFname = ViewBindings.findChildViewById(rootView, id);
      if (TextInputLayoutFname == null) {
        break missingId;
      }

      id = R.id.TextInputLayoutLicense;
      TextInputLayout TextInputLayoutLicense = ViewBindings.findChildViewById(rootView, id);
      if (TextInputLayoutLicense == null) {
        break missingId;
      }

      id = R.id.TextInputLayoutLname;
      TextInputLayout TextInputLayoutLname = ViewBindings.findChildViewById(rootView, id);
      if (TextInputLayoutLname == null) {
        break missingId;
      }

      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.homeStateAutoCompleteTextView;
      // The home state field is an AutoCompleteTextView, unlike the three TextInputEditText name
      // and license inputs, so its field type differs from theirs.
      AutoCompleteTextView homeStateAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeStateAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.homeStateTextField;
      TextInputLayout homeStateTextField = ViewBindings.findChildViewById(rootView, id);
      if (homeStateTextField == null) {
        break missingId;
      }

      id = R.id.lookupButton;
      MaterialButton lookupButton = ViewBindings.findChildViewById(rootView, id);
      if (lookupButton == null) {
        break missingId;
      }

      id = R.id.textInputEditTextFname;
      TextInputEditText textInputEditTextFname = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextFname == null) {
        break missingId;
      }

      id = R.id.textInputEditTextLicense;
      TextInputEditText textInputEditTextLicense = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLicense == null) {
        break missingId;
      }

      id = R.id.textInputEditTextLname;
      TextInputEditText textInputEditTextLname = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLname == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      // This is the last check. Reaching the return below means all twelve lookups returned
      // non-null views.
      if (textView4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, such as the
      // three TextInputEditText inputs, so a swap would still compile but bind the wrong view to a
      // field.
      return new FragmentLookupBinding((ConstraintLayout) rootView, TextInputLayoutFname,
          TextInputLayoutLicense, TextInputLayoutLname, clearButton, homeStateAutoCompleteTextView,
          homeStateTextField, lookupButton, textInputEditTextFname, textInputEditTextLicense,
          textInputEditTextLname, textView2, textView4);
    }
    // Turns the numeric ID into its resource name so the message is readable, for example
    // "com.norrenia.arbo.oetracker:id/clearButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID in search order is reported. For example, if both clearButton and
    // textView4 are missing, the message names clearButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
