/*
 * Lets an attendee fill in a course certificate form, attach a certificate image from the camera
 * or gallery, and submit it through an activity-scoped view model whose LiveData responses drive
 * the screen. When any of the state, category or format lists is empty on resume, the lists are
 * fetched and bound to dropdowns. Attaching an image runs in a fixed chain. A pick or capture sets
 * cameraUri or galleryUri and fileName, and getAWSAuth asks for an upload token. Its observer
 * stores awsAuthToken and calls uploadFileToAWS, and the upload observer updates the attachment
 * display and removes the camera temp file. Submit validates the form in field order, requires
 * awsAuthToken, and sends the token's file URL with the form values, while the shared hud field is
 * recreated for each request and dismissed by the observer that handles its response.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.course_credits;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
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
import com.norrenia.arbo.oetracker.attendee.fragment.course_credits.viewModels.UploadNonCopeCertViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentUploadNonCopeCertBinding;
import com.norrenia.arbo.oetracker.model.AWSFileUploadToken;
import com.norrenia.arbo.oetracker.model.Category;
import com.norrenia.arbo.oetracker.model.PresentationFormat;
import com.norrenia.arbo.oetracker.model.State;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own DatePickerDialog listener, so onDateSet receives the date chosen in the dialog
 * built by setUpDatePicker.
 */
