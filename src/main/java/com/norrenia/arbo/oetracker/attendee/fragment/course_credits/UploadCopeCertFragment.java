/*
 * Collects a COPE certificate submission: a course number, an event chosen on another screen, a
 * course date kept within that event's dates, and a certificate image from the camera or the
 * gallery. An image pick sets cameraUri or galleryUri and fileName, then getAWSAuth asks the view
 * model for an upload token; the token observer calls uploadFileToAWS, and the upload observer
 * resets the certificate field and deletes the camera temp file. The submit button runs
 * isInputValid, then sends the fields and the token's file URL through the view model, whose
 * observer reports the result and navigates up. The selected event is held by the host activity
 * through onFragmentListener, while courseDate, awsAuthToken, fileName and the two Uris carry
 * state between callbacks.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.course_credits;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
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
import com.norrenia.arbo.oetracker.appUtils.UriUtils;
import com.norrenia.arbo.oetracker.attendee.fragment.course_credits.viewModels.UploadCopeCertViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentUploadCopeCertBinding;
import com.norrenia.arbo.oetracker.model.AWSFileUploadToken;
import com.norrenia.arbo.oetracker.model.Event;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements OnDateSetListener so every DatePickerDialog built here can pass this, and onDateSet
 * receives the user's chosen date.
 */
