/*
 * Opens the back camera, reads CODE_39 barcodes with the Play Services Vision detector, and takes
 * the first value found as an OE TRACKER number. A flag lets only one detection through, and the
 * lookup is moved to the main thread. There the number is checked against the host's attendee list
 * and verified through the activity-scoped view model. A verified attendee is added to the host
 * list through ScanAttendeeListener, and the screen navigates back to the entry screen. Camera
 * permission is checked on every resume, and the detector and camera are released with the view.
 */
package com.norrenia.arbo.oetracker.provider.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;
import com.norrenia.arbo.oetracker.databinding.FragmentScanBarCodeBinding;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.provider.viewModels.ScanAttendeeQRViewModel;

import java.io.IOException;
import java.util.ArrayList;

/** Scan attendee barcode/QR code UI class. */
public class ScanAttendeeQR extends BaseFragment {

    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;

    FragmentScanBarCodeBinding binding;
    ScanAttendeeQRViewModel viewModel;

    /**
     * Gate for detections: true lets the next detected code through; it is cleared on the first
     * one and set again only in onResume.
     */
    private boolean isNotVerified = true;
    /**
     * Written on the detector thread and read in the Runnable posted to the main thread.
     */
    String currentOenumber; // Last scanned OE number.

    NavController navController;
    ScanAttendeeListener mListener;

    /** Scan Attendee Interface. */
    public interface ScanAttendeeListener {
        boolean containsAttendee(Integer oeTrackerNumber);
        boolean addAttendee(Attendee attendee);
        ArrayList<Attendee> getAttendees();
        /**
         * Lets the scan side ask the host to refresh its list display.
         */
        void notifyAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped like the entry screen. The observer below skips the value replayed
        // from an earlier scan.
        viewModel = new ViewModelProvider(requireActivity()).get(ScanAttendeeQRViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScanBarCodeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Scan Attendee QR Code");

        viewModel.getProviderVerifyOENumberResponseMutableLiveData().observe(
                getViewLifecycleOwner(), new Observer<ProviderDataService.ProviderVerifyOENumberResponse>() {
                    // Same replay guard as on the entry screen: a verify result left from an
                    // earlier scan is ignored, and only replies to this screen's own request are
                    // handled.
                    final Object replayed = replayOf(viewModel.getProviderVerifyOENumberResponseMutableLiveData());
                    @Override
                    public void onChanged(ProviderDataService.ProviderVerifyOENumberResponse providerVerifyOENumberResponse) {
                        if (providerVerifyOENumberResponse != replayed && hud != null) {
                            hud.dismiss();

                            // On success the attendee is added to the host list before navigating
                            // up, so the entry screen's rebuilt adapter shows it.
                            if (providerVerifyOENumberResponse.isSuccessful()) {
                                mListener.addAttendee(providerVerifyOENumberResponse.getAttendee());
                                navController.navigateUp();
                            }
                            else {

                                // Token expiry gets its own dialog; any other failure shows the
                                // server message and leaves the scan screen when dismissed.
                                if(providerVerifyOENumberResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                    tokenExpiredShowDialog();
                                }
                                else {
                                    showDialog("OE TRACKER Error", providerVerifyOENumberResponse.getErrorMessage(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    navController.popBackStack();
                                                }
                                            });
                                }
                            }
                        }
                    }
                });

        // Create a barcode detector object.
        barcodeDetector = new BarcodeDetector.Builder(getContext())
                .setBarcodeFormats(Barcode.CODE_39)
                .build();

        // The detector may not be ready on the device; the screen then leaves instead of showing a
        // camera with nothing reading it.
        if(!barcodeDetector.isOperational()) {
            Toast.makeText(getContext(), "Oops! Something went wrong!", Toast.LENGTH_SHORT).show();
            navController.navigateUp();
        }
        else {
            // Create Camera Source.
            cameraSource = new CameraSource.Builder(getContext(), barcodeDetector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(1024, 1600)
                    .build();

            // The camera starts only once the surface exists, so it is wired through the surface
            // callback rather than started here.
            setCameraToSurfaceView();

            readBarcodeValue();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Permission can be revoked while the app is in the background, so it is checked on every
        // resume and the screen leaves without it.
        if(!checkCameraPermission())
            getActivity().onBackPressed();

        // Re-arms scanning after a pause, since the flag may have been cleared by a detection
        // before leaving.
        isNotVerified = true;
    }

    // Check for camera permission.
    private boolean checkCameraPermission() {
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        else return false;
    }

    // Attached camera source to surface view.
    private void setCameraToSurfaceView() {
        binding.cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Check explicitly to get rid of warning, even though there is permission check above.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    cameraSource.start(holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera is stopped with its surface, and surfaceCreated starts it again when
                // a new surface appears.
                cameraSource.stop();
            }
        });
    }

    // Get barcode value.
    private void readBarcodeValue() {
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Detections arrive off the main thread on every frame. Clearing the flag first
                // keeps repeated frames of the same code from starting several lookups.
                // The role check below needs the fragment attached to its activity.
                if(barcodes.size() != 0 && isNotVerified && isAdded()) {
                    isNotVerified = false;
                    release();
                    // For an attendee user the flag stays cleared, so no further codes are handled
                    // until onResume re-arms it.
                    if(!isAttendeeSharedPref()) { // Only non-attendee users can scan attendee barcodes.
                        // Only the first detected barcode in the frame is used.
                        currentOenumber = barcodes.valueAt(0).displayValue;
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // Dialogs and the HUD must be shown on the main thread, and detections
                            // arrive off it.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getOEInfo(currentOenumber);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view builds its own detector and camera source, so they are released with it.
        if (cameraSource != null) cameraSource.release();
        // The detector is built in onViewCreated on every view, so it is always set when the view
        // is destroyed; the camera source exists only if the detector was operational.
        barcodeDetector.release();
    }

    // Check if end user logged in is attendee user.
    private Boolean isAttendeeSharedPref() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        // Defaults to false when the flag was never stored, so such a user is treated as a
        // provider.
        return sharedPreferences.getBoolean(getString(R.string.isAttendee), false);
    }

    // Call Web API to verify OE Number (from barcode) or do client side validation first.
    private void getOEInfo(String oeTrackerNumber) {
        try {
            // A barcode that is not a whole number in int range throws here and leaves the screen
            // through the dialog.
            Integer oeTrackerNumberInt = Integer.valueOf(oeTrackerNumber);
            // A duplicate is caught before any network call, and dismissing the dialog leaves the
            // scan screen.
            if(mListener.containsAttendee(oeTrackerNumberInt)) {
                showDialog("OE TRACKER Error", "OE TRACKER Number has already been added! Please enter another OE TRACKER Number.",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                navController.popBackStack();
                            }
                        });
            }
            else {
                // Web API call to search oe number info.
                hud = KProgressHUD.create(getActivity())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Checking\nOE TRACKER Number..")
                        .setCancellable(false);
                hud.show();

                String userToken = getActivity().getSharedPreferences("userLoginDetails", Context.MODE_PRIVATE)
                        .getString(getString(R.string.userToken), "");
                // The raw barcode text is sent; the verify observer dismisses this HUD and handles
                // the reply.
                viewModel.providerVerifyOENumber(userToken, oeTrackerNumber);
            }
        } catch (NumberFormatException e) {
            showDialog("OE TRACKER Error", "Invalid OE TRACKER number in barcode!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            navController.navigateUp();
                        }
                    });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener; otherwise attaching fails with the
            // cast error.
            mListener = (ScanAttendeeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implemented interface");
        }
    }
}
