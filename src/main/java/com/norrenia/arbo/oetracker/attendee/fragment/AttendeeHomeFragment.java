/*
 * Shows the attendee's home screen and routes the attendee to the other attendee screens. The
 * header is filled from the profile JSON stored in shared preferences. The action list comes from
 * a string array, and its adapter calls back into this fragment through the interface it
 * implements. The course history and certificate upload actions first show a spinner and ask the
 * activity-scoped view model to fetch the profile and check the subscription. The live-data
 * observer then dismisses the spinner, stores the returned profile JSON and navigates only for a
 * paid attendee. The options menu adds logout, which wipes the stored login data and restarts
 * MainActivity.
 */
package com.norrenia.arbo.oetracker.attendee.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.appUtils.PermissionManager;
import com.norrenia.arbo.oetracker.attendee.adapter.AttendeeActionsAdapter;
import com.norrenia.arbo.oetracker.attendee.viewModels.AttendeeHomeViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentAttendeeHomeBinding;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

/**
 * Acts as the action adapter's callback target, so the permission checks, the progress helpers and
 * every trigger method below run when the attendee taps a row in the list.
 */
public class AttendeeHomeFragment extends BaseFragment implements AttendeeActionsAdapter.AttendeeActionsInterface {

    FragmentAttendeeHomeBinding binding;
    /**
     * Read from preferences only in onCreateView. A profile saved later by the response observer
     * therefore appears in the header only when the view is next created.
     */
    private Attendee attendee;
    private NavController navController;
    private PermissionManager permissionManager = new PermissionManager();
    /**
     * Reassigned to the same login-details preferences file each time the profile is read or the
     * preferences are cleared.
     */
    private SharedPreferences sharedPref;

    public interface AttendeeHomeListener {
        void updateStates(ArrayList<State> states);
    }

    AttendeeHomeViewModel viewModel;

