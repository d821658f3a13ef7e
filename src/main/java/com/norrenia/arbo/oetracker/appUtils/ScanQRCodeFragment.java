/*
 * Runs the back camera into a SurfaceView, detects QR codes and sends the first one seen to the
 * server: users flagged as attendees in shared preferences get an attendee verify request,
 * everyone else a provider verify request. Results come back through three LiveData streams on an
 * activity-scoped view model; each observer dismisses the progress HUD and shows a dialog. A
 * verified provider code leads on to the attendance-recording screen, while a verified attendee
 * code offers a submit request whose result arrives on the third stream. The isNotVerified flag
 * lets one detection through per resume, and the inherited hud field must be set for any result to
 * be handled.
 */
package com.norrenia.arbo.oetracker.appUtils;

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
import com.norrenia.arbo.oetracker.appUtils.viewModels.ScanQRCodeViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentScanQRCodeBinding;
import com.norrenia.arbo.oetracker.model.Course;
import com.norrenia.arbo.oetracker.model.Event;

import java.io.IOException;

/**
 * Scans a QR code with the camera and verifies it for a provider or an attendee.
 */
public class ScanQRCodeFragment extends BaseFragment {

    /**
     * Set in onCreateView; supplies the cameraView surface the camera draws into.
     */
    FragmentScanQRCodeBinding binding;
    private BarcodeDetector barcodeDetector;
    /**
     * Stays null when the detector is not operational, which is why onDestroyView checks it.
     */
    private CameraSource cameraSource;
    NavController navController;
    /**
     * Scoped to the activity, so it outlives this fragment's views and still holds results from
     * earlier visits.
     */
    ScanQRCodeViewModel viewModel;
    /**
     * Starts true, is cleared by the first detection and is reset only in onResume, so each resume
     * sends at most one verify request; the detector callback reads and writes it off the main
     * thread.
     */
    private boolean isNotVerified = true;

    /**
     * Fields hold data from the latest response so that dialog buttons can use it when tapped
     * later.
     */
    Course course = null;
    Event event = null;
    /**
     * The decoded text of the scanned code, passed on to the attendance screen.
     */
    String qrCode = null;

    String token;

