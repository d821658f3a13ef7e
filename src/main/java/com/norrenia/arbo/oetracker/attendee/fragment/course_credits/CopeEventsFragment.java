/*
 * Shows the events of one COPE course in a list. The course number comes from the fragment
 * arguments; onViewCreated shows a blocking progress HUD, asks the activity-scoped
 * CopeEventsViewModel for the events, and observes its LiveData. A new response either fills the
 * list behind CopeEventAdapter, shows a token-expired dialog, or shows an error dialog that
 * navigates up. The host activity must implement onFragmentListener, which onAttach captures and
 * the adapter receives along with the NavController.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.course_credits;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.AttendeeDataService;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.appUtils.DataService;
import com.norrenia.arbo.oetracker.attendee.adapter.CopeEventAdapter;
import com.norrenia.arbo.oetracker.attendee.fragment.course_credits.viewModels.CopeEventsViewModel;
import com.norrenia.arbo.oetracker.databinding.FragmentCopeEventsBinding;
import com.norrenia.arbo.oetracker.model.Event;

import java.util.ArrayList;

public class CopeEventsFragment extends BaseFragment {


    FragmentCopeEventsBinding binding;
    CopeEventAdapter mAdapter;
    String copeCourseNumber;
    onFragmentListener mListener;
    NavController navController;
    CopeEventsViewModel viewModel;
    /**
     * Single list instance handed to the adapter; responses replace its contents in place, so it
     * must not be reassigned or the adapter would keep showing the old list.
     */
    ArrayList<Event> eventsArrayList = new ArrayList<>();




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment expects a "copeCourseNumber" argument; without it the activity's back press
        // is triggered and copeCourseNumber stays null.
        if (getArguments().getString("copeCourseNumber") != null){
            copeCourseNumber = getArguments().getString("copeCourseNumber");
        }
        else {
            if (getActivity() != null){
                getActivity().onBackPressed();
            }
        }

        // Scoping to requireActivity() means every CopeEventsFragment in the same activity shares
        // one view model, so its LiveData can already hold a response from an earlier visit.
        viewModel = new ViewModelProvider(requireActivity()).get(CopeEventsViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCopeEventsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("COPE Events");
        // Must be assigned before setUpRecyclerView, which passes navController to the adapter.
        navController = Navigation.findNavController(view);
        setUpRecyclerView();

        // getEvents creates hud before the observer is registered, so the hud != null check below
        // passes for fresh responses.
        getEvents();

        viewModel.getAttendeeGetEventsForCourseResponseMutableLiveData().observe(getViewLifecycleOwner(), new Observer<AttendeeDataService.AttendeeGetEventsForCourseResponse>() {
            // Taken once when the observer object is built, before observe() runs; the != below
            // compares references, so only a response object posted later gets handled.
            final Object replayed = replayOf(viewModel.getAttendeeGetEventsForCourseResponseMutableLiveData());
            @Override
            public void onChanged(AttendeeDataService.AttendeeGetEventsForCourseResponse attendeeGetEventsForCourseResponse) {
                // A response replayed from the shared view model when the observer is added is
                // not handled here.
                if (attendeeGetEventsForCourseResponse != replayed && hud != null) {
                    hud.dismiss();
                    if (attendeeGetEventsForCourseResponse.isSuccessful()) {
                        // Clear then addAll keeps the same list instance the adapter holds; an
                        // empty event list leaves an empty RecyclerView.
                        eventsArrayList.clear();
                        eventsArrayList.addAll(attendeeGetEventsForCourseResponse.getEvents());
                        mAdapter.notifyDataSetChanged();
                    } else if (attendeeGetEventsForCourseResponse.getErrorType() == DataService.ErrorType.EXPIRED_INVALID_TOKEN) {
                        tokenExpiredShowDialog();
                    } else {
                        showDialog("Events Error", attendeeGetEventsForCourseResponse.getErrorMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Leaving the dialog returns to the previous screen instead of
                                // retrying.
                                navController.navigateUp();
                            }
                        });

                    }
                }
            }
        });




    }

    private void getEvents(){
        // Not cancellable, so the spinner blocks the screen until the observer dismisses it on a
        // response.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading Events..")
                .setCancellable(false);
        hud.show();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
        // Reads the token stored in the userLoginDetails preferences; the request runs
        // asynchronously and its result is seen only through the LiveData observer.
        String userToken = sharedPreferences.getString(getString(R.string.userToken), "");
        viewModel.attendeeGetEventsForCourse(userToken, copeCourseNumber);
    }

    private void setUpRecyclerView() {
        // Tells the RecyclerView that item changes don't alter its own size, so it can skip
        // re-measuring on updates.
        binding.eventRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.eventRecyclerView.setLayoutManager(layoutManager);
        // mListener is already set here because onAttach runs before onCreate and onViewCreated.
        mAdapter = new CopeEventAdapter(eventsArrayList, navController, mListener);
        binding.eventRecyclerView.setAdapter(mAdapter);
    }



    //Declare interface which forwards selected event to activity which has this fragment attached
    public interface onFragmentListener{
        void setSelectedEvent(Event selectedEvent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host context must implement onFragmentListener; any other host fails at attach
            // time with a ClassCastException carrying the original message.
            mListener = (onFragmentListener) context;
        }
        catch (ClassCastException e){
            throw new ClassCastException(e.toString() + " must implemented interface");
        }
    }




}
