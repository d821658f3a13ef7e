/*
 * Edits the attendee's second practice through the same flow as the first-practice screen, but
 * reads getPractice2 and calls a separate activity-scoped view model. The host, cast to the
 * edit-profile listener in onAttach, supplies the attendee when the view is created and on each
 * resume, and it receives the updated attendee after a successful save. The update button shows a
 * HUD and starts the request, and the LiveData observer set up in onViewCreated handles the
 * result. On success it also writes the returned profile string to shared preferences. Form
 * widgets are filled once per view, when that view first resumes.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels.Practice2ViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentPractice2Binding;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.Practice;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

public class Practice2Fragment extends BaseFragment {

    // the fragment initialization parameter
    private static final String ARG_STATES = "ARG_STATES";

    /**
     * Host attendee copy, refreshed on resume and replaced by the server's attendee after a
     * successful update.
     */
    Attendee mAttendee;
    /**
     * States from the arguments, shared by the dropdown adapter and the stored-state lookup.
     */
    ArrayList<State> mStates;
    EditProfileFragment.EditProfileListener mListener;
    ArrayAdapter<State> statesAdapter;
    /**
     * Remains null until the user picks an entry or the stored abbreviation matches one; in that
     * case the request carries an empty state.
     */
    State selectedState = null;
    /**
     * The second practice of the attendee, read to fill the form.
     */
    Practice practice;

    FragmentPractice2Binding binding;
    NavController navController;

    /**
     * Activity-scoped, so a result posted for an earlier view is still held when this fragment
     * gets a new view.
     */
    Practice2ViewModel viewModel;

    /** Whether this view's fields were filled from the stored values yet. */
    private boolean filled;

    public Practice2Fragment() {
        // Required empty public constructor
    }

    /**
     * @param states ArrayList<State> to set to spinner.
     * @return A practice2Fragment instance.
     */
    public static Practice2Fragment newInstance( ArrayList<State> states) {
        // Passing the list through arguments lets the system recreate the fragment with the empty
        // constructor and still restore the states.
        Practice2Fragment fragment = new Practice2Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATES, states);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list stays null when no arguments were supplied.
        if (getArguments() != null)
            mStates = (ArrayList<State>) getArguments().getSerializable(ARG_STATES);

        // The same Practice2ViewModel instance is returned to every fragment of this activity.
        viewModel  = new ViewModelProvider(requireActivity()).get(Practice2ViewModel.class);
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPractice2Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view so the next onResume fills the fresh widgets once.
        filled = false;
        // Used later when the error dialog's button navigates up.
        navController = Navigation.findNavController(view);

        // Relies on onAttach having already set mListener.
        mAttendee = mListener.getMainAttendee();
        practice = mAttendee.getPractice2();

        // An observer becomes active at STARTED and immediately receives the last stored result.
        // The observer ignores that replay from a previous update.
        viewModel.getAttendeeUpdatePractice2ResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeUpdateAccountInfoResponse>() {
            final Object replayed = replayOf(viewModel.getAttendeeUpdatePractice2ResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeUpdateAccountInfoResponse attendeeUpdateAccountInfoResponse) {

                // Reference comparison: the stored response is skipped, and a new one is handled
                // only if hud was set, which in this file happens only in updatePractice.
                if (attendeeUpdateAccountInfoResponse != replayed && hud != null) {
                    hud.dismiss();
                    if (attendeeUpdateAccountInfoResponse.isSuccessful()) {
                        // Replaces the local attendee and practice with the server's, saves the
                        // profile string and pushes the attendee to the host, so later resumes
                        // read it.
                        mAttendee = attendeeUpdateAccountInfoResponse.getAttendee();
                        practice = mAttendee.getPractice2();
                        updateUserJSONSharedPref(attendeeUpdateAccountInfoResponse.getProfileStr());
                        mListener.setMainAttendee(mAttendee);
                        Toast.makeText(getActivity(), "Updated Successfully",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // A token failure goes to its own dialog; other errors show the server
                        // message, and the dialog button returns to the previous screen.
                        if(attendeeUpdateAccountInfoResponse.getErrorType() ==  DataService.ErrorType.EXPIRED_INVALID_TOKEN)
                            tokenExpiredShowDialog();
                        else
                            showDialog("Practice Update Error",
                                    attendeeUpdateAccountInfoResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            navController.navigateUp();
                                        }
                                    });
                    }
                }
            }
        });

        // Only triggers the request; the observer above handles the outcome.
        binding.updatePracticeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePractice();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on each resume from the host's attendee. The fields are filled on this view's
        // first resume only, so field edits not yet saved are kept.
        mAttendee = mListener.getMainAttendee();
        practice = mAttendee.getPractice2();

        // Example: after a brief switch away, filled is true, so the form keeps any typed but
        // unsaved values instead of reloading the stored ones.
        if (!filled) {
            filled = true;
            setupStatesSpinner();
            updateTextViewVal();
        }
    }

    /**
     * Returns "" for null or the literal text "null"; otherwise the trimmed value, so "12345 "
     * becomes "12345".
     */
    private String getStringValue(String value) {
        if (value == null || value.equals("null"))
            return "";
        else
            return value.trim();
    }

    private void updateTextViewVal() {

        binding.practiceNameEditText.setText(getStringValue(practice.getName()));
        binding.officeAddressEditText.setText(getStringValue(practice.getAddress()));
        binding.officeAddressLine2EditText.setText(getStringValue(practice.getAddress_line_2()));
        binding.officeCityEditText.setText(getStringValue(practice.getCity()));
        binding.officePhoneEditText.setText(getStringValue(practice.getPhone()));
        binding.officeFaxEditText.setText(getStringValue(practice.getFax()));
        binding.officeZipEditText.setText(getStringValue(practice.getZip()));
        binding.preferredAddressSwitch.setChecked(practice.getIs_preferred_address());
    }

    private void setupStatesSpinner() {

        // Entries in the dropdown show each State's toString; the chosen label is composed
        // separately.
        statesAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line, mStates);
        binding.officeStateAutoCompleteTextView.setAdapter(statesAdapter);
        binding.officeStateAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Writes an "abbreviation - name" label with filtering off, so the suggestion list
                // is not shown again.
                selectedState = (State) adapterView.getItemAtPosition(position);
                binding.officeStateAutoCompleteTextView.setText(selectedState.getAbb()
                        + " - " + selectedState.getStatename(), false);
            }
        });

        // Picks the first state whose abbreviation equals the stored one and stops; with no match,
        // the field and selectedState stay unchanged.
        for (int i = 0; i < mStates.size(); i++) {
            State state = mStates.get(i);
            if (state.getAbb().equals(practice.getState())) {
                selectedState = state;
                binding.officeStateAutoCompleteTextView.setText(selectedState.getAbb()
                        + " - " + selectedState.getStatename(), false);
                break;
            }
        }
    }

    private String getInput(TextInputEditText editText) {
        // Trims the typed text before it is sent.
        return editText.getText().toString().trim();
    }

    private void updatePractice() {
        // A non-cancellable HUD blocks the screen until the observer dismisses it.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Updating Info..")
                .setCancellable(false);
        hud.show();

        String practiceName = getInput(binding.practiceNameEditText);
        String officeAddress = getInput(binding.officeAddressEditText);
        String officeAddressLine2 = getInput(binding.officeAddressLine2EditText);
        String officeCity = getInput(binding.officeCityEditText);
        String officeZip = getInput(binding.officeZipEditText);
        String officePhone = getInput(binding.officePhoneEditText);
        String officeFax = getInput(binding.officeFaxEditText);
        // The preferred-address switch is sent as the text Yes or No.
        String officeIsPrefer = binding.preferredAddressSwitch.isChecked() ? "Yes" : "No";
        // Uses the selected state's abbreviation rather than the typed text, or "" when no state
        // was selected.
        String officeState = (selectedState != null) ? selectedState.getAbb() : "";

        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);

        // Login token from shared preferences, defaulting to an empty string.
        String userToken = sharedPref.getString(getString(R.string.userToken), "");

        // The outcome is delivered through the LiveData observed in onViewCreated.
        viewModel.attendeeUpdatePractice2(userToken, practiceName, officeAddress, officeAddressLine2, officeCity, officeState, officeZip, officePhone, officeFax, officeIsPrefer);
    }

    private void updateUserJSONSharedPref(String userDetailsStr) {
        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userDetails), userDetailsStr);
        // apply commits to memory immediately and to disk asynchronously.
        editor.apply();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Attaching to a host that does not implement EditProfileListener throws a
            // ClassCastException with the original message appended.
            mListener = (EditProfileFragment.EditProfileListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implemented interface");
        }
    }
}
