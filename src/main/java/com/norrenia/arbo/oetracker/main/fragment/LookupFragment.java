/*
 * Lets a user look up members by license number plus licensing state, or by first and last name,
 * and moves to a results screen when the lookup returns records. The state list comes from the
 * hosting activity through LookupFragmentListener when it already holds one. Otherwise it is
 * fetched through the activity-scoped view model, shown in the state picker and handed back to the
 * activity with updateStates. Each request shows a blocking progress HUD, and the three observers
 * registered in onViewCreated dismiss it and handle states, members or an error message.
 */
package com.norrenia.arbo.oetracker.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.databinding.FragmentLookupBinding;
import com.norrenia.arbo.oetracker.main.viewModels.LookupViewModel;
import com.norrenia.arbo.oetracker.model.LookupMember;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

import okhttp3.FormBody;

public class LookupFragment extends BaseFragment {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives this fragment's view.
     */
    LookupViewModel viewModel;
    /**
     * The hosting activity, cast in onAttach; attaching to an activity that does not implement
     * LookupFragmentListener throws ClassCastException there.
     */
    LookupFragmentListener mListener;
    FragmentLookupBinding binding;
    NavController navController;

    ArrayAdapter<State> statesAdapter;
    /**
     * Backing list for statesAdapter, filled either from the listener or from the state observer;
     * the observer clears it before refilling so repeated results do not add duplicate states.
     */
    ArrayList<State> mStates = new ArrayList<>();
    /**
     * Holds the latest member result and is the list passed as the navigation argument to the
     * results screen.
     */
    ArrayList<LookupMember> mMembers = new ArrayList<>();
    /**
     * Set only by picking an item in the state picker and reset by the clear button; typing into
     * the picker without choosing an item leaves it null, so a license search then fails the check
     * in submitSearch.
     */
    State selectedState = null;