    public AttendeeHomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A builder with no detections or penalties enabled is built as is. This replaces the
        // process-wide VM policy with one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Scoped to the activity rather than this fragment, so the view model and its last
        // response outlive this view and can be redelivered when the attendee navigates back here.
        this.viewModel = new ViewModelProvider(requireActivity()).get(AttendeeHomeViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The stored JSON is read and parsed twice. When nothing is stored, the field keeps its
        // previous value, which is null on the fragment's first creation.
        if (getAttendeeFromSharedPref() != null) {
            attendee = getAttendeeFromSharedPref();
        }
        binding = FragmentAttendeeHomeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be resolved before setUpRecyclerView, because the adapter is handed this controller
        // when it is built.
        navController = Navigation.findNavController(view);

        viewModel.getAttendeeProfileAndCheckSubscriptionResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeProfileAndCheckSubscriptionResponse>() {
            // Captured once, when this observer object is constructed and before it is registered.
            // Later responses are compared to it by reference, not by content.
            final Object replayed = replayOf(viewModel.getAttendeeProfileAndCheckSubscriptionResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeProfileAndCheckSubscriptionResponse response) {
                // A new observer receives the last cached response once the view reaches STARTED.
                // That stale response is ignored and does not trigger a second navigation when
                // returning here.
                if (response != replayed && hud != null) {
                    hud.dismiss();
                    if (response.isSuccessful()) {
                        Attendee attendee = response.getAttendee();
                        updateUserJSONSharedPref(response.getProfileStr());
                        // The match is exact and case-sensitive. A null value, or any other text
                        // such as "yes", leads to the expired-subscription dialog.
                        if (attendee.getPaid() != null && attendee.getPaid().equals("Yes")) {
                            // A paid response carrying any other redirect value only dismisses the
                            // spinner and stays on this screen.
                            if (response.getRedirectTo() == AttendeeHomeViewModel.RedirectTo.GOTO_UPLOAD_CERTS) {
                                navController.navigate(R.id.uploadCertificateFragment);
                            } else if (response.getRedirectTo() == AttendeeHomeViewModel.RedirectTo.GOTO_COURSE_HISTORY) {
                                navController.navigate(R.id.courseHistoryFragment);
                            }
                        } else {
                            // Because the dialog is not cancelable, only its two buttons close it.
                            // Cancel just closes it, while Check Subscription opens the
                            // subscription screen.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Subscription Expired")
                                    .setMessage("Please renew your OE TRACKER subscription in order to gain access to the complete OE TRACKER services.")
                                    .setCancelable(false)
                                    .setPositiveButton("Check Subscription", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            triggerSubscription();
                                        }
                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }).create().show();
                        }
                    } else {
                        // An expired or invalid token gets its own dialog. Every other failure
                        // shows the server message and leaves this screen through navigateUp when
                        // acknowledged.
                        if (response.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                            tokenExpiredShowDialog();
                        } else {
                            showDialog("Profile Update Error", response.getErrorMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    navController.navigateUp();
                                }
                            });
                        }
                    }
                }
            }
        });



        /**
         * Edit Email
         */
        binding.emailTextViewDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectItemEvent("id-attendee-edit-email", "Edit Email Screen");

                // Unlike the edit button below, this tap also turns off restoring any saved
                // back-stack state for the edit-email destination.
                navController.navigate(R.id.editEmailFragment,null,new NavOptions.Builder().setRestoreState(false).build());
            }
        });
        binding.editEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectItemEvent("id-attendee-edit-email", "Edit Email Screen");
                navController.navigate(R.id.editEmailFragment);
            }
        });

        /**
         * Edit UserName
         */
        binding.userNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectItemEvent("id-attendee-edit-username", "Edit Username Screen");
                navController.navigate(R.id.editUsernameFragment);
            }
        });
        binding.editEUsernameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectItemEvent("id-attendee-edit-username", "Edit Username Screen");
                navController.navigate(R.id.editUsernameFragment);
            }
        });

        // Both helpers need the binding and the navigation controller set above. The header also
        // needs the attendee loaded in onCreateView.
        updateAttendeeDetails();
        setUpRecyclerView();

        // The provider is tied to the view's lifecycle at RESUMED, so the menu is added while this
        // view is resumed and removed again when it leaves that state.
        getActivity().addMenuProvider(new MenuProvider() {

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Clearing first drops any items already in the menu, so only main_menu's items
                // are shown while this screen is active.
                menu.clear();
                menuInflater.inflate(R.menu.main_menu, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {

                if (menuItem.getItemId() == R.id.menu_logout) {
                    // The preferences are wiped before MainActivity starts, so the new activity
                    // finds no stored token or profile.
                    clearSharedPref();
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }
        },getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    private void setUpRecyclerView() {
        binding.actionsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        binding.actionsRecyclerView.setLayoutManager(lm);

        // Each string in the array becomes one row. The adapter gets the navigation controller and
        // this fragment so that its rows can navigate or call the trigger methods.
        String[] stringArray = getResources().getStringArray(R.array.attendeeActions);
        AttendeeActionsAdapter adapter = new AttendeeActionsAdapter(stringArray, navController, getContext(), this);
        binding.actionsRecyclerView.setAdapter(adapter);
    }

    private void updateAttendeeDetails() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(attendee.getFname() + " " + attendee.getLname());
        binding.oetrackerTextView.setText(attendee.getOenumber().toString());
        binding.emailTextViewDesc.setText(attendee.getEmail());
        binding.userNameTextView.setText(attendee.getUsername());
    }


    private Attendee getAttendeeFromSharedPref() {

        // Uses the same preferences file that clearSharedPref, getProfileDetails and
        // updateUserJSONSharedPref use.
        sharedPref = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);

        String attendeeJSONString = sharedPref.getString(getString(R.string.userDetails), null);

        if (attendeeJSONString != null) {
            Gson gson = new Gson();
            return gson.fromJson(attendeeJSONString, Attendee.class);
        } else {
            return null;
        }
    }

    private void clearSharedPref() {
        sharedPref = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);

        // Removes every key in the login-details file, including the token and the profile JSON.
        // apply updates memory at once and writes to disk in the background.
        sharedPref.edit().clear().apply();
    }

    @Override
    public boolean checkCameraPermission() {
        return permissionManager.checkCameraPermission(getActivity());
    }

    @Override
    public boolean checkReadStoragePermission() {
        return permissionManager.checkReadStoragePermission(getActivity());
    }

    @Override
    public void getCameraPermission() {
        boolean checkCamera = permissionManager.checkCameraPermission(getActivity());
        boolean checkStorage = permissionManager.checkReadStoragePermission(getActivity());
        // Missing both permissions leads to a single combined request. Missing only one leads to a
        // request for just that one, and having both leads to no request.
        if (!checkCamera && !checkStorage) {
            permissionManager.requestCameraAndStoragePermission(getActivity(), getContext());
        } else if (!checkCamera) {
            permissionManager.requestCameraPermission(getActivity(), getContext());
        } else if (!checkStorage) {
            permissionManager.requestReadStoragePermission(getActivity(), getContext());
        }
    }

    @Override
    public void getReadStoragePermission() {
        // Requests read-storage permission without first checking whether it is already granted.
        permissionManager.requestReadStoragePermission(getActivity(), getContext());
    }

    @Override
    public void showProgressView(String progressMessage) {
        showProgress(progressMessage);
    }

    @Override
    public void dismissProgressView() {
        dismissProgress();
    }

    @Override
    public void triggerShowCourses() {
        sendSelectItemEvent("id-attendee-course-history", "Course History Screen");
        // Does not navigate here. The destination is chosen later by the response observer, and
        // only once the subscription is confirmed as paid.
        getProfileDetails(AttendeeHomeViewModel.RedirectTo.GOTO_COURSE_HISTORY);
    }

    @Override
    public void triggerEditProfile() {
        sendSelectItemEvent("id-attendee-edit-profile", "Edit Profile Screen");
        navController.navigate(R.id.editProfileFragment);
    }

  @Override
    public void triggerUploadCertificates() {
        sendSelectItemEvent("id-attendee-submit-certificate", "Submit Certificate Screen");
        // Follows the same subscription-checked path as course history, but the observer opens the
        // upload screen instead.
        getProfileDetails(AttendeeHomeViewModel.RedirectTo.GOTO_UPLOAD_CERTS);
    }

    @Override
    public void triggerScanQRCode() {
        sendSelectItemEvent("id-attendee-scan-qr", "Scan QR Screen");
        navController.navigate(R.id.scanQRCodeFragment);
    }

    @Override
    public void triggerSubscription() {
        sendSelectItemEvent("id-attendee-check-subscription", "Subscription Screen");
        navController.navigate(R.id.subscriptionFragment);
    }

    /**
     * The spinner cannot be cancelled. It is dismissed only by the response observer. A missing
     * token is sent as an empty string.
     */
    private void getProfileDetails(AttendeeHomeViewModel.RedirectTo redirectTo) {
        // The observer's hud null check relies on this assignment, so a response is acted on only
        // after a request has been started here.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Checking Subscription")
                .setCancellable(false);
        hud.show();
        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        String token = sharedPref.getString(getString(R.string.userToken), "");
        // One view-model call serves both destinations. redirectTo comes back on the response and
        // selects the fragment to open in the observer.
        viewModel.attendeeProfileAndCheckSubscriptionGotoCourseHistory(token,redirectTo);

    }

    private void  updateUserJSONSharedPref(String profileStr) {
        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userDetails), profileStr);
        // commit writes to disk before returning, so the stored profile is saved before the
        // observer navigates away.
        editor.commit();
    }

}