    @Override
    public void onResume() {
        super.onResume();
        // Only checks the permission; it does not ask for it, and without it the fragment leaves
        // the screen at once.
        boolean isAccepted = checkCameraPermission();
        if (!isAccepted)
            getActivity().onBackPressed();
        // Reset on every resume so that coming back to this screen allows a fresh scan.
        isNotVerified = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the activity as owner lets the same view model and its LiveData survive this
        // fragment being recreated.
        viewModel = new ViewModelProvider(requireActivity()).get(ScanQRCodeViewModel.class);
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentScanQRCodeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stored for the dialog buttons, which navigate after the user taps.
        navController = Navigation.findNavController(view);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Scan QR Code");
        // A new detector and camera source are built for each view and released in onDestroyView.
        setCameraToSurfaceView();

        viewModel.getProviderVerifyQRCodeResponseMutableLiveData().observe(getViewLifecycleOwner(),
                new Observer<ProviderDataService.ProviderVerifyQRCodeResponse>() {
                    // Runs when the observer object is built, before observe() registers it, so it
                    // captures what the LiveData held at that moment; the check below compares by
                    // reference.
                    final Object replayed = replayOf(viewModel.getProviderVerifyQRCodeResponseMutableLiveData());
                    @Override
                    public void onChanged(ProviderDataService.ProviderVerifyQRCodeResponse response) {
                        // LiveData replays its last value to a new observer. That value is
                        // dropped, so a result from an earlier scan does not reopen a dialog.
                        if (response == replayed || hud == null)
                            return;
                        // Every handled result removes the spinner first, whether it succeeded or
                        // not.
                        hud.dismiss();
                        if (response.isSuccessful()) {
                            course = response.getCourse();

                            String message = "Valid QR Code. Start adding attendees to the course " +
                                    "titled " + course.getCourseTitle() + "?";
                            // The Bundle is filled before the dialog opens, so the Yes button uses
                            // this response's code and course even if the fields change later.
                            Bundle b = new Bundle();
                            b.putString("qrCode", qrCode);
                            b.putSerializable("courseDetail", response.getCourse());
                            showDialog("QR Code", message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes moves on to recording attendance with the scanned code
                                    // and the course; No simply goes back.
                                    navController.navigate(R.id.action_scanQRCodeFragment_to_recordAttendanceFragment, b);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    navController.popBackStack();
                                }
                            });
                        } else {
                            // An expired or invalid token gets its own dialog; any other error
                            // shows the server's message and goes back.
                            if (response.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                tokenExpiredShowDialog();
                            } else {
                                showDialog("QR Code Error",
                                        response.getErrorMessage(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                navController.popBackStack();
                                            }
                                        });
                            }
                        }
                    }
                });
        viewModel.getAttendeeVerifyQRCodeResponseMutableLiveData().observe(getViewLifecycleOwner(),
                new Observer<AttendeeDataService.AttendeeVerifyQRCodeResponse>() {
                    final Object replayed = replayOf(viewModel.getAttendeeVerifyQRCodeResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeVerifyQRCodeResponse response) {
                        if (response == replayed || hud == null)
                            return;
                        hud.dismiss();
                        if (response.isSuccessful()) {
                            // Course and event go into fields because the Yes button reads them at
                            // tap time, not from the response.
                            course = response.getCourse();
                            event = response.getEvent();

                            String message = "Valid QR Code. Add the course titled '" +
                                    course.getCourseTitle() + "' to your OE TRACKER Account?";

                            showDialog("QR Code", message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes starts the submit request, which shows a new HUD; its
                                    // result arrives through the third observer below.
                                    postSubmitAttendee(course.getId(), event.getEventId(), course.getType());
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    navController.popBackStack();
                                }
                            });
                        } else {
                            if (response.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                tokenExpiredShowDialog();
                            } else {
                                showDialog("QR Code Error",
                                        response.getErrorMessage(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                navController.popBackStack();
                                            }
                                        });
                            }
                        }
                    }
                });
        viewModel.getAttendeeSubmitQRCodeResponseMutableLiveData().observe(getViewLifecycleOwner(),
                new Observer<AttendeeDataService.AttendeeSubmitQRCodeResponse>() {
                    final Object replayed = replayOf(viewModel.getAttendeeSubmitQRCodeResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeSubmitQRCodeResponse response) {
                        if (response == replayed || hud == null)
                            return;
                        hud.dismiss();
                        if (response.isSuccessful()) {
                            course = response.getCourse();
                            String messageTitle = "Course added successfully";
                            // For a course with id "101", category "CE" and title "Lenses" this
                            // reads "(101 - CE) Lenses".
                            String messageBody = "(" + course.getId() + " - " + course.getCourseCategory() +
                                    ") " + course.getCourseTitle();
                            showDialog(messageTitle, messageBody, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Success goes up one level, while error dialogs pop the back
                                    // stack.
                                    navController.navigateUp();
                                }
                            });
                        } else {
                            if (response.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                tokenExpiredShowDialog();
                            } else {
                                showDialog("QR Code Error",
                                        response.getErrorMessage(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                navController.popBackStack();
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    // Method that sets camera to surface view.
    private void setCameraToSurfaceView() {
        // Restricting the format to QR codes stops other barcode types from being reported.
        barcodeDetector = new BarcodeDetector.Builder(getContext())
                .setBarcodeFormats(Barcode.QR_CODE).build();

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Several codes may be in one frame; the verify methods use only the first entry.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    // The role check below needs the fragment attached to its activity.
                    if (isNotVerified && isAdded()) {
                        // Cleared before the request is posted, so frames that arrive in the
                        // meantime are ignored.
                        isNotVerified = false;
                        // Attendees and providers verify the same code through different requests
                        // and result streams.
                        if (isAttendeeSharedPref()) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                // Posted to the main thread because the HUD is a dialog and has to
                                // be shown from there.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        attendeeVerifyQRCode(barcodes);
                                    }
                                });
                            }
                        } else {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        providerVerifyQRCode(barcodes);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        // When the detector cannot run, no camera source is built and the user gets an error
        // dialog that goes back.
        if (barcodeDetector.isOperational()){
            cameraSource = new CameraSource.Builder(getContext(), barcodeDetector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(1600,1024)
                    .build();

            // The camera starts only once the surface exists and stops when it is destroyed,
            // following the surface's lifetime.
            binding.cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        int hasCameraPermission = ActivityCompat.checkSelfPermission(getContext(),
                                Manifest.permission.CAMERA);
                        // Permission is checked again at start time, because starting the camera
                        // without it is not allowed.
                        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED){
                            cameraSource.start(binding.cameraView.getHolder());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // Not needed for this one.
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Stopped here but released only in onDestroyView, so the source can start
                    // again if the surface comes back.
                    cameraSource.stop();
                }
            });
        } else {
            showDialog("QR Code Error", "QR Detector not operational!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            navController.popBackStack();
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view builds its own detector and camera source, so they are released with it.
        if (cameraSource != null) cameraSource.release();
        // The detector is created on every path through setCameraToSurfaceView, so unlike the
        // camera source it is set here.
        barcodeDetector.release();
    }

    /**
     * Reads the isAttendee flag from the login-details preferences; a missing flag reads as false,
     * which takes the provider path.
     */
    private Boolean isAttendeeSharedPref() {
        SharedPreferences sharedPref = getActivity()
                .getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        return sharedPref.getBoolean(getString(R.string.isAttendee), false);
    }

    private void providerVerifyQRCode(final SparseArray<Barcode> barcodes) {
        // Cleared before the request so that only the new response sets it.
        course = null;
        // The HUD is stored in the inherited field the observers check, so a result is handled
        // only after a request set it.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Verifying QR Code..")
                .setCancellable(false);
        hud.show();
        // displayValue is the decoded text of the first code in the frame.
        qrCode = barcodes.valueAt(0).displayValue;

        SharedPreferences sharedPref = getActivity().getSharedPreferences("userLoginDetails",
                Context.MODE_PRIVATE);
        // A missing token is sent as an empty string.
        String token = sharedPref.getString(getString(R.string.userToken), "");
        viewModel.providerVerifyQRCode(token, qrCode);
    }

    private void attendeeVerifyQRCode(final SparseArray<Barcode> barcodes) {
        // Both fields are cleared so a failed verify leaves nothing from an earlier scan.
        course = null;
        event = null;
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Verifying QR Code..")
                .setCancellable(false);
        hud.show();
        qrCode = barcodes.valueAt(0).displayValue;

        SharedPreferences sharedPref = getActivity().getSharedPreferences("userLoginDetails",
                Context.MODE_PRIVATE);
        String token = sharedPref.getString(getString(R.string.userToken), "");
        viewModel.attendeeVerifyQRCode(token, qrCode);
    }

    /**
     * Called with the ids and type that the attendee verify response returned for this code.
     */
    private void postSubmitAttendee(String courseId, String eventId, String courseType) {
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Adding Course to\nOETRACKER Account..")
                .setCancellable(false);
        // Replaces the HUD from the verify step, which the verify observer has already dismissed.
        hud.show();

        SharedPreferences sharedPref = getActivity().getSharedPreferences("userLoginDetails",
                Context.MODE_PRIVATE);
        String token = sharedPref.getString(getString(R.string.userToken), "");
        viewModel.attendeeSubmitQRCode(token, courseId, eventId, courseType);
    }
}