public class UploadCopeCertFragment extends BaseFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * Set in onCreateView; every UI update below goes through it.
     */
    FragmentUploadCopeCertBinding binding;

    /**
     * Taken from the activity's ViewModelProvider, so its live data outlives this fragment's view
     * and keeps the last response, which the observers must skip.
     */
    UploadCopeCertViewModel viewModel;

    NavController navController;

    /**
     * Rebuilt by setUpDatePicker or updateDatePicker each time the event changes; the click
     * listeners show whichever instance is current, and it is first built when onResume calls
     * updateEventInfoUI.
     */
    DatePickerDialog datePickerDialog;

    /**
     * The host activity must implement this, as onAttach enforces; the selected event lives there
     * so the events screen and this fragment share it.
     */
    public interface onFragmentListener {
        Event getSelectedEvent();

        void setSelectedEvent(Event selectedEvent);
    }

    UploadCopeCertFragment.onFragmentListener mListener;

    /**
     * Written only by handleSearchClick; submission reads the edit text again instead of this
     * field.
     */
    String copeCourseNumber;

    /**
     * Course date as yyyy-MM-dd, or null when none is chosen, in which case isInputValid rejects
     * submission; picking March 5, 2023 stores "2023-03-05".
     */
    String courseDate;

    /**
     * Non-null from a successful token response until an upload or token failure, or the chip's
     * close icon clears it; submission requires it and sends its getFileUrl.
     */
    AWSFileUploadToken awsAuthToken = null;

    /**
     * Name sent with the token request: the last path segment of the camera Uri, or a random name
     * keeping the gallery file's extension.
     */
    String fileName;

    /**
     * Camera cache file to remove once the upload response arrives; set only by uploadFileToAWS
     * for camera images.
     */
    File tempFileToBeDeleted = null;

    /**
     * Both dispatch methods clear both Uris before a new pick, so after a pick at most one is set;
     * uploadFileToAWS checks cameraUri first.
     */
    private Uri cameraUri = null, galleryUri = null;

    /**
     * Order matters: takePictureDialog maps index 0 to the camera and any other index to the
     * gallery.
     */
    private String[] chooseCameraOption = {"Take from Camera", "Choose from Gallery"};

    /**
     * Registered in a field initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created.
     */
    ActivityResultLauncher<Uri> takeImageUsingCamera = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            Log.d("demo", "onActivityResult: takeImageUsingCamera");
            if (result) {
                Log.d("demo", "onActivityResult: takeImageUsingCamera, result true");
                Log.d("demo", "onActivityResult: takeImageUsingCamera " + cameraUri.toString());
                // uploadFileToAWS later rebuilds the cache file from this same last path segment,
                // so the FileProvider Uri must end in the file's own name.
                fileName = cameraUri.getLastPathSegment();
                getAWSAuth();
            } else {
                Log.d("demo", "onActivityResult: takeImageUsingCamera, result false");
                // The empty temp file made for the capture is not needed.
                new File(getActivity().getCacheDir(), cameraUri.getLastPathSegment()).delete();

            }
        }
    });

    /**
     * GetContent hands back null when the user backs out, and then nothing changes.
     */
    ActivityResultLauncher<String> selectImageFromGallery =
            registerForActivityResult(new ActivityResultContracts.GetContent(),
                    new ActivityResultCallback<Uri>() {
                        @Override
                        public void onActivityResult(Uri uri) {
                            if (uri != null) {
                                // Turns the content Uri into a file path; when that yields null
                                // the pick is dropped without any message.
                                String path = UriUtils.getPathFromUri(
                                        getContext(), uri);
                                if (path != null) {
                                    // Wrapped as a file Uri so uploadFileToAWS can open it through
                                    // getPath.
                                    galleryUri = Uri.fromFile(new File(path));
                                    fileName = galleryUri.getLastPathSegment().trim();
                                    // Replaces the name with a random one keeping the extension,
                                    // e.g. "cert.png" becomes "ARBO_<random UUID>.png".
                                    fileName = generateRandomFilename(fileName);
                                    getAWSAuth();
                                }
                            }
                        }
                    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a VmPolicy built with no detections enabled, replacing any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Scoped to the activity, so responses posted while this fragment is gone are still held
        // when it returns.
        viewModel = new ViewModelProvider(requireActivity()).get(UploadCopeCertViewModel.class);
        // A fragment made anew while the camera app was open gets back the Uri it handed it.
        if (savedInstanceState != null)
            cameraUri = savedInstanceState.getParcelable("cameraUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera Uri across recreation so the TakePicture result can still find its
        // file.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentUploadCopeCertBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used for the search navigation and for navigateUp after dialogs.
        navController = Navigation.findNavController(view);

        // Handles the upload-token response that getAWSAuth requested.
        viewModel.getAttendeeGetAWSAuthResponseMutableLiveData().observe(
                getViewLifecycleOwner(),
                new Observer<AttendeeDataService.AttendeeGetAWSAuthResponse>() {
                    // Captured when the observer object is built, before observe registers it; the
                    // identity check below compares each response against it.
                    final Object replayed = replayOf(viewModel.getAttendeeGetAWSAuthResponseMutableLiveData());
                    @Override
                    public void onChanged(AttendeeDataService.AttendeeGetAWSAuthResponse response) {

                        // The replayed value arrives when the view reaches STARTED. This check
                        // drops it, so an old response does not restart an upload or reopen a
                        // dialog.
                        if (response != replayed && hud != null) {

                            // On success the HUD stays up, because the upload observer dismisses
                            // it when the upload ends.
                            if (response.isSuccessful()) {
                                awsAuthToken = response.getAwsFileUploadToken();
                                uploadFileToAWS();

                            } else {
                                // setupUploadFileText clears the field error, so the error is set
                                // after it or it would be wiped at once.
                                awsAuthToken = null;
                                setupUploadFileText();
                                binding.certificateTextField.setError("Upload Error, Try Again!");
                                binding.imageUploadProgressBar.setVisibility(View.GONE);
                                hud.dismiss();
                                // A camera image that will not be uploaded is removed.
                                if (cameraUri != null)
                                    new File(getActivity().getCacheDir(), cameraUri.getLastPathSegment()).delete();

                                // An expired or invalid token goes to the shared token dialog; any
                                // other error shows its message and leaves the screen when
                                // dismissed.
                                if (response.getErrorType() ==
                                        DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                    tokenExpiredShowDialog();
                                } else {
                                    showDialog("Certificate Submission Error",
                                            response.getErrorMessage(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // Navigate back
                                                    navController.navigateUp();
                                                }
                                            });
                                }
                            }
                        }
                    }
                });

        // Handles the multipart upload that uploadFileToAWS posted.
        viewModel.getAttendeeUploadFileToAWSResponseMutableLiveData().observe(
                getViewLifecycleOwner(),
                new Observer<AttendeeDataService.AttendeeUploadFileToAWSResponse>() {
                    final Object replayed = replayOf(viewModel.getAttendeeUploadFileToAWSResponseMutableLiveData());
                    @Override
                    public void onChanged(
                            AttendeeDataService.AttendeeUploadFileToAWSResponse response) {

                        if (response != replayed && hud != null) {
                            // Dismissed on both outcomes, ending the HUD shown in getAWSAuth.
                            hud.dismiss();
                            if (response.isSuccessful()) {
                                // awsAuthToken is still set here, so the field shows the file
                                // chip.
                                setupUploadFileText();
                                binding.imageUploadProgressBar.setVisibility(View.GONE);
                            } else {
                                // Clearing the token before setupUploadFileText empties the field;
                                // the error is set after because that call clears errors.
                                awsAuthToken = null;
                                setupUploadFileText();
                                binding.certificateTextField.setError("Upload Error, Try Again!");
                                binding.imageUploadProgressBar.setVisibility(View.GONE);
                                showDialog("Certificate Submission Error",
                                        response.getErrorMessage(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Do nothing
                                            }
                                        });
                            }
                            // Runs after success or failure; it only ever holds a camera cache
                            // file, so gallery originals are never deleted.
                            if (tempFileToBeDeleted != null) {
                                boolean deleted = tempFileToBeDeleted.delete();
                                if (!deleted) {
                                    Log.d("demo", "File deletion failed !!" +
                                            tempFileToBeDeleted.toURI());
                                }
                                tempFileToBeDeleted = null;
                            }
                        }
                    }
                });

        // Handles the final certificate submission started by submitCopeCertificate.
        viewModel.getAttendeeSubmitCOPECertificateResponseMutableLiveData().observe(
                getViewLifecycleOwner(),
                new Observer<AttendeeDataService.AttendeeSubmitCOPECertificateResponse>() {
                    final Object replayed = replayOf(viewModel.getAttendeeSubmitCOPECertificateResponseMutableLiveData());
                    @Override
                    public void onChanged(
                            AttendeeDataService.AttendeeSubmitCOPECertificateResponse response) {

                        if (response != replayed && hud != null) {
                            hud.dismiss();

                            if (response.isSuccessful()) {
                                showDialog("COPE Submission",
                                        "Certificate Submitted Successfully! You will receive an email when this course is added to your account.",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The selected event is cleared in the host on both
                                                // success and failure, so a return visit starts
                                                // empty.
                                                mListener.setSelectedEvent(null);
                                                navController.navigateUp();
                                            }
                                        });
                            } else {
                                if (response.getErrorType() ==
                                        DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                    tokenExpiredShowDialog();
                                } else {
                                    showDialog("COPE Submission Failed",
                                            response.getErrorMessage(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    mListener.setSelectedEvent(null);
                                                    navController.navigateUp();
                                                }
                                            });
                                }
                            }
                        }
                    }
                });


        // The search icon opens the events list for the typed course number.
        binding.searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSearchClick();
            }
        });

        binding.courseDateTextField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the picker last built by updateEventInfoUI, with that event's date limits.
                datePickerDialog.show();
            }
        });

        binding.calendarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });

        binding.cameraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers camera or gallery before any upload starts.
                takePictureDialog();
            }
        });

        binding.submitCopeCertBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCopeCertificate();
            }
        });
        // Hidden until getAWSAuth shows it during an upload.
        binding.imageUploadProgressBar.setVisibility(View.GONE);
    }

    /**
     * Derives the certificate field from awsAuthToken: no token gives empty text, hidden chip and
     * a helper hint; a token gives a single-space text and a visible chip whose close icon drops
     * the token and re-renders.
     */
    private void setupUploadFileText() {
        binding.certificateTextField.setError(null);

        if (awsAuthToken == null) {
            binding.certificateEditText.setText("");
            binding.fileChip.setVisibility(View.INVISIBLE);
            binding.certificateTextField.setHelperText("Take/Select Photo");
        } else {
            binding.certificateTextField.setHelperText(null);
            binding.certificateEditText.setText(" ");
            binding.fileChip.setVisibility(View.VISIBLE);
            binding.fileChip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    awsAuthToken = null;
                    setupUploadFileText();
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume because the event may have been chosen on the events screen
        // reached from the search icon.
        updateEventInfoUI();

        // A new watcher is added on each resume.
        binding.copeCourseNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the course number drops the selected event, since the event was
                // found for the old number.
                mListener.setSelectedEvent(null);
                updateEventInfoUI();
            }
        });

        // Redraws the certificate field from whatever token survived the trip away.
        setupUploadFileText();
    }

    /**
     * With an event, fills its id, location and dates and rebuilds the picker within its dates;
     * without one, resets the picker to today and clears the event fields, course date and errors.
     */
    private void updateEventInfoUI() {
        Event selectedEvent = mListener.getSelectedEvent();
        if (selectedEvent != null) {
            Log.d("demo", "updateEventInfoUI: " + selectedEvent);
            binding.eventIdEditText.setText(String.valueOf(selectedEvent.getEventId()));
            binding.eventIdTextField.setError(null);
            // City "Austin" and state "TX" give "Austin, TX", only "TX" gives "TX", and neither
            // gives a single space.
            String eventLocation = "";
            if (selectedEvent.getCity() != null && !selectedEvent.getCity().isEmpty()) {
                eventLocation += selectedEvent.getCity();
            }
            if (selectedEvent.getState() != null && !selectedEvent.getState().isEmpty()) {
                if (eventLocation.equals("")) {
                    eventLocation += selectedEvent.getState();
                } else {
                    eventLocation += ", " + selectedEvent.getState();
                }
            }
            if (eventLocation.equals("")) {
                eventLocation = " ";
            }
            binding.eventLocationEditText.setText(eventLocation);

            // Event dates come as yyyy-MM-dd and are shown as MM/dd/yyyy, e.g. "2023-03-05" shows
            // "03/05/2023"; a null or unparseable date shows blank.
            SimpleDateFormat sdfEnglish = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfUS = new SimpleDateFormat("MM/dd/yyyy");

            if (selectedEvent.getStartDate() != null) {
                try {
                    binding.eventStartDateEditText.setText(sdfUS.format(
                            sdfEnglish.parse(selectedEvent.getStartDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                    binding.eventStartDateEditText.setText("");
                }
            } else {
                binding.eventStartDateEditText.setText("");
            }

            if (selectedEvent.getEndDate() != null) {
                try {
                    binding.eventEndDateEditText.setText(sdfUS.format(
                            sdfEnglish.parse(selectedEvent.getEndDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                    binding.eventEndDateEditText.setText("");
                }
            } else {
                binding.eventEndDateEditText.setText("");
            }
            // Rebuilds the picker limits and fills or clears the course date to match this event.
            updateDatePicker(selectedEvent);
        } else {
            setUpDatePicker();
            binding.eventIdEditText.setText("");
            binding.eventLocationEditText.setText("");
            binding.eventStartDateEditText.setText("");
            binding.eventEndDateEditText.setText("");
            binding.courseDateEditText.setText("");

            // Clear all errors
            binding.copeCourseNumberTextField.setError(null);
            binding.eventIdTextField.setError(null);
            binding.courseDateTextField.setError(null);

            // Without a course date isInputValid stops at the date check.
            courseDate = null;
        }
    }


    /**
     * Validates the course number, then navigates to the events list passing it as
     * "copeCourseNumber"; an empty number shows an error instead.
     */
    private void handleSearchClick() {
        copeCourseNumber = getInput(binding.copeCourseNumberEditText);

        hideSoftKeyBoard();
        if (copeCourseNumber.equals("")) {
            binding.copeCourseNumberTextField.setError("Enter a course number");
        } else {
            Bundle args = new Bundle();
            args.putString("copeCourseNumber", copeCourseNumber);
            navController.navigate(R.id.copeEventsFragment, args);

            binding.copeCourseNumberTextField.setError(null);
            binding.courseDateTextField.setError(null);

        }
    }

    /**
     * Unbounded picker opened on today's date, used when no event is selected.
     */
    public void setUpDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog =
                new DatePickerDialog(getContext(),
                        this, year, month, day);
    }

    /**
     * Chooses the picker bounds from which event dates parse: both, start only, end only, or
     * neither.
     */
    private void updateDatePicker(Event selectedEvent) {
        SimpleDateFormat sdfEnglish = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null, endDate = null;

        // Clear error label
        binding.courseDateTextField.setError(null);

        if (selectedEvent.getStartDate() != null) {
            try {
                startDate = sdfEnglish.parse(selectedEvent.getStartDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (selectedEvent.getEndDate() != null) {
            try {
                endDate = sdfEnglish.parse(selectedEvent.getEndDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Calendar calendar;
        int year, month, day;
        if (selectedEvent.getStartDate() != null && startDate != null &&
                selectedEvent.getEndDate() != null && endDate != null) {

            // A one-day event, compared by its raw strings, gets min and max on that day, and the
            // course date is filled in without the user choosing.
            if (selectedEvent.getStartDate().equals(selectedEvent.getEndDate())) {

                calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);


                datePickerDialog =
                        new DatePickerDialog(getContext(),
                                this, year, month, day);

                datePickerDialog.getDatePicker()
                        .setMinDate(startDate.getTime());

                datePickerDialog.getDatePicker()
                        .setMaxDate(startDate.getTime());

                updateDateTextView(
                        binding.courseDateEditText, year, month, day);
                // Replaces the value updateDateTextView stored with the event's own start string.
                courseDate = selectedEvent.getStartDate();

            } else {
                calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerDialog =
                        new DatePickerDialog(getContext(),
                                this, year, month, day);

                datePickerDialog.getDatePicker()
                        .setMinDate(startDate.getTime());

                datePickerDialog.getDatePicker()
                        .setMaxDate(endDate.getTime());

                // A date chosen before keeps if it lies within the event: for 2023-03-01 to
                // 2023-03-03, "2023-03-02" is redisplayed and "2023-03-10" is cleared.
                if (courseDate != null) {
                    try {
                        Date inDate = sdfEnglish.parse(courseDate);
                        if (inDate.before(startDate) || inDate.after(endDate)) {
                            binding.courseDateEditText.setText("");
                            courseDate = null;
                        } else {
                            calendar = Calendar.getInstance();
                            calendar.setTime(inDate);
                            year = calendar.get(Calendar.YEAR);
                            month = calendar.get(Calendar.MONTH);
                            day = calendar.get(Calendar.DAY_OF_MONTH);
                            updateDateTextView(
                                    binding.courseDateEditText, year, month, day);
                        }
                    } catch (ParseException e) {
                        binding.courseDateEditText.setText("");
                        courseDate = null;
                        e.printStackTrace();
                    }

                } else {
                    binding.courseDateEditText.setText("");
                    courseDate = null;
                }
            }
        } else if (selectedEvent.getStartDate() != null && startDate != null) {
            calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog =
                    new DatePickerDialog(getContext(),
                            this, year, month, day);

            datePickerDialog.getDatePicker()
                    .setMinDate(startDate.getTime());
            binding.courseDateEditText.setText("");
            courseDate = null;
        } else if (selectedEvent.getEndDate() != null && endDate != null) {
            calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog =
                    new DatePickerDialog(getContext(),
                            this, year, month, day);

            datePickerDialog.getDatePicker()
                    .setMaxDate(endDate.getTime());
            binding.courseDateEditText.setText("");
            courseDate = null;
        } else {
            Date current = new Date();
            calendar = Calendar.getInstance();
            calendar.setTime(current);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog =
                    new DatePickerDialog(getContext(),
                            this, year, month, day);

            datePickerDialog.getDatePicker()
                    .setMaxDate(current.getTime());

            binding.courseDateEditText.setText("");
            courseDate = null;
        }
    }

    /**
     * Checks course number, event, date and certificate in that order and stops at the first
     * failure, so only that field shows an error while fields already passed have theirs cleared.
     */
    private boolean isInputValid() {
        if (getInput(binding.copeCourseNumberEditText).equals("")) {
            binding.copeCourseNumberTextField.setError("Enter a valid course number!");
            return false;
        }
        binding.copeCourseNumberTextField.setError(null);


        if (mListener.getSelectedEvent() == null) {
            binding.eventIdTextField.setError("Locate an event where the course is offered!");
            return false;
        }
        binding.eventIdTextField.setError(null);

        if (courseDate == null) {
            binding.courseDateTextField.setError("Select course date!");
            return false;
        }
        binding.courseDateTextField.setError(null);

        if (awsAuthToken == null) {
            binding.certificateTextField.setError("Select certificate file!");
            return false;
        }
        binding.certificateTextField.setError(null);
        return true;
    }

    /**
     * Only runs the request when every field is valid; the submission observer dismisses this HUD.
     */
    private void submitCopeCertificate() {
        // Here check if all the inputs are valid
        if (isInputValid()) {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Submitting Certificate..")
                    .setCancellable(false);
            hud.show();

            Event selectedEvent = mListener.getSelectedEvent();
            String copeCourseNumberInput = getInput(binding.copeCourseNumberEditText);
            String eventId = selectedEvent.getEventId();
            String courseDateInput = courseDate;
            String myCommentsInput = getInput(binding.commentsEditText);
            String certificateLocation = awsAuthToken.getFileUrl();
            // Reads the token from the "userLoginDetails" preferences, falling back to an empty
            // string when none is stored.
            String userToken =
                    getActivity().getSharedPreferences(
                            "userLoginDetails",
                            Context.MODE_PRIVATE)
                            .getString(getString(R.string.userToken), "");

            // "NONE" is passed as a fixed value in the fourth position alongside the form fields.
            viewModel.attendeeSubmitCOPECertificate(
                    userToken, copeCourseNumberInput, eventId, "NONE",
                    courseDateInput, myCommentsInput, certificateLocation);
        }
    }

    /**
     * Function for updating a provided text view with provided year, month and day of month,
     * also storing the date as the course date.
     */
    private void updateDateTextView(TextInputEditText textView,
                                    int year, int month, int dayOfMonth) {
        String date;
        // Generate a calendar instance and set to selected date
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Month is zero-based as from DatePicker and Calendar, so (2023, 2, 5) shows "03/05/2023"
        // and stores "2023-03-05".
        date = DateFormat.format("MM/dd/yyyy", calendar).toString();
        textView.setText(date);
        courseDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
    }

    /**
     * Trimmed, so input of only spaces counts as empty in the checks.
     */
    private String getInput(TextInputEditText input) {
        return input.getText().toString().trim();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The chosen date replaces both the shown text and courseDate, and the date error is
        // cleared.
        updateDateTextView(binding.courseDateEditText, year, month, dayOfMonth);
        binding.courseDateTextField.setError(null);
    }


    /**
     * Dialog listing chooseCameraOption; the chosen index picks camera or gallery.
     */
    public void takePictureDialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("Choose Option");
        alert.setItems(chooseCameraOption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dispatchTakePictureIntent();
                } else {
                    dispatchSelectPictureIntent();
                }
            }
        });
        AlertDialog alertdialog = alert.create();
        alertdialog.show();
    }

    /**
     * Both Uris are cleared first; if creating the temp file throws, the camera is not launched
     * and both stay null.
     */
    public void dispatchTakePictureIntent(){
        cameraUri = null;
        galleryUri = null;
        try {
            cameraUri = getTempFileUri();
            takeImageUsingCamera.launch(cameraUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void dispatchSelectPictureIntent(){
        cameraUri = null;
        galleryUri = null;
        // Limits the picker to image MIME types.
        selectImageFromGallery.launch("image/*");
    }

    /**
     * Makes an empty, randomly named .jpg in the cache dir for the camera to write into, and
     * returns its FileProvider Uri; the authority must match a provider declared in the manifest.
     */
    private Uri getTempFileUri() throws IOException {
        File tempFile = File.createTempFile("ARBO_" + UUID.randomUUID().toString() + "_",
                ".jpg", getActivity().getCacheDir());

        Uri uri = FileProvider.getUriForFile(getContext(), "com.norrenia.arbo.oetracker.provider", tempFile);

        // Also set in the camera result callback, from the same Uri.
        fileName = uri.getLastPathSegment();

        Log.d("demo", "getTempFileUri: " + uri);

        Log.d("demo", "getTempFileUri: " + fileName);

        return uri;
    }

    /**
     * Keeps only the text after the last dot as the extension: "a.b.jpg" gives "ARBO_<uuid>.jpg",
     * "photo" gives no extension, and "x." also gives none because split drops trailing empty
     * strings.
     */
    private String generateRandomFilename(String name) {
        String extension = null;
        String[] filenameArray = name.split("\\.");
        if (filenameArray.length > 1) {
            extension = filenameArray[filenameArray.length - 1].trim();
        }
        return "ARBO_" + UUID.randomUUID().toString() +
                ((extension == null) ? "" : "." + extension);
    }

    /**
     * Needs a Uri from a pick; without one it only logs. Otherwise it shows the progress bar and
     * HUD and asks for a token for fileName, and the token observer continues the upload.
     */
    public void getAWSAuth() {
        tempFileToBeDeleted = null;
        if (cameraUri == null && galleryUri == null) {
            Log.d("demo", "getAWSAuth: CAMERA URI NULL");
        } else {

            // Dropping the old token means a failed new upload does not leave an earlier file
            // submittable.
            awsAuthToken = null;
            binding.certificateTextField.setHelperText(null);
            binding.certificateTextField.setError(null);
            binding.imageUploadProgressBar.setVisibility(View.VISIBLE);
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Uploading Image File..")
                    .setCancellable(false);
            hud.show();

            String userToken =
                    getActivity().getSharedPreferences(getString(R.string.userLoginDetails),
                            Context.MODE_PRIVATE)
                            .getString(getString(R.string.userToken), "");

            viewModel.attendeeGetAWSAuth(userToken, fileName);
        }
    }

    /**
     * Needs awsAuthToken non-null and one Uri set; it copies every form input from the token, then
     * appends the image, and the upload observer handles the response.
     */
    public void uploadFileToAWS() {
        tempFileToBeDeleted = null;
        MultipartBody.Builder multiPartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Set<String> formKeys = awsAuthToken.getFormInputs().keySet();
        for (String key : formKeys) {
            multiPartBuilder.addFormDataPart(key, awsAuthToken.getFormInputs().get(key));
        }
        File imageFile = null;
        // Camera images are read back from the cache by name and marked for deletion; gallery
        // images are read from their resolved path.
        if (cameraUri != null) {
            imageFile = new File(getActivity().getCacheDir(), cameraUri.getLastPathSegment());
            tempFileToBeDeleted = imageFile;
        } else {
            imageFile = new File(galleryUri.getPath());
        }

        // The file part is named "file", uses the token's file URL as its filename, and is always
        // sent as image/jpg whatever the extension.
        MultipartBody multipartBody = multiPartBuilder.addFormDataPart("file",
                awsAuthToken.getFileUrl(),
                RequestBody.create(imageFile, MediaType.parse("image/jpg"))).build();

        viewModel.attendeeUploadFileToAWS(multipartBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the host's selected event and drops the reference to the host.
        mListener.setSelectedEvent(null);
        mListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast when the host activity does not implement onFragmentListener, rethrowing
            // with a message added.
            mListener = (UploadCopeCertFragment.onFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must " +
                    "implemented interface");
        }
    }
}
