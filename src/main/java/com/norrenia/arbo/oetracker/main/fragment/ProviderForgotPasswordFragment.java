/*
 * Lets a provider request a password reset by username. Submitting trims and checks the username,
 * shows a non-cancellable HUD and asks the activity-scoped view model to send the request. The
 * response observer dismisses the HUD and shows either a success dialog, whose button navigates
 * back, or the error message from the response. Cancel hides the keyboard and navigates back
 * without a request.
 */
package com.norrenia.arbo.oetracker.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;
import com.norrenia.arbo.oetracker.databinding.FragmentProviderForgotPasswordBinding;
import com.norrenia.arbo.oetracker.main.viewModels.ProviderForgotPasswordViewModel;

public class ProviderForgotPasswordFragment extends BaseFragment {

    ProviderForgotPasswordViewModel viewModel;
    FragmentProviderForgotPasswordBinding binding;
    private NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is activity-scoped, so a response from an earlier visit can be delivered
        // again. The observer drops such a redelivery.
        viewModel = new ViewModelProvider(requireActivity()).get(ProviderForgotPasswordViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentProviderForgotPasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reset Password");

        navController = Navigation.findNavController(view);

        viewModel.getProviderResetPasswordResponseObservable().observe(getViewLifecycleOwner(), new Observer<ProviderDataService.ProviderResetPasswordResponse>() {
            // Taken when the observer object is built, before observe registers it; the test below
            // compares by reference against it.
            final Object replayed = replayOf(viewModel.getProviderResetPasswordResponseObservable());
            @Override
            public void onChanged(@Nullable ProviderDataService.ProviderResetPasswordResponse response) {
                // A value redelivered at STARTED on re-entry is skipped, so it does not show a
                // dialog again.
                if (response != replayed && hud != null) {
                    hud.dismiss();
                    // isSuccessful picks the branch; only the success dialog's button leaves the
                    // screen, so after an error the user stays to try another username.
                    if (response.isSuccessful()) {
                        // The email is read from the response, since the user typed only a
                        // username.
                        String message = "A password reset message was sent to your email address " + response.getEmail() + ", make sure to check the spam folder. " +
                                "Please click the link in that message to reset your password.";
                        showDialog("Reset Password", message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Navigating up happens only after the user dismisses the message,
                                // returning to the screen this one was opened from.
                                navController.navigateUp();
                            }
                        });
                    } else {
                        showDialog("Password Reset Error", response.getErrorMessage(), new DialogInterface.OnClickListener() {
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
            public void onClick(View v) {

                hideSoftKeyBoard();
                // validateInput and getInput both trim, so a username of only spaces is rejected
                // and surrounding spaces are never sent.
                if (validateInput()) {
                    String username = getInput(binding.textInputEditTextUsername);
                    postResetPassword(username);
                }  else {
                    showDialog("Reset Password", "Please enter either your username.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                navController.navigateUp();
            }
        });

    }

    /**
     * hud is assigned before the request because the observer ignores results while hud is null
     * and dismisses this instance when the response arrives. It cannot be cancelled, so the screen
     * stays blocked until that happens.
     */
    private void postResetPassword(String username) {
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Resetting Password..")
                .setCancellable(false);
        hud.show();
        viewModel.performForgotPassword(username);
    }

    private String getInput(TextInputEditText inputEditText) {
        return inputEditText.getText().toString().trim();
    }

    /**
     * Accepts any username that is non-blank after trimming, with no format check; for example " a
     * " passes and is sent as "a".
     */
    private boolean validateInput() {
        String username = binding.textInputEditTextUsername.getText().toString().trim();

        if (!username.equals("")) {
            return true;
        }

        return false;
    }

}
