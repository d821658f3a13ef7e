/*
 * A bottom sheet that either adds a licence, as a state plus a number, or edits the number of an
 * existing one. The states list fills a spinner. When a licence is given, the sheet is in edit
 * mode: the spinner is locked to that licence's state and the number is prefilled. Save validates
 * the number, reports through EventListener as either an add or an update, and closes the sheet.
 * The states list and the licence are written to the saved-state bundle so that a recreated sheet
 * can restore them in onCreate.
 */
package com.norrenia.arbo.oetracker.attendee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.databinding.AddLicenseBottomSheetBinding;
import com.norrenia.arbo.oetracker.model.License;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

public class AddLicenseBottomSheetDialog extends BottomSheetDialogFragment {

    AddLicenseBottomSheetBinding binding;
    MaterialButton cancelBtn;
    MaterialButton saveBtn;
    Spinner stateSpinner;
    ArrayList<State> states;
    EditText licenseNumber;
    /**
     * A null licence means add mode and a non-null one means edit mode; the save handler branches
     * on this.
     */
    License license = null;
    ArrayAdapter<State> adapter;

    EventListener eventListener;

    /**
     * The system makes a shown sheet anew with this constructor, after a rotation or a process
     * restore; onCreate then brings back its states and licence, and its listener is the target
     * fragment that the caller set.
     */
    public AddLicenseBottomSheetDialog() {
    }

    public AddLicenseBottomSheetDialog(ArrayList<State> states, EventListener eventListener){
        this.states = states;
        this.eventListener = eventListener;
    }

    public AddLicenseBottomSheetDialog(ArrayList<State> states, EventListener eventListener, License license) {
        this.states = states;
        this.eventListener = eventListener;
        this.license = license;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is only restored when there is saved state, and it is taken from the target
        // fragment by a cast, which throws if that fragment does not implement EventListener.
        if (savedInstanceState != null) {
            states = (ArrayList<State>) savedInstanceState.getSerializable("states");
            license = (License) savedInstanceState.getSerializable("license");
            eventListener = (EventListener) getTargetFragment();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable writes the list and licence into the bundle, so State and License must
        // be serializable for the save to succeed.
        outState.putSerializable("states", states);
        outState.putSerializable("license", license);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AddLicenseBottomSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cancelBtn = view.findViewById(R.id.cancelButton);
        saveBtn = view.findViewById(R.id.saveButton);
        licenseNumber = view.findViewById(R.id.licenseNumberEditText);
        stateSpinner = view.findViewById(R.id.stateSpinner);

        // The ArrayAdapter labels each spinner row with the State's toString.
        adapter = new ArrayAdapter<State>(getContext(), android.R.layout.simple_dropdown_item_1line, states);
        stateSpinner.setAdapter(adapter);

        boolean found = false;

        // In edit mode, the loop finds the first state whose abbreviation equals the licence's
        // state. For example, state "CA" with a list of [AZ, CA] selects index 1 and disables the
        // spinner. If no state matches, the number is still filled in and then the sheet dismisses
        // itself.
        if(license != null){
            for(int i = 0; i < states.size(); i++){
                if(states.get(i).getAbb().equals(license.getState())){
                    stateSpinner.setSelection(i);
                    stateSpinner.setEnabled(false);
                    found = true;
                    break;
                }
            }

            licenseNumber.setText(license.getLicense_num());

            if(!found){
                dismiss();
            }
        }

        saveBtn.setOnClickListener(v -> {
            // A blank or whitespace-only number keeps the sheet open and shows an error, and an
            // empty states list leaves no selection, so save does nothing.
            if(!validateInput(licenseNumber))
                return;

            if(stateSpinner.getSelectedItem() == null)
                return;

            if(license != null){
                // An update reports the licence's original state rather than the spinner's
                // selection; the two agree because the spinner is locked. In both branches the
                // number is sent as typed, without trimming.
                eventListener.onUpdateEvent(license.getState(), licenseNumber.getText().toString());
                dismiss();
            }else{
                State selectedState = (State) stateSpinner.getSelectedItem();
                eventListener.onAddEvent(selectedState.getAbb(), licenseNumber.getText().toString());
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Trims only for the check: "  " fails, while " 12 " passes and is later passed on with its
     * spaces.
     */
    private boolean validateInput(EditText editText){
        if(editText.getText().toString().trim().equals("")){
            editText.setError("Invalid Input");

            return false;
        }

        return true;
    }


    /**
     * Callbacks that receive the state abbreviation and the licence number on save.
     */
    public interface EventListener{
        void onAddEvent(String state, String license_number);
        void onUpdateEvent(String state, String license_number);
    }
}
