/*
 * Lets an attendee ask for a password reset by OE TRACKER number, username or both, then reports
 * the outcome. A submit tap checks that at least one field is filled in, shows a blocking progress
 * HUD and asks the activity-scoped view model to send the request. The response comes back later
 * on the view model's LiveData, where the observer set up in onViewCreated dismisses the HUD and
 * shows a success or error dialog. The inherited hud field ties the two halves together, because
 * the observer only acts once postResetPassword has created it.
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
import com.norrenia.arbo.oetracker.databinding.FragmentAttendeeForgotPasswordBinding;
import com.norrenia.arbo.oetracker.main.viewModels.AttendeeForgotPasswordViewModel;

/**
 * Fragment to handle the area of the app after entering username and requesting to reset password.
 */

public class AttendeeForgotPasswordFragment extends BaseFragment {

    AttendeeForgotPasswordViewModel viewModel;
    private NavController navController;
    FragmentAttendeeForgotPasswordBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from the activity's store, so it and its last response outlive this
        // fragment being popped and created again; that is why the observer below must tell old
        // values from new ones.
        viewModel = new ViewModelProvider(requireActivity()).get(AttendeeForgotPasswordViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAttendeeForgotPasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires an AppCompatActivity host with a support action bar; otherwise the cast or
        // setTitle throws.
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        toolbar.setTitle("Optometrist Reset Password");

        // Kept in a field so that the dialog callback and the cancel button can navigate up later.
        navController = Navigation.findNavController(view);

        // LiveData hands its latest value to a new observer as soon as the view reaches STARTED.
        // That replay is skipped, so a result from an earlier visit shows no dialog and does not
        // navigate; a reply that comes while the screen is paused or stopped is still handled.
        viewModel.getAttendeeResetPasswordResponseObservable().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeResetPasswordResponse>() {
            // Initialised when the anonymous observer is constructed, before observe() can deliver
            // anything, so it holds what replayOf reports for the value already held; incoming
            // responses are compared to it by reference, not equals.
            final Object replayed = replayOf(viewModel.getAttendeeResetPasswordResponseObservable());
            @Override
            public void onChanged(AttendeeDataService.AttendeeResetPasswordResponse attendeeResetPasswordResponse) {
                // A replayed object is skipped, and the response is acted on only after
                // postResetPassword has set hud, which also makes the dismiss call below non-null.
                if (attendeeResetPasswordResponse != replayed && hud != null) {
                    hud.dismiss();
                    if (attendeeResetPasswordResponse.isSuccessful()) {
                        String message = "A password reset message was sent to your email address " + attendeeResetPasswordResponse.getEmail() + ", make sure to check the spam folder. Please click the link in that message to reset your password.";
                        showDialog("Reset Password", message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the success dialog navigates back; the error dialog leaves
                                // the user on this screen to try again.
                                navController.navigateUp();
                            }
                        });
                    } else {
                        showDialog("Password Reset Error", attendeeResetPasswordResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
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
                // Passes when either field is non-blank, and both trimmed values are still sent;
                // for example an OE number of three spaces with username "abc" sends "" and "abc".
                if (validateInput()) {
                    String oeNumber = getInput(binding.textInputEditTextOenumber);
                    String username = getInput(binding.textInputEditTextUsername);
                    postResetPassword(oeNumber, username);
                } else {
                    showDialog("Reset Password", "Please enter either your OE TRACKER number or username.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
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
     * Submit the reset password request with the entered oeNumber and/or username
     *
     * @param oeNumber oeNumber entered by the Attendee
     * @param username username entered by the Attendee
     */
    private void postResetPassword(String oeNumber, String username) {
        // Not cancellable, so only the observer's dismiss() removes it; assigning hud here is what
        // arms the observer's null check.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Resetting Password..")
                .setCancellable(false);
        hud.show();

        // The result is not returned here; it arrives asynchronously through the LiveData observed
        // in onViewCreated.
        viewModel.performForgotPassword(oeNumber, username);
    }

    /**
     * Simple method to grab edittext and trim it
     *
     * @param textInputEditText Object
     * @return String
     */
    private String getInput(TextInputEditText textInputEditText) {
        // Leading and trailing whitespace is dropped, so a field holding only spaces yields an
        // empty string.
        return textInputEditText.getText().toString().trim();
    }


    /**
     * Simple input validation if not empty
     *
     * @return boolean
     */
    private boolean validateInput() {
        // True when at least one field is non-blank after trimming; with both blank it returns
        // false and the submit handler shows a dialog instead of sending.
        return (!binding.textInputEditTextOenumber.getText().toString().trim().equals("") ||
                !binding.textInputEditTextUsername.getText().toString().trim().equals(""));
    }

}