    /**
     * Implemented by the hosting activity; onViewCreated fetches states from the network only when
     * getAllStates returns null.
     */
    public interface LookupFragmentListener {
        void updateStates(ArrayList<State> states);
        ArrayList<State> getAllStates();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (LookupFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(LookupViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentLookupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        binding.lookupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

        // Enter on a hardware keyboard or the IME Done action on the last-name field runs the same
        // search as the lookup button; returning false leaves the event unconsumed, so the
        // TextView's default handling of the action still runs.
        binding.textInputEditTextLname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    submitSearch();
                }
                return false;
            }
        });

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties all four inputs so the next search starts from nothing, and clears focus
                // so no field stays active once the keyboard is hidden.
                binding.textInputEditTextFname.setText(null);
                binding.textInputEditTextLname.setText(null);

                binding.textInputEditTextLicense.setText(null);
                binding.homeStateAutoCompleteTextView.setText(null);

                // Clearing the picker text alone would leave the old state selected and still used
                // by submitSearch.
                selectedState = null;
                hideSoftKeyBoard();

                binding.textInputEditTextFname.clearFocus();
                binding.textInputEditTextLname.clearFocus();
                binding.textInputEditTextLicense.clearFocus();
                binding.homeStateAutoCompleteTextView.clearFocus();
            }
        });

        viewModel.getStateListObservable().observe(getViewLifecycleOwner(), new Observer<ArrayList<State>>() {
            // Captured while the observer object is constructed, which happens before observe
            // registers it, and compared by reference, so only that exact object is skipped; a
            // later list with the same contents but a different identity is still handled.
            final Object replayed = replayOf(viewModel.getStateListObservable());
            @Override
            public void onChanged(@Nullable ArrayList<State> list) {
                Log.d("demo", "onChanged: " + getViewLifecycleOwner().getLifecycle().getCurrentState());
                // LiveData delivers the last stored value to this new observer, for example when
                // returning to this screen, and this check drops that value. Without it, an old
                // result would navigate again or show a stale dialog. Later results are acted on,
                // also while the screen is paused.
                if (list != replayed && hud != null) {
                    hud.dismiss();
                    Log.d("demo", "onChanged: " + list);
                    // A null list is treated as a failed state fetch; the toast is the only
                    // feedback and the picker keeps whatever states it already had.
                    if (list == null) {
                        Toast.makeText(getContext(), "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
                    } else {
                        mStates.clear();
                        mStates.addAll(list);
                        // Passed to the activity through updateStates; onViewCreated skips the
                        // fetch whenever getAllStates returns non-null.
                        mListener.updateStates(mStates);
                        setupStatesSpinner();
                    }
                }
            }
        });

        viewModel.getMembersListObservable().observe(getViewLifecycleOwner(), new Observer<ArrayList<LookupMember>>() {
            final Object replayed = replayOf(viewModel.getMembersListObservable());
            @Override
            public void onChanged(@Nullable ArrayList<LookupMember> list) {
                // Results are acted on only once a HUD exists, which this fragment creates in
                // submitSearch or for the state fetch.
                if (list != replayed && hud != null) {
                    hud.dismiss();
                    Log.d("demo", "onChanged: " + list);
                    // Null is treated as a failed request, while an empty list is a successful
                    // search with no matches; the two get different dialogs.
                    if (list == null) {
                        showDialog("Lookup Error", "Unable to perform lookup, please try again later.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    } else {
                        // Copied into mMembers rather than passing the observed list on, so the
                        // navigation argument is this fragment's own list.
                        mMembers.clear();
                        mMembers.addAll(list);
                        if(mMembers.size() == 0) {
                            showDialog("Lookup Error", "There are no records in OE TRACKER that match the provided search criteria.", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        } else {
                            Bundle args = new Bundle();
                            // LookupResultsFragment reads the list back from its arguments under
                            // the same key.
                            args.putSerializable(LookupResultsFragment.ARG_MEMBERS, mMembers);
                            navController.navigate(R.id.action_lookupFragment_to_lookupResultsFragment, args);
                        }
                    }
                }
            }
        });
        viewModel.getRequestErrorObservable().observe(getViewLifecycleOwner(), new Observer<String>() {
            final Object replayed = replayOf(viewModel.getRequestErrorObservable());
            @Override
            public void onChanged(@Nullable String errorMessage) {
                // A new error string dismisses the HUD and becomes the dialog's message text.
                if (errorMessage != replayed && hud != null) {
                    hud.dismiss();
                    showDialog("Lookup Error", errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        });
        // States are fetched only when the activity has none; the HUD created here is also what
        // lets the state observer act on the result.
        if (mListener.getAllStates() == null) {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Loading ..")
                    .setCancellable(false);
            hud.show();

            viewModel.getStates();

        } else {
            // When the fragment instance outlives its view, mStates still holds the earlier
            // states, so it is filled only when empty; adding again would list every state twice.
            if (mStates.size() == 0) {
                mStates.addAll(mListener.getAllStates());
            }
            setupStatesSpinner();
        }
    }

    /**
     * Chooses between two search modes by priority: license number with a chosen state first, else
     * first plus last name. For example, license "A123" with no state picked but names "Ann" and
     * "Lee" sends fname and lname, while a license with no state and only a first name shows the
     * validation dialog and sends nothing.
     */
    private void submitSearch() {
        hideSoftKeyBoard();
        String licenseString = getInput(binding.textInputEditTextLicense);
        String fName = getInput(binding.textInputEditTextFname);
        String lName = getInput(binding.textInputEditTextLname);
        FormBody.Builder formBuilder = new FormBody.Builder();

        if(!licenseString.isEmpty() && selectedState != null) {
            formBuilder
                    .add("license_number", licenseString)
                    .add("license_state", selectedState.getAbb());
        } else if (!fName.isEmpty() && !lName.isEmpty()) {
            formBuilder
                    .add("fname", fName)
                    .add("lname", lName);
        } else {
            showDialog("Lookup Error", "Please enter both license and state or first and last name.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            return;
        }

        // The HUD is created before the request so the members or error observer finds it non-null
        // and dismisses it; it cannot be cancelled, so the screen stays blocked until one of those
        // observers runs.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Searching..")
                .setCancellable(false);
        hud.show();
        FormBody formBody = formBuilder.build();
        viewModel.getLookupResults(formBody);
    }

    /**
     * Trimmed so that whitespace-only input counts as empty in submitSearch.
     */
    private String getInput(TextInputEditText inputEditText) {
        return inputEditText.getText().toString().trim();
    }

    /**
     * Builds a new adapter over mStates and sets the item-click listener on each call, so calling
     * it again after mStates changes shows the updated list.
     */
    private void setupStatesSpinner() {

        statesAdapter = new ArrayAdapter<State>(
                getContext(),
                android.R.layout.simple_dropdown_item_1line,
                mStates);


        binding.homeStateAutoCompleteTextView.setAdapter(statesAdapter);
        binding.homeStateAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After a pick the field no longer opens the soft keyboard on focus, so it acts as
                // a picker.
                binding.homeStateAutoCompleteTextView.setShowSoftInputOnFocus(false);
                selectedState = (State) parent.getItemAtPosition(position);
                // Passing false sets the text without filtering, so the dropdown does not reopen;
                // the text shown is the abbreviation, a dash and the state name.
                binding.homeStateAutoCompleteTextView.setText(selectedState.getAbb() + " - " + selectedState.getStatename(), false);
            }
        });
    }

}
