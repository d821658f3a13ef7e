/*
 * Fetches the signed-in attendee's subscription status and shows it, with a button that opens the
 * payment screen. Each time the view is created, it attaches an observer to the activity-scoped
 * ViewModel's response LiveData and then calls getSubscriptionInfo. That method shows the shared
 * progress HUD and sends the stored token to the ViewModel. The observer dismisses the HUD and
 * fills the memo and expiration date, or shows a token-expiry or error dialog.
 */
package com.norrenia.arbo.oetracker.attendee.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.viewModels.SubscriptionViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentSubscriptionBinding;

public class SubscriptionFragment extends BaseFragment {


    FragmentSubscriptionBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so the same instance and its
     * LiveData outlive this fragment's view and its revisits.
     */
    SubscriptionViewModel subscriptionViewModel;
    NavController navController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Delegate creation of ViewModel to Activity
        subscriptionViewModel = new ViewModelProvider(requireActivity()).get(SubscriptionViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSubscriptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Set the title of the toolbar to desired title
        ((AppCompatActivity) (getActivity())).getSupportActionBar().setTitle("OE TRACKER Subscription");
        navController = Navigation.findNavController(view);
        //Set default values for subscription TextViews
        binding.expirationDateTextView.setText("  ");
        binding.textViewSubcriptionMemo.setText("  ");

        //Set up subscription response listener
        subscriptionViewModel.getAttendeeGetSubscriptionResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeGetSubscriptionResponse>() {
            // Evaluated when this observer object is constructed, before observe attaches it, so
            // it reflects the LiveData's state from before this visit's request.
            final Object replayed = replayOf(subscriptionViewModel.getAttendeeGetSubscriptionResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeGetSubscriptionResponse response) {
                // The ViewModel is activity-scoped and its LiveData replays the last response at
                // STARTED. That one is skipped; the responses handled dismiss the HUD created by
                // getSubscriptionInfo.
                if (response != replayed && hud != null) {
                    hud.dismiss();
                    if (response.isSuccessful()) {
                        // Only the exact, case-sensitive string "Yes" counts as paid; null, "yes"
                        // or any other value shows the expired memo.
                        if (response.getPaid() != null && response.getPaid().equals("Yes")) {
                            binding.textViewSubcriptionMemo.setText("Your OE TRACKER Annual Subscription has been paid and is active.");
                        } else {
                            binding.textViewSubcriptionMemo.setText("Your OE TRACKER Annual Subscription has expired, please renew your subscription.");
                        }
                        String expirationDate = response.getExpirationDate();

                        // A null date falls back to the blank placeholder rather than leaving text
                        // from a previous response on screen.
                        if (expirationDate != null) {
                            binding.expirationDateTextView.setText(expirationDate);
                        } else {
                            binding.expirationDateTextView.setText("  ");
                        }
                    } else if (response.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                        // An expired or invalid token gets the base fragment's dedicated dialog
                        // instead of the generic error message.
                        tokenExpiredShowDialog();
                    } else {
                        showDialog("Subscription Error", response.getErrorMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                }
            }
        });

        binding.payAnnualSubscriptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by destination id; the subscription shown here is fetched again when
                // this view is recreated on return.
                navController.navigate(R.id.subscriptionPaymentFragment);
            }
        });

        //Get subscription info
        getSubscriptionInfo();
    }

    /**
     * Retrieves the active attendee's subscription
     */
    private void getSubscriptionInfo() {
        // Assigned before the request is sent so the observer's hud != null check passes for the
        // response. It runs after the observer is attached, so the response cannot arrive
        // unobserved.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Retrieving Subscription..")
                .setCancellable(false);
        hud.show();
        // With no stored token the empty default is still sent, leaving the rejection to the
        // response's error handling.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        String userToken = sharedPreferences.getString(getString(R.string.userToken), "");
        // The observer above receives the subscription data this call requests.
        subscriptionViewModel.attendeeGetSubscription(userToken);
    }

}