public class UploadNonCopeCertFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    private final String TAG = "demo";
    SharedPreferences sharedPref;
    FragmentUploadNonCopeCertBinding binding;
    UploadNonCopeCertViewModel viewModel;
    /**
     * Backing lists for the three dropdown adapters; updateSpinner wraps these same instances, and
     * onResume refetches while any of them is empty, so a server reply with an empty list triggers
     * another request on every resume.
     */
    ArrayList<State> mStates = new ArrayList<>();
    /**
     * Set only from a dropdown pick, and isInputValid rejects null; the same holds for
     * categorySelected and formatSelected.
     */
    State stateSelected = null;
    ArrayList<Category> courseCategoryList = new ArrayList<>();
    Category categorySelected = null;
    ArrayList<PresentationFormat> presentationFormats = new ArrayList<>();
    PresentationFormat formatSelected = null;
    private DatePickerDialog datePickerDialog;
    /**
     * Holds the picked date as yyyy-MM-dd for the request, separate from the MM/dd/yyyy text
     * shown; null until a date is set, which isInputValid rejects.
     */
    private String courseDate;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_IMAGE_FROM_GALLERY = 2;
    NavController navController;
    /**
     * Non-null once the upload token request succeeded; reset by getAWSAuth, by a failed token or
     * upload response, and by closing the file chip. isInputValid treats null as no certificate,
     * and submit sends its file URL.
     */
    AWSFileUploadToken awsAuthToken = null;
    /**
     * Camera capture file to remove after the upload response, whatever its outcome; set only by
     * uploadFileToAWS for camera images, so a gallery file is never deleted here.
     */
    File tempFileToBeDeleted = null;
    /**
     * Exactly one of cameraUri and galleryUri is non-null after a successful pick; uploadFileToAWS
     * reads from the camera file whenever cameraUri is set.
     */
    private Uri cameraUri = null;
    private Uri galleryUri = null;
    /**
     * Order matters: takePictureDialog maps item index 0 to the camera and any other index to the
     * gallery.
     */
    private String[] chooseCameraOption = { "Take from Camera", "Choose from Gallery" };
    /**
     * Name sent with the token request: the cache file name for camera captures, or a random ARBO_
     * name keeping the original extension for gallery picks.
     */
    String fileName;

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Loads the dropdown data only while a list is still empty, so returning to this screen
        // after a successful load makes no new request.
        if (mStates.size() == 0 || presentationFormats.size() == 0 || courseCategoryList.size() == 0) {
            getNonCopeDetails();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a VM policy built with no checks enabled, replacing any VM policy set earlier
        // for the whole process, not just this screen.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Scoped to the activity, so the view model and its LiveData outlive this fragment's view
        // and are shared with other fragments of the same activity that request this class.
        viewModel = new ViewModelProvider(requireActivity()).get(UploadNonCopeCertViewModel.class);
        // A fragment made anew while the camera app was open gets back the Uri it handed it.
        if (savedInstanceState != null)
            cameraUri = savedInstanceState.getParcelable("cameraUri");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment can still locate the capture file when the TakePicture
        // result arrives; the restore happens in onCreate.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUploadNonCopeCertBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned from the view here, so the dialog callbacks below, which leave the screen
        // through it, can only run after this point.
        navController = Navigation.findNavController(view);
        viewModel.getAttendeeGetNONCOPEDetailsResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeGetNONCOPEDetailsResponse>() {
            // Captured once when the observer object is built, before observe is called, so it
            // holds whatever value the LiveData already had at that moment.
            final Object replayed = replayOf(viewModel.getAttendeeGetNONCOPEDetailsResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeGetNONCOPEDetailsResponse attendeeGetNONCOPEDetailsResponse) {
                Log.d(TAG, "onChanged: " + getViewLifecycleOwner().getLifecycle().getCurrentState());
                Log.d(TAG, "onChanged: " + Lifecycle.State.RESUMED);
                // LiveData from the activity-scoped ViewModel replays its last value when a new
                // view starts observing, at STARTED, so that stale response is skipped here. A
                // response that arrives while the view is paused or stopped is handled.
                if (attendeeGetNONCOPEDetailsResponse != replayed && hud != null) {
                    hud.dismiss();
                    // The lists are cleared and refilled in place, keeping the same list objects
                    // the fields hold, and then updateSpinner rebuilds the adapters over them.
                    if (attendeeGetNONCOPEDetailsResponse.isSuccessful() == true) {
                        mStates.clear();
                        mStates.addAll(attendeeGetNONCOPEDetailsResponse.getStates());
                        courseCategoryList.clear();
                        courseCategoryList.addAll(attendeeGetNONCOPEDetailsResponse.getCategories());
                        presentationFormats.clear();
                        presentationFormats.addAll(attendeeGetNONCOPEDetailsResponse.getFormats());
                        updateSpinner();
                    } else {
                        // An expired or invalid session token gets its own dialog; any other
                        // failure shows the server message and leaves the screen when dismissed,
                        // since no state, category or format can be picked without the lists.
                        if (attendeeGetNONCOPEDetailsResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                            tokenExpiredShowDialog();
                        } else {
                            showDialog("Account Information Error", attendeeGetNONCOPEDetailsResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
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
        // Second step of the attachment chain, reached after getAWSAuth sends its request; the
        // same replay guard applies.
        viewModel.getAttendeeGetAWSAuthResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeGetAWSAuthResponse>() {
            final Object replayed = replayOf(viewModel.getAttendeeGetAWSAuthResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeGetAWSAuthResponse attendeeGetAWSAuthResponse) {
                if (attendeeGetAWSAuthResponse != replayed && hud != null) {
                    // On success the hud is left showing: the same spinner covers the upload that
                    // uploadFileToAWS starts now, and the upload observer dismisses it.
                    if (attendeeGetAWSAuthResponse.isSuccessful() == true) {
                        awsAuthToken = attendeeGetAWSAuthResponse.getAwsFileUploadToken();
                        uploadFileToAWS();
                    } else {
                        // Failure clears the attachment display, marks the field and removes the
                        // camera file; a gallery file is left in place.
                        awsAuthToken = null;
                        setupUploadFileText();
                        binding.certificateTextField.setError("Upload Error, Try Again!");
                        binding.imageUploadProgressBar.setVisibility(View.GONE);
                        hud.dismiss();
                        // A camera image that will not be uploaded is removed.
                        if (cameraUri != null)
                            new File(getActivity().getCacheDir(), cameraUri.getLastPathSegment()).delete();
                        if (attendeeGetAWSAuthResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                            tokenExpiredShowDialog();
                        } else {
                            showDialog("Certificate Submission Error", attendeeGetAWSAuthResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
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
        // Last step of the attachment chain, after uploadFileToAWS hands its request body to the
        // view model.
        viewModel.getAttendeeUploadFileToAWSResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeUploadFileToAWSResponse>() {
            final Object replayed = replayOf(viewModel.getAttendeeUploadFileToAWSResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeUploadFileToAWSResponse attendeeUploadFileToAWSResponse) {
                if (attendeeUploadFileToAWSResponse != replayed && hud != null) {
                    hud.dismiss();
                    // Success shows the file chip through setupUploadFileText, because
                    // awsAuthToken is still set from the token step.
                    if (attendeeUploadFileToAWSResponse.isSuccessful() == true) {

                        setupUploadFileText();
                        binding.imageUploadProgressBar.setVisibility(View.GONE);
                    } else {
                        // A failed upload discards the token so submit is blocked until a new
                        // upload succeeds; the dialog only closes, leaving the user on the form to
                        // pick a file again.
                        awsAuthToken = null;
                        setupUploadFileText();
                        binding.certificateTextField.setError("Upload Error, Try Again!");
                        binding.imageUploadProgressBar.setVisibility(View.GONE);
                        showDialog("Certificate Submission Error", attendeeUploadFileToAWSResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                    // Runs for both outcomes; a delete that fails is only logged, and the
                    // reference is still dropped.
                    if (tempFileToBeDeleted != null) {
                        if (tempFileToBeDeleted.delete() == false) {
                            Log.d(TAG, "File deletion failed !!" + tempFileToBeDeleted.toURI());
                        }
                        tempFileToBeDeleted = null;
                    }
                }
            }
        });
        // Handles the response to the request sent by submitNonCopeCertificate.
        viewModel.getAttendeeSubmitNONCOPECertificateResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeSubmitNONCOPECertificateResponse>() {
            final Object replayed = replayOf(viewModel.getAttendeeSubmitNONCOPECertificateResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeSubmitNONCOPECertificateResponse attendeeSubmitNONCOPECertificateResponse) {
                if (attendeeSubmitNONCOPECertificateResponse != replayed && hud != null) {
                    hud.dismiss();
                    // Success tells the user and leaves the screen on dismiss; failures also
                    // leave, unless the session token expired.
                    if (attendeeSubmitNONCOPECertificateResponse.isSuccessful()) {
                        showDialog("NON-COPE Submission", "Certificate Submitted Successfully! You will receive an email when this course is added to your account.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                navController.navigateUp();
                            }
                        });
                    } else {
                        if (attendeeSubmitNONCOPECertificateResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                            tokenExpiredShowDialog();
                        } else {
                            showDialog("NON-COPE Submission Failed", attendeeSubmitNONCOPECertificateResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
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
        // The calendar icon and the date field both open the one dialog built in setUpDatePicker,
        // which runs later in this method but before any click can arrive.
        binding.calendarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                datePickerDialog.show();
            }
        });
        binding.courseDateTextField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                datePickerDialog.show();
            }
        });
        // Offers camera or gallery; either choice leads into getAWSAuth once an image is obtained.
        binding.cameraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                takePictureDialog();
            }
        });
        // Submit validates first; nothing is sent and no hud is shown when a field fails.
        binding.submitNonCopeCertBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                submitNonCopeCertificate();
            }
        });
        // The progress bar starts hidden; getAWSAuth shows it, and the token and upload observers
        // hide it.
        binding.imageUploadProgressBar.setVisibility(View.GONE);
        setUpDatePicker();
        setupTextWatchers();
        binding.certificateTextField.setHelperText("Course Certificate or Ontario College Other Learning Form");
    }

    /**
     * Each watcher clears its field's error as soon as the text changes, so an error set by
     * isInputValid disappears once the user edits, and the next submit checks again.
     */
    private void setupTextWatchers() {
        binding.courseTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.courseTitleTextField.setError(null);
            }
        });
        binding.providerNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.providerNameTextField.setError(null);
            }
        });
        binding.locationCityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.locationCityTextField.setError(null);
            }
        });
        binding.instructorNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.instructorNameTextField.setError(null);
            }
        });
        binding.totalHoursEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.totalHoursTextField.setError(null);
            }
        });
    }

    /**
     * A selection is recorded only when the user picks an item from the dropdown; typed text
     * alone leaves it null.
     */
    private void updateSpinner() {
        // Each adapter wraps the field list itself, and each call replaces both the adapter and
        // the click listener, so calling again after a reload shows the refreshed lists.
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, mStates);
        binding.stateAutoCompleteTextView.setAdapter(stateAdapter);
        binding.stateAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so it is the State object from mStates, not the
                // typed text.
                stateSelected = (State) parent.getItemAtPosition(position);
                binding.stateTitleTextField.setError(null);
            }
        });
        ArrayAdapter<Category> categoryAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, courseCategoryList);
        binding.categoryAutoCompleteTextView.setAdapter(categoryAdapter);
        binding.categoryAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categorySelected = (Category) parent.getItemAtPosition(position);
                binding.categoryTitleTextField.setError(null);
            }
        });
        ArrayAdapter<PresentationFormat> formatAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, presentationFormats);
        binding.formatAutoCompleteTextView.setAdapter(formatAdapter);
        binding.formatAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                formatSelected = (PresentationFormat) parent.getItemAtPosition(position);
                binding.formatTitleTextField.setError(null);
            }
        });
    }

    /**
     * Starts the details request; the response arrives in the first observer, which dismisses this
     * hud and fills the lists. The token comes from the login preferences and is an empty string
     * when none is stored.
     */
    public void getNonCopeDetails() {
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading Details..")
                .setCancellable(false);
        hud.show();
        sharedPref = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        String jsonWebToken = sharedPref.getString(getString(R.string.userToken), "");
        viewModel.attendeeGetNONCOPEDetails(jsonWebToken);
    }

    public void setUpDatePicker() {
        Date d = new Date();
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(getContext(), this, year, month, dayOfMonth);
        DatePicker existDatePicker = datePickerDialog.getDatePicker();
        // Capping the picker at the current time blocks future course dates; the dialog opens on
        // today's date.
        existDatePicker.setMaxDate(d.getTime());
    }

    private void updateDateTextView(TextInputEditText textInputEditText, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Month is the picker's zero-based value, matching Calendar.MONTH: picking month 11, day 9
        // shows 12/09/yyyy in the field and stores yyyy-12-09 in courseDate.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        textInputEditText.setText(DateFormat.format("MM/dd/yyyy", calendar));
        courseDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
    }

    private String generateRandomFilename(String filename) {
        // Splits on literal dots and keeps the last piece as the extension only when there are at
        // least two pieces. For example cert.final.png gives ARBO_<uuid>.png, scan gives
        // ARBO_<uuid>, and scan. also gives ARBO_<uuid> because split drops trailing empty
        // strings.
        String splitFilename[] = filename.split("\\.");
        String extension = null;
        UUID uuid = UUID.randomUUID();
        String uuidString = uuid.toString();
        if (splitFilename.length > 1) {
            extension = splitFilename[splitFilename.length - 1].trim();
        }
        return "ARBO_" + uuidString + (extension == null ? "" : "." + extension);
    }

    /**
     * Registered in a field initializer, at construction, as the Activity Result API requires:
     * launchers must be registered before the fragment is created.
     */
    ActivityResultLauncher<String> selectImageFromGallery = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri uri) {
            if (uri != null) {
                // The content Uri is turned into a file path so uploadFileToAWS can read it as a
                // File; when no path resolves, the pick is dropped with no upload and no message.
                String path = UriUtils.getPathFromUri(getContext(), uri);
                if (path != null) {
                    galleryUri = Uri.fromFile(new File(path));
                    fileName = galleryUri.getLastPathSegment().trim();
                    // Replaces the gallery file's own name with a random ARBO_ name that keeps its
                    // extension, and that random name is what the token request carries.
                    fileName = generateRandomFilename(fileName);
                    getAWSAuth();
                }
            }
        }
    });

    ActivityResultLauncher<Uri> takeImageUsingCamera = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            Log.d(TAG, "onActivityResult: takeImageUsingCamera");
            if (result) {
                Log.d(TAG, "onActivityResult: takeImageUsingCamera, result true");
                Log.d(TAG, "onActivityResult: takeImageUsingCamera " + cameraUri.toString());
                // The name is read again from cameraUri, the one value restored in onCreate, so
                // this still works after the fragment was recreated during capture.
                fileName = cameraUri.getLastPathSegment();
                getAWSAuth();
            } else {
                Log.d(TAG, "onActivityResult: takeImageUsingCamera, result false");
                // The empty temp file made for the capture is not needed.
                new File(getActivity().getCacheDir(), cameraUri.getLastPathSegment()).delete();
            }
        }
    });

    public void takePictureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Choose Option");
        builder.setItems(chooseCameraOption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dispatchTakePictureIntent();
                } else {
                    dispatchSelectPictureIntent();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void dispatchTakePictureIntent() {
        // Clearing both first leaves only the new source set, since uploadFileToAWS picks the
        // camera file whenever cameraUri is non-null.
        cameraUri = null;
        galleryUri = null;
        try {
            cameraUri = getTempFileUri();
            takeImageUsingCamera.launch(cameraUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void dispatchSelectPictureIntent() {
        // Same reset as for the camera, so a later gallery upload does not read an older camera
        // file.
        cameraUri = null;
        galleryUri = null;
        selectImageFromGallery.launch("image/*");
    }

    private Uri getTempFileUri() throws IOException {
        UUID uuid = UUID.randomUUID();
        String uuidString = uuid.toString();
        String newFileName = "ARBO_" + uuidString + "_";
        // createTempFile adds random characters between the prefix and .jpg and places the file
        // directly in the cache directory. The result handlers and uploadFileToAWS rebuild it from
        // there using the Uri's last segment.
        File tempFile = File.createTempFile(newFileName, ".jpg", getActivity().getCacheDir());
        // The authority string must match a FileProvider the app declares for the cache directory,
        // or getUriForFile throws.
        Uri tempFileUri = FileProvider.getUriForFile(getContext(), "com.norrenia.arbo.oetracker.provider", tempFile);
        fileName = tempFileUri.getLastPathSegment();
        Log.d(TAG, "getTempFileUri: " + tempFileUri);
        Log.d(TAG, "getTempFileUri: " + fileName);
        return tempFileUri;
    }

    private void fillTestData() {
        binding.courseTitleEditText.setText("Test Title 1");
        binding.approvalNumEditText.setText("");
        binding.providerNameEditText.setText("Provider Test 1");
        binding.locationCityEditText.setText("Charlotte");
        binding.locationCountryEditText.setText("USA");
        binding.instructorNameEditText.setText("Test Instructor");
        binding.totalHoursEditText.setText("4");
        binding.commentsEditText.setText("This is a comment");
    }

    /**
     * Trimmed, so input of only spaces counts as empty in isInputValid.
     */
    private String getInput(TextInputEditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Checks fields in screen order and stops at the first failure, so at most one new error
     * appears per submit, and errors on fields already passed are cleared. Approval number,
     * country and comments are not checked.
     */
    private boolean isInputValid() {
        if (getInput(binding.courseTitleEditText).equals("")) {
            binding.courseTitleTextField.setError("Enter course title.");
            return false;
        }
        binding.courseTitleTextField.setError(null);
        if (getInput(binding.providerNameEditText).equals("")) {
            binding.providerNameTextField.setError("Enter provider name.");
            return false;
        }
        binding.providerNameTextField.setError(null);
        if (getInput(binding.locationCityEditText).equals("")) {
            binding.locationCityTextField.setError("Enter valid city.");
            return false;
        }
        binding.locationCityTextField.setError(null);
        if (stateSelected == null) {
            binding.stateTitleTextField.setError("Select valid state.");
            return false;
        }
        binding.stateTitleTextField.setError(null);
        if (getInput(binding.instructorNameEditText).equals("")) {
            binding.instructorNameTextField.setError("Enter instructor name.");
            return false;
        }
        binding.instructorNameTextField.setError(null);
        try {
            // For example 0.25 passes and 0.2 fails the minimum, while an empty or non-numeric
            // entry throws NumberFormatException and asks for hours. NaN also parses but fails the
            // comparison.
            double hours = Double.parseDouble(getInput(binding.totalHoursEditText));
            if (hours >= 0.25) {
                binding.totalHoursTextField.setError(null);
            } else {
                binding.totalHoursTextField.setError("Hours should be 0.25 or more");
                return false;
            }
        } catch (NumberFormatException | NullPointerException e) {
            binding.totalHoursTextField.setError("Enter number of hours.");
            return false;
        }
        if (categorySelected == null) {
            binding.categoryTitleTextField.setError("Select valid category.");
            return false;
        }
        binding.categoryTitleTextField.setError(null);
        if (formatSelected == null) {
            binding.formatTitleTextField.setError("Select valid format.");
            return false;
        }
        binding.formatTitleTextField.setError(null);
        if (courseDate == null) {
            binding.courseDateTextField.setError("Select course date!");
            return false;
        }
        binding.courseDateTextField.setError(null);

        // Requires awsAuthToken, which a failed token or upload response and the chip's close icon
        // set back to null.
        if (awsAuthToken == null) {
            binding.certificateTextField.setError("Select certificate file!");
            return false;
        }
        binding.certificateTextField.setError(null);
        return true;
    }

    private void submitNonCopeCertificate() {
        if (isInputValid()) {
            // A new hud replaces the field value, and the submit observer dismisses it.
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Submitting Certificate..")
                    .setCancellable(false);
            hud.show();
            String courseTitle = getInput(binding.courseTitleEditText);
            String approval_num = getInput(binding.approvalNumEditText);
            String provider_name = getInput(binding.providerNameEditText);
            String locationCity = getInput(binding.locationCityEditText);
            // A state without an abbreviation is sent as an empty string.
            String locationState = stateSelected.getAbb() != null ? stateSelected.getAbb() : "";
            String locationCountry = getInput(binding.locationCountryEditText);
            String instructorName = getInput(binding.instructorNameEditText);
            String totalHours = getInput(binding.totalHoursEditText);
            String course_cat = categorySelected.getId();
            String courseFormat = formatSelected.getId();
            // Sent as the literal "NONE".
            String ontarioCategory = "NONE";
            String date = courseDate;
            String comments = getInput(binding.commentsEditText);
            // The certificate is referenced by the token's file URL, the same value used as the
            // file part's name in uploadFileToAWS.
            String fileUrl = awsAuthToken.getFileUrl();
            SharedPreferences pref = getActivity().getSharedPreferences("userLoginDetails", Context.MODE_PRIVATE);
            String userLoginToken = pref.getString(getString(R.string.userToken), "");


            viewModel.attendeeSubmitNONCOPECertificate(userLoginToken, courseTitle, approval_num, provider_name, locationCity, locationState, locationCountry, instructorName, totalHours, course_cat, courseFormat, ontarioCategory, date, comments, fileUrl);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Called by the dialog when the user confirms a date, so the date error clears only once a
        // date is actually set.
        updateDateTextView(binding.courseDateEditText, year, month, dayOfMonth);
        binding.courseDateTextField.setError(null);
    }

    public void getAWSAuth() {
        tempFileToBeDeleted = null;
        // With no Uri there is nothing to upload, so only a log line is written and no hud is
        // shown.
        if (cameraUri == null && galleryUri == null) {
            Log.d(TAG, "getAWSAuth: CAMERA URI NULL");
        } else {
            // Any earlier token is dropped before the new request, so submit stays blocked until
            // this file's token arrives.
            awsAuthToken = null;
            binding.certificateTextField.setHelperText(null);
            binding.certificateTextField.setError(null);
            binding.imageUploadProgressBar.setVisibility(View.VISIBLE);
            // This hud stays up through both the token and the upload steps and is dismissed by
            // whichever observer ends the chain.
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Uploading Image File..")
                    .setCancellable(false);
            hud.show();
            SharedPreferences pref = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
            String userLoginToken = pref.getString(getString(R.string.userToken), "");
            viewModel.attendeeGetAWSAuth(userLoginToken, fileName);
        }
    }

    private void setupUploadFileText() {
        binding.certificateTextField.setError(null);
        // A null token means no file: the field is emptied, the chip hidden and the helper text
        // restored.
        if (awsAuthToken == null) {
            binding.certificateEditText.setText("");
            binding.fileChip.setVisibility(View.INVISIBLE);
            binding.certificateTextField.setHelperText("Course Certificate or Ontario College Other Learning Form");
        } else {
            binding.certificateTextField.setHelperText(null);
            // A single space, not the file name, is placed in the field while the chip stands for
            // the attachment.
            binding.certificateEditText.setText(" ");
            binding.fileChip.setVisibility(View.VISIBLE);
            binding.fileChip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the chip only forgets the token locally, which makes isInputValid
                    // ask for a certificate again.
                    awsAuthToken = null;
                    setupUploadFileText();
                }
            });
        }
    }

    private void uploadFileToAWS() {
        tempFileToBeDeleted = null;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every form input from the token is added first, so the file part is the last part of the
        // body.
        for (String key : awsAuthToken.getFormInputs().keySet()) {
            builder.addFormDataPart(key, awsAuthToken.getFormInputs().get(key));
        }
        File file;
        // The camera file is rebuilt from the cache directory and marked for deletion after the
        // response; a gallery file is read from its resolved path and kept.
        if (cameraUri != null) {
            file = new File(getActivity().getCacheDir(), cameraUri.getLastPathSegment());
            tempFileToBeDeleted = file;
        } else {
            file = new File(galleryUri.getPath());
        }
        // The part's file name is the token's file URL and its media type is fixed to image/jpg;
        // the view model sends the body, and its response reaches the upload observer.
        RequestBody requestBody = builder.addFormDataPart("file", awsAuthToken.getFileUrl(), RequestBody.create(file, MediaType.parse("image/jpg"))).build();
        viewModel.attendeeUploadFileToAWS(requestBody);
    }
}
