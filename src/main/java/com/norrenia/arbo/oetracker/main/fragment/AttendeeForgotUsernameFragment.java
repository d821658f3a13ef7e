/*
 * Lets an attendee ask for their username to be emailed, using only an OE TRACKER number. Submit
 * checks that the number is non-blank, shows a blocking progress HUD and asks the activity-scoped
 * view model to send the request. The response arrives on the view model's LiveData, where the
 * observer dismisses the HUD and shows either a success dialog that navigates back or an error
 * dialog that stays. The inherited hud field links the two steps: the observer acts only after
 * postForgotUsernameRequest has created it.
 */
package com.norrenia.arbo.oetracker.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.databinding.FragmentAttendeeForgotUsernameBinding;
import com.norrenia.arbo.oetracker.main.viewModels.AttendeeForgotUsernameViewModel;

/**
 * Fragment to handle the area of the app responsible to allow the Attendee to request their username.
 */

public class AttendeeForgotUsernameFragment extends BaseFragment {

    AttendeeForgotUsernameViewModel viewModel;
    private NavController navController;
    FragmentAttendeeForgotUsernameBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so an earlier response can still be held when this screen is
        // opened again.
        viewModel = new ViewModelProvider(requireActivity()).get(AttendeeForgotUsernameViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAttendeeForgotUsernameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        toolbar.setTitle("Optometrist Forgot Username");

        // Stored for the success dialog and the cancel button, which both navigate up.
        navController = Navigation.findNavController(view);

        viewModel.getAttendeeForgotUsernameObservable().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeForgotUsernameResponse>() {
            // Captured before observe() delivers anything, so the first delivery of an old stored
            // value matches it by reference and is ignored.
            final Object replayed = replayOf(viewModel.getAttendeeForgotUsernameObservable());
            @Override
            public void onChanged(AttendeeDataService.AttendeeForgotUsernameResponse attendeeForgotUsernameResponse) {
                // A value replayed from an earlier visit is ignored here. A response to this
                // screen's request shows a dialog, also one that comes while it is paused.
                if (attendeeForgotUsernameResponse != replayed && hud != null) {
                    hud.dismiss();
                    if (attendeeForgotUsernameResponse.isSuccessful()) {
                        showDialog("Forgot Username", "Your username information was sent to your email address " + attendeeForgotUsernameResponse.getEmail() + ". If you do not receive the username information message within a few moments, please check your spam folder or other filtering tools.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closing the success dialog returns to the previous screen; the
                                // error dialog below leaves the user here.
                                navController.navigateUp();
                            }
                        });
                    } else {
                        showDialog("Request Error", attendeeForgotUsernameResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                }
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                // Unlike the password screen, a failed check shows no dialog here, because
                // validateInput has already put an inline error on the field.
                if (validateInput()) {
                    String oeNumber = getInput(binding.textInputEditTextOenumber);
                    postForgotUsernameRequest(oeNumber);
                }
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                navController.navigateUp();
            }
        });

    }

    /**
     * Submit the forgot username request
     *
     * @param oeNumber oeNumber entered by the Attendee
     */
    private void postForgotUsernameRequest(String oeNumber) {
        // Not cancellable by the user; only the observer's dismiss() removes it, and setting hud
        // enables the observer's null check.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Submitting Request..")
                .setCancellable(false);
        hud.show();

        // Returns nothing; the outcome is delivered later to the observer registered in
        // onViewCreated.
        viewModel.performForgotUsername(oeNumber);
    }

    /**
     * Simple method to grab edittext and trim it
     *
     * @param textInputEditText Object
     * @return String
     */
    private String getInput(TextInputEditText textInputEditText) {
        // Trimming means only the visible characters are sent, for example "  1234 " becomes
        // "1234".
        return textInputEditText.getText().toString().trim();
    }


    /**
     * Simple validation if oeNumber is not empty
     *
     * @return boolean
     */
    private boolean validateInput() {
        // Input that is blank after trimming, such as three spaces, is rejected; setError marks
        // the field and the false result stops the request.
        if (binding.textInputEditTextOenumber.getText().toString().trim().equals("")) {
            binding.textInputEditTextOenumber.setError("Enter OE TRACKER number");
            return false;
        }
        return true;
    }

}
