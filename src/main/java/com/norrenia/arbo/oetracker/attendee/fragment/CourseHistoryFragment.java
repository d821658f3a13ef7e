/*
 * Shows the signed-in attendee's courses in a list, filtered by a start and end date the user
 * picks. Course requests go through an activity-scoped view model whose LiveData response is
 * observed here, and each request shows a progress HUD that the observer dismisses. The range is
 * held both as yyyy-MM-dd strings, which are sent with requests, and as Date values, which the
 * pickers compare and use to preset themselves. refreshDateRanges turns the strings into Dates and
 * button labels. When no range has been chosen yet, the first successful response supplies the
 * server's range.
 */
package com.norrenia.arbo.oetracker.attendee.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.adapter.AttendeeCourseAdapter;
import com.norrenia.arbo.oetracker.attendee.viewModels.CourseHistoryViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentCourseHistoryBinding;
import com.norrenia.arbo.oetracker.model.Course;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CourseHistoryFragment extends BaseFragment {
    /**
     * Static, so these two Dates are shared by every instance of this fragment and outlive any one
     * instance, unlike the string fields below.
     */
    public static Date selectedStartDate;
    public static Date selectedEndDate;
    FragmentCourseHistoryBinding binding;
    NavController navController;
    CourseHistoryViewModel viewModel;
    /**
     * Dates in yyyy-MM-dd form, sent to the server as they are; null means that end is not chosen,
     * and the filter button then does nothing.
     */
    public String selectedStartDateString = null;
    public String selectedEndDateString = null;
    public boolean shouldRefreshDateRange = false;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * This same list object is handed to the adapter, so it is updated in place with clear and
     * addAll rather than replaced.
     */
    ArrayList<Course> courses = new ArrayList<>();
    private DatePickerDialog startDatePickerDialog;
    /**
     * Each dialog is built once per view and reused, so when no preset is applied it reopens at
     * the last date set on it.
     */
    private DatePickerDialog endDatePickerDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the view model and its last response outlive this fragment's
        // view.
        viewModel = new ViewModelProvider(requireActivity()).get(CourseHistoryViewModel.class);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentCourseHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Course History");
        // Must run before setUpRecyclerView, which passes navController to the adapter.
        navController = Navigation.findNavController(view);
        setUpRecyclerView();

        viewModel.getAttendeeGetCoursesResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeGetCoursesResponse>() {
            final Object replayed = replayOf(viewModel.getAttendeeGetCoursesResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeGetCoursesResponse attendeeGetCoursesResponse) {
                // This check skips the last response replayed by the activity-scoped ViewModel
                // when the view is recreated. The HUD is dismissed only for responses handled
                // here.
                if (attendeeGetCoursesResponse != replayed && hud != null) {
                    hud.dismiss();

                    if(attendeeGetCoursesResponse.isSuccessful()) {
                        courses.clear();
                        courses.addAll(attendeeGetCoursesResponse.getCourses());

                        // When either end is still unset, both ends are taken from the server's
                        // range, so a single end the user already picked is replaced too.
                        if(selectedStartDateString == null || selectedEndDateString == null) {
                            selectedStartDateString = attendeeGetCoursesResponse.getServerStartDate();
                            selectedEndDateString = attendeeGetCoursesResponse.getServerEndDate();
                            // Parses the new strings into selectedStartDate and selectedEndDate
                            // and shows them as MM/dd/yyyy on the buttons.
                            refreshDateRanges();
                        }
                        // The adapter reads the shared courses list, so it only needs to be told
                        // that the data changed.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An expired or invalid token gets its own dialog; every other failure
                        // shows the server's message with a button that only closes it.
                        if(attendeeGetCoursesResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                            tokenExpiredShowDialog();

                        } else {
                            showDialog("Course History Error", attendeeGetCoursesResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });
                        }
                    }
                }
            }
        });

        // setupDatePickers resets both labels to placeholders, so refreshDateRanges must follow it
        // to show any range kept from before the view was recreated.
        setupDatePickers();
        refreshDateRanges();

        // The list lives on the fragment instance, so returning with courses already loaded skips
        // the request. Otherwise it fetches with the chosen range, or with nulls so the server's
        // range comes back and fills the pickers.
        if(courses.size() == 0) {
            if (selectedStartDateString != null && selectedEndDateString != null) {
                getAttendeeCourses(selectedStartDateString, selectedEndDateString);
            }
            else {
                getAttendeeCourses(null, null);
            }
        }

    }

    private void setupDatePickers() {
        binding.buttonStartDate.setText("Start Date");
        binding.buttonEndDate.setText("End Date");

        // Both dialogs open at today's date unless a click handler below presets them.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date());
        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH);
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        startDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picked day starts at midnight, like the dates parsed in refreshDateRanges,
                // so an end on the same day does not count as before the start.
                Calendar calendar = new GregorianCalendar(year, month, day);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                binding.buttonStartDate.setText(android.text.format.DateFormat.format("MM/dd/yyyy", calendar));
                selectedStartDateString = android.text.format.DateFormat.format("yyyy-MM-dd", calendar).toString();
                selectedStartDate = calendar.getTime();

                // A start later than the current end clears the end, and refreshDateRanges then
                // shows the End Date placeholder again.
                if(selectedEndDate != null) {
                    if(selectedEndDate.before(selectedStartDate)) {
                        selectedEndDate = null;
                        selectedEndDateString = null;
                        refreshDateRanges();
                    }
                }
            }
        }, startYear, startMonth, startDay);

        binding.buttonStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reopens at the chosen start. With no start but an end, it opens one year before
                // that end, so the suggested range spans a year.
                if(selectedStartDate != null) {
                    Calendar date = Calendar.getInstance();
                    date.setTime(selectedStartDate);
                    startDatePickerDialog.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                } else {
                    if(selectedEndDate != null) {
                        Calendar date = Calendar.getInstance();
                        date.setTime(selectedEndDate);
                        date.add(Calendar.YEAR, -1);
                        startDatePickerDialog.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                    }
                }

                startDatePickerDialog.show();
            }
        });

        // Also read from startCalendar, so the end dialog likewise starts at today.
        int endYear = startCalendar.get(Calendar.YEAR);
        int endMonth = startCalendar.get(Calendar.MONTH);
        int endDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        endDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = new GregorianCalendar(year, month, day);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                binding.buttonEndDate.setText(android.text.format.DateFormat.format("MM/dd/yyyy", calendar));
                selectedEndDateString = android.text.format.DateFormat.format("yyyy-MM-dd", calendar).toString();
                selectedEndDate = calendar.getTime();

                // An end earlier than the current start clears the start, and refreshDateRanges
                // then shows the Start Date placeholder again.
                if(selectedStartDate != null) {
                    if(selectedStartDate.after(selectedEndDate)) {
                        selectedStartDate = null;
                        selectedStartDateString = null;
                        refreshDateRanges();
                    }
                }
            }
        }, endYear, endMonth, endDay);

        binding.buttonEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reopens at the chosen end. With no end but a start, it opens one year after that
                // start.
                if(selectedEndDate != null) {
                    Calendar date = Calendar.getInstance();
                    date.setTime(selectedEndDate);
                    endDatePickerDialog.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                } else {
                    if(selectedStartDate != null) {
                        Calendar date = Calendar.getInstance();
                        date.setTime(selectedStartDate);
                        date.add(Calendar.YEAR, 1);
                        endDatePickerDialog.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                    }
                }

                endDatePickerDialog.show();
            }
        });


        binding.buttonFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ends must be set; with either unset the tap is ignored.
                if (selectedStartDateString != null && selectedEndDateString != null) {
                    getAttendeeCourses(selectedStartDateString, selectedEndDateString);
                }
            }
        });

    }

    /**
     * Parses each yyyy-MM-dd string into its Date field and shows it as MM/dd/yyyy on the matching
     * button; a null string shows the placeholder instead. If parsing fails, the string is set to
     * null and the placeholder is shown, so the filter button stays inactive until that end is
     * picked again.
     */
    private void refreshDateRanges() {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy");

        if(selectedStartDateString != null) {
            try {
                Date date = serverFormat.parse(selectedStartDateString);
                binding.buttonStartDate.setText(displayFormat.format(date));
                selectedStartDate = date;
            } catch (ParseException e) {
                selectedStartDateString = null;
                binding.buttonStartDate.setText("Start Date");
                e.printStackTrace();
            }
        } else {
            binding.buttonStartDate.setText("Start Date");
        }

        if(selectedEndDateString != null) {
            try {
                Date date = serverFormat.parse(selectedEndDateString);
                binding.buttonEndDate.setText(displayFormat.format(date));
                selectedEndDate = date;
            } catch (ParseException e) {
                selectedEndDateString = null;
                binding.buttonEndDate.setText("End Date");
                e.printStackTrace();
            }
        } else {
            binding.buttonEndDate.setText("End Date");
        }


    }


    private void setUpRecyclerView() {
        binding.coursesRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        binding.coursesRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the navController and the shared courses list.
        mAdapter = new AttendeeCourseAdapter(courses, getContext(), navController);
        binding.coursesRecyclerView.setAdapter(mAdapter);
    }

    private void getAttendeeCourses(String startDate, String endDate) {
        // Not cancellable, so the spinner stays until the observer in onViewCreated dismisses it
        // when a response arrives.
        hud = KProgressHUD
                .create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Retrieving Courses..")
                .setCancellable(false);
        hud.show();

        SharedPreferences prefs = getActivity().getSharedPreferences("userLoginDetails", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token is stored.
        String authToken = prefs.getString(getString(R.string.userToken), "");
        viewModel.attendeeGetCourses(authToken, startDate, endDate);
    }

    /**
     * Converts a yyyy-MM-dd string to MM/dd/yyyy. If the string cannot be parsed, the input is
     * returned unchanged.
     */
    private String getFormattedDate(String jsonDate) {
        String date = jsonDate;
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date parsedDate = originalFormat.parse(jsonDate);
            date = android.text.format.DateFormat.format("MM/dd/yyyy", parsedDate).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

}
