/*
 * Lets a provider build a list of attendees for one course, by typed OE TRACKER number or through
 * the scan screen, and submit them together with a chosen course date. The host activity owns the
 * attendee list through RecordAttendanceListener, so the recycler adapter and the scan screen both
 * see the same list. Each typed number is verified through the activity-scoped view model, and a
 * verified attendee is added to the host list. On submit, the list is copied into a queue and
 * posted one attendee at a time, with each response triggering the next. When the queue is empty,
 * the success and failure lists go to the confirmation screen.
 */
package com.norrenia.arbo.oetracker.provider.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.appUtils.ProviderDataService;
import com.norrenia.arbo.oetracker.databinding.FragmentRecordAttendanceBinding;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.Course;
import com.norrenia.arbo.oetracker.provider.adapter.CourseAttendeesAdapter;
import com.norrenia.arbo.oetracker.provider.viewModels.RecordAttendanceViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** Add Attendee UI Class. */
public class RecordAttendanceFragment extends BaseFragment implements CourseAttendeesAdapter.CourseAttendeeAdapterListener,
        DatePickerDialog.OnDateSetListener {

    FragmentRecordAttendanceBinding binding;
    private DatePickerDialog datePickerDialog;
    private NavController navController;
    RecordAttendanceViewModel viewModel;
    RecordAttendanceListener mListener;
    private RecyclerView.Adapter mAdapter;
    /**
     * Holds the chosen date as "yyyy-MM-dd", the form sent with each submission; it outlives the
     * view, so a recreated view reopens the picker on the same day.
     */
    private String selectedCourseDate = null;
    /**
     * Course QR data from the arguments, split on "/" at submit time into course id, proxy token
     * and signature.
     */
    private String qrCode;
    private Course course;

    /**
     * Filled during a submit run with attendees the server rejected, each carrying its error
     * message; cleared at the start of every run.
     */
    private ArrayList<Attendee> failedAttendeeList = new ArrayList<>();
    private ArrayList<Attendee> successAttendeeList = new ArrayList<>();
    /**
     * Works as a queue: submitNextAttendee removes from the front until it is empty, so its size
     * is the number of submissions still to send.
     */
    ArrayList<Attendee> tempAttendees = new ArrayList<>(); // Temp attendee list.

    /** Record Attendance Interface. */
    public interface RecordAttendanceListener {
        boolean containsAttendee(Integer oeTrackerNumber);
        boolean addAttendee(Attendee attendee);
        void removeAttendee(Attendee attendee);
        /**
         * Returns the host's own list, which the adapter is built over, so changes made through
         * addAttendee or removeAttendee show after notifyDataSetChanged.
         */
        ArrayList<Attendee> getAttendees();
        void updateAdapter(RecyclerView.Adapter adapter);
        void clearAttendees();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the LiveData values below outlive this view and are replayed
        // when it is recreated.
        viewModel = new ViewModelProvider(requireActivity()).get(RecordAttendanceViewModel.class);
        // Reads the course and its QR data together; without a course the screen has nothing to
        // submit to, so it leaves.
        if(getArguments().getSerializable("courseDetail") != null) {
            course = (Course) getArguments().getSerializable("courseDetail");
            qrCode = getArguments().getString("qrCode");
        }
        else
            // Posted: a back press while this screen is still being added throws.
            getActivity().getWindow().getDecorView().post(getActivity()::onBackPressed);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecordAttendanceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Add Attendees");
        navController = Navigation.findNavController(view);

        viewModel.getProviderVerifyOENumberResponseMutableLiveData().observe(
                getViewLifecycleOwner(), new Observer<ProviderDataService.ProviderVerifyOENumberResponse>() {
                    // Captured when the observer is built, before observe delivers anything, so it
                    // marks the value already held from an earlier visit; later values are
                    // compared to it by reference.
                    final Object replayed = replayOf(viewModel.getProviderVerifyOENumberResponseMutableLiveData());
                    @Override
                    public void onChanged(ProviderDataService.ProviderVerifyOENumberResponse providerVerifyOENumberResponse) {
                        // LiveData replays its last value to a new observer when the view reaches
                        // STARTED. This check drops that stale result from an earlier visit and
                        // acts on every fresh response.
                        if (providerVerifyOENumberResponse != replayed && hud != null) {
                            hud.dismiss();
                            // On success the attendee joins the host list and the input is cleared
                            // and refocused for the next number.
                            if (providerVerifyOENumberResponse.isSuccessful()) {
                                mListener.addAttendee(providerVerifyOENumberResponse.getAttendee());
                                binding.oeTrackerNumInput.requestFocus();
                                binding.oeTrackerNumInput.setText("");
                                mAdapter.notifyDataSetChanged();
                            }
                            else {
                                // An expired or invalid token gets its own dialog; any other
                                // failure shows the server message and clears the input.
                                if(providerVerifyOENumberResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN)
                                    tokenExpiredShowDialog();
                                else
                                    showDialog("OE TRACKER Error", providerVerifyOENumberResponse.getErrorMessage(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    binding.oeTrackerNumInput.requestFocus();
                                                    binding.oeTrackerNumInput.setText("");
                                                }
                                            });
                            }
                        }
                    }
                });

        viewModel.getProviderSubmitAttendeeResponseMutableLiveData().observe(getViewLifecycleOwner(),
                new Observer<ProviderDataService.ProviderSubmitAttendeeResponse>() {
                    // Same replay guard as the verify observer, so a submit result from a finished
                    // earlier run does not restart the chain.
                    final Object replayed = replayOf(viewModel.getProviderSubmitAttendeeResponseMutableLiveData());
                    @Override
                    public void onChanged(ProviderDataService.ProviderSubmitAttendeeResponse providerSubmitAttendeeResponse) {
                        if (providerSubmitAttendeeResponse != replayed && hud != null) {
                            // Each response, success or failure, calls submitNextAttendee, which
                            // keeps the one-at-a-time chain going until the queue is empty.
                            if (providerSubmitAttendeeResponse.isSuccessful()) {
                                successAttendeeList.add(providerSubmitAttendeeResponse.getAttendee());
                                submitNextAttendee();
                            } else {
                                // An expired token ends the run: the HUD is dismissed and no
                                // further attendee is sent, so the rest stay in tempAttendees and
                                // no confirmation screen opens.
                                if(providerSubmitAttendeeResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                                    hud.dismiss();
                                    tokenExpiredShowDialog();
                                }
                                else {
                                    // The error text is stored on the attendee so the confirmation
                                    // screen can show why each failed record was rejected.
                                    providerSubmitAttendeeResponse.getAttendee().setErrorMsg(providerSubmitAttendeeResponse.getErrorMessage());
                                    failedAttendeeList.add(providerSubmitAttendeeResponse.getAttendee());
                                    submitNextAttendee();
                                }
                            }
                        }
                    }
                });

        binding.enterTrackerNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOEInfo();
            }
        });

        binding.scanAttendeeBarcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.action_recordAttendanceFragment_to_scanAttendeeQR);
            }
        });

        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy the attendee list from the listener so attendees can be submitted one by one.
                tempAttendees.clear();
                tempAttendees.addAll(mListener.getAttendees());
                // With no attendees there is nothing to submit; the dialog only explains how to
                // add some.
                if(tempAttendees.size() == 0) {
                    showDialog("Add Attendees", "To add attendees, enter the OE TRACKER number or scan the attendee bar code.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });
                }
                else {
                    hud = KProgressHUD.create(getActivity())
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("Adding Attendee Records..")
                            .setCancellable(false);
                    hud.show();
                    // Result lists are reset before the first call so a second run doesn't carry
                    // over results from the first. For example, with attendees A, B and C, three
                    // responses arrive in order and the lists end up holding three entries between
                    // them.
                    failedAttendeeList.clear();
                    successAttendeeList.clear();
                    submitNextAttendee();
                }
            }
        });

        binding.oeTrackerNumInput.requestFocus();

        setUpRecyclerView();

        // Search on "Done" keyboard action.
        binding.oeTrackerNumInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getOEInfo();
                    return true;
                }
                return false;
            }
        });

        setupCourseDatePicker();
    }

    // Date Picker.
    private void setupCourseDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // selectedCourseDate is parsed back with the same pattern it was written in; a parse
        // failure falls back to today.
        if(selectedCourseDate != null) { // Reuse previously selected date.
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(selectedCourseDate));
            } catch (ParseException e) {
                calendar.setTime(new Date());
                e.printStackTrace();
            }
        }
        else
            calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // A separate calendar set to now caps the picker, so a course date can't be later than
        // today.
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(new Date());
        // Date Picker dialog with datePickerListener, year, month and day.
        datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(myCalendar.getTime().getTime()); // Set Date Picker max date, which should be today's date.

        binding.courseDateCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });

        // Shows the initial date and also sets selectedCourseDate, so it is non-null once the
        // view is set up.
        updateDateTextView(binding.courseDateEditText, year, month, day);
    }

    // Set selected date to edittext.
    private void updateDateTextView(TextInputEditText textview, int year, int month, int day) {
        // month is zero-based as in Calendar and DatePickerDialog, so index 0 shows as "01" in the
        // text field.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        textview.setText(DateFormat.format("MM/dd/yyyy", cal));
        // The display uses month/day/year, while the stored value uses year-month-day for the API.
        selectedCourseDate = DateFormat.format("yyyy-MM-dd", cal).toString();
    }

    // Call Web API to verify OE Number or do client side validation first.
    private void getOEInfo() {
        // Trimmed so padded input such as " 42 " parses as 42.
        String enteredOENumber = binding.oeTrackerNumInput.getText().toString().trim();
        hideSoftKeyBoard();
        if (enteredOENumber.isEmpty()) {
            showDialog("OE TRACKER Error", "Please enter a valid OE TRACKER number!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            binding.oeTrackerNumInput.requestFocus();
                            binding.oeTrackerNumInput.setText("");
                        }
                    });
        }
        else {
            try {
                // Integer.valueOf throws NumberFormatException for non-digits or values beyond int
                // range, such as "12a" or "9999999999"; both reach the same dialog as empty input.
                Integer enteredOENumInt = Integer.valueOf(enteredOENumber);
                // The duplicate check uses the parsed int, so "007" and "7" count as the same
                // number.
                if(mListener.containsAttendee(enteredOENumInt)) {
                    showDialog("OE TRACKER Error", "OE TRACKER Number has already been added! Please enter another OE TRACKER Number.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    binding.oeTrackerNumInput.requestFocus();
                                    binding.oeTrackerNumInput.setText("");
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
                    // The trimmed string, not the parsed int, is sent; the reply arrives through
                    // the verify observer, which dismisses this HUD.
                    viewModel.providerVerifyOENumber(userToken, enteredOENumber);
                }
            } catch (NumberFormatException e) {
                showDialog("OE TRACKER Error", "Please enter a valid OE TRACKER number!",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                binding.oeTrackerNumInput.requestFocus();
                                binding.oeTrackerNumInput.setText("");
                            }
                        });
            }
        }
    }

    // Set Adapter and Layout manager for Recycler view.
    private void setUpRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps the host's list directly, not a copy, and takes this fragment as its
        // delete callback.
        mAdapter = new CourseAttendeesAdapter(mListener.getAttendees(), this);
        binding.recyclerView.setAdapter(mAdapter);
        // Gives the host this adapter so it can refresh the list from its side.
        mListener.updateAdapter(mAdapter);
    }


    // Callback interface method of CourseAttendeeAdapterListener, for Course Attendee Items.
    @Override
    public void deleteAttendee(Attendee attendee) {
        // Removing from the host list also removes the row, since the adapter shows that same
        // list.
        mListener.removeAttendee(attendee);
        mAdapter.notifyDataSetChanged();
    }

    // Web API call to post submit provider add attendee with the course QR code info.
    private void postSubmitProviderQRCode(Attendee attendee, String qrCodeDetail) {
        // Needs at least three "/"-separated segments; fewer makes the index access throw. For
        // example, "a/b/c" gives courseId "a", proxyToken "b" and signature "c", and any further
        // segments are ignored.
        String[] qrCodeDetailArr = qrCodeDetail.split("/");
        String courseId = qrCodeDetailArr[0];
        String proxyToken = qrCodeDetailArr[1];
        String signature = qrCodeDetailArr[2];

        String userToken = getActivity().getSharedPreferences("userLoginDetails", Context.MODE_PRIVATE)
                .getString(getString(R.string.userToken), "");
        // Every attendee in a run is sent with the same course data and the date chosen at submit
        // time.
        viewModel.providerSubmitAttendee(userToken,
                attendee, signature, proxyToken, selectedCourseDate, courseId);
    }

    // To submit multiple add attendee with qr code, one at a time.
    private void submitNextAttendee() {
        if (tempAttendees.size() > 0) {
            // Taking from the front keeps submission order equal to list order.
            Attendee currentAttendee = tempAttendees.remove(0);
            postSubmitProviderQRCode(currentAttendee, qrCode);
        }
        else {
            // The queue is empty only after the last response, or at once for a run that started
            // empty, which the submit button prevents.
            hud.dismiss();

            Bundle bundle = new Bundle();
            bundle.putSerializable("failedList", failedAttendeeList);
            bundle.putSerializable("succeededList", successAttendeeList);
            bundle.putSerializable("courseDetail", course); // Course detail to be passed to success/error page.
            bundle.putString("dateDetail", selectedCourseDate); // Course date to be passed to success/error page.

            // The host list is cleared before leaving, so a later visit starts empty.
            mListener.clearAttendees();

            // Pops up to and including the provider graph's start, so back from the confirmation
            // screen doesn't return to this already-submitted list.
            navController.navigate(R.id.action_recordAttendanceFragment_to_confirmationFragment, bundle,
                    new NavOptions.Builder().setPopUpTo(R.id.provider_nav_graph, true).build());
        }
    }

    // Getting the RecordAttendanceListener interface from the host activity.
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener. onAttach runs per fragment instance,
            // not when the view is rebuilt after the scan screen, so scanned attendees survive
            // that return.
            mListener = (RecordAttendanceListener) context;
            mListener.clearAttendees();
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implemented interface");
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Also updates selectedCourseDate, so the next submission uses the newly chosen day.
        updateDateTextView(binding.courseDateEditText, year, month, day);
        binding.courseDateTextField.setError(null); // Clear error after date changed.
    }
}
