/*
 * Edits the attendee's first practice: it fills an office form from the host activity's attendee,
 * offers a state dropdown, and sends the edited values through a view model scoped to the
 * activity. onAttach casts the host to the edit-profile listener, which onViewCreated and onResume
 * then read the attendee from, so attachment has to happen first. A tap on the update button shows
 * a progress HUD and starts the request. The LiveData observer registered in onViewCreated
 * dismisses the HUD and, on success, stores the new attendee locally, in shared preferences and in
 * the host. The form is filled once per view, on that view's first resume.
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
import com.norrenia.arbo.oetracker.attendee.fragment.profile.viewModels.Practice1ViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentPractice1Binding;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.Practice;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

public class Practice1Fragment extends BaseFragment {


    // the fragment initialization parameter
    private static final String ARG_STATES = "ARG_STATES";


    /**
     * Working copy of the host's attendee, replaced on every resume and after each successful
     * update.
     */
    Attendee mAttendee;
    /**
     * State list taken from the arguments bundle; it backs the dropdown and the lookup of the
     * stored state.
     */
    ArrayList<State> mStates;
    EditProfileFragment.EditProfileListener mListener;
    ArrayAdapter<State> statesAdapter;
    /**
     * Set by a dropdown pick or by matching the stored abbreviation; if neither happens it stays
     * null and updatePractice sends an empty state.
     */
    State selectedState = null;

    /**
     * The attendee's first practice, used as the source when filling the form.
     */
    Practice practice;

    NavController navController;

    FragmentPractice1Binding binding;

    /**
     * Comes from the activity's provider, so it outlives this view and a new view of this fragment
     * can receive the previous result.
     */
    Practice1ViewModel viewModel;

    /** Whether this view's fields were filled from the stored values yet. */
    private boolean filled;

    public Practice1Fragment() {
        // Required empty public constructor
    }

    /**
     * @param states ArrayList<State> to set to spinner
     * @return A practice1Fragment instance.
     */
    public static Practice1Fragment newInstance(ArrayList<State> states) {
        // The list travels as a Serializable argument, so a fragment recreated through the empty
        // constructor still finds it in onCreate.
        Practice1Fragment fragment = new Practice1Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATES, states);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list type stored by newInstance; without arguments
            // mStates stays null.
            mStates = (ArrayList<State>) getArguments().getSerializable(ARG_STATES);
        }

        // requireActivity scopes the view model to the host activity, so every fragment there that
        // asks for this class gets the same instance.
        viewModel  = new ViewModelProvider(requireActivity()).get(Practice1ViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPractice1Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts unfilled, so its first onResume fills the widgets; the flag belongs
        // to the view, not to the fragment.
        filled = false;
        // Kept for the error dialog, whose button navigates up.
        navController = Navigation.findNavController(view);

        // mListener was set in onAttach, which runs before this method.
        mAttendee = mListener.getMainAttendee();
        practice = mAttendee.getPractice1();

        // LiveData redelivers the last result once the new view reaches STARTED. The observer
        // skips it, so a result from an earlier update does not dismiss the HUD or toast again.
        viewModel.getAttendeeUpdatePractice1ResponseMutableLiveData().observe(getViewLifecycleOwner(),
                new Observer<AttendeeDataService.AttendeeUpdateAccountInfoResponse>() {
                    final Object replayed = replayOf(viewModel.getAttendeeUpdatePractice1ResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeUpdateAccountInfoResponse attendeeUpdateAccountInfoResponse) {
                        // The check compares references, so only a response object different from
                        // the replayed one is handled; within this file hud is assigned only in
                        // updatePractice, so results are also ignored until an update has been
                        // started here.
                        if (attendeeUpdateAccountInfoResponse != replayed && hud != null) {
                            hud.dismiss();
                            if (attendeeUpdateAccountInfoResponse.isSuccessful()) {
                                // Takes the attendee returned by the server, refreshes the
                                // practice, persists the profile string and hands the attendee to
                                // the host, so the next onResume reads the updated copy.
                                mAttendee = attendeeUpdateAccountInfoResponse.getAttendee();
                                practice = mAttendee.getPractice1();
                                updateUserJSONSharedPref(attendeeUpdateAccountInfoResponse
                                        .getProfileStr());
                                mListener.setMainAttendee(mAttendee);
                                Toast.makeText(getActivity(), "Updated Successfully",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // An expired or invalid token gets its own dialog; any other
                                // failure shows the server's message with a button that leaves
                                // this screen.
                                if (attendeeUpdateAccountInfoResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                    tokenExpiredShowDialog();
                                } else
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

        // The button only starts the request; all result handling happens in the observer above.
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

        // Re-read on every resume to hold the host's current attendee. The fields are filled on
        // this view's first resume only, so a brief switch away keeps unsaved edits.
        mAttendee = mListener.getMainAttendee();
        practice = mAttendee.getPractice1();

        // Example: the user opens the form, edits the city, switches apps and returns; filled is
        // already true, so the edited city is not overwritten by the stored one.
        if (!filled) {
            filled = true;
            setupStatesSpinner();
            updateTextViewVal();
        }
    }

    /**
     * Maps null and the literal text "null" to an empty string and trims anything else, so " Suite
     * 4 " becomes "Suite 4".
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

        // The adapter renders each State through its toString; the text written on selection is
        // built separately below.
        statesAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line, mStates);
        binding.officeStateAutoCompleteTextView.setAdapter(statesAdapter);
        binding.officeStateAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // setText with filtering off writes the label without reopening the suggestion
                // list; for example, abbreviation NY and name New York show as "NY - New York".
                selectedState = (State) adapterView.getItemAtPosition(position);
                binding.officeStateAutoCompleteTextView.setText(selectedState.getAbb()
                        + " - " + selectedState.getStatename(), false);
            }
        });

        // Linear search for the first state whose abbreviation equals the stored one; with no
        // match, the field text and selectedState are left as they were.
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
        // Trimmed text, so a field holding only spaces sends an empty string.
        return editText.getText().toString().trim();
    }

    private void updatePractice() {
        // The HUD cannot be cancelled, so it stays up until the observer dismisses it.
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
        // The switch is sent as the word Yes or No rather than as a boolean.
        String officeIsPrefer = binding.preferredAddressSwitch.isChecked() ? "Yes" : "No";
        // Sends the abbreviation of the last picked or matched state, not the field text, so
        // typing in the field without picking from the list does not change what is sent.
        String officeState = (selectedState != null) ? selectedState.getAbb() : "";

        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);

        // The token saved at login; if none is stored, an empty string is sent.
        String userToken = sharedPref.getString(getString(R.string.userToken), "");

        // The result comes back only through the LiveData observed in onViewCreated.
        viewModel.attendeeUpdatePractice1(userToken, practiceName, officeAddress, officeAddressLine2, officeCity, officeState, officeZip, officePhone, officeFax, officeIsPrefer);
    }

    private void updateUserJSONSharedPref(String userDetailsStr) {
        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userDetails), userDetailsStr);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement EditProfileListener; otherwise attaching fails with
            // a ClassCastException that carries the original message.
            mListener = (EditProfileFragment.EditProfileListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implemented interface");
        }
    }
}
