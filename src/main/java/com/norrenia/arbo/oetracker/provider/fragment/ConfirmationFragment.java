/*
 * Shows the result of recording attendance: it reads the course, the date and the succeeded and
 * failed attendee lists from its arguments. It then shows the two counts, the course title, a
 * reformatted date and the course ID, with each list in its own RecyclerView. Its only menu
 * action, relabelled Done, returns to the provider home and removes the whole provider graph from
 * the back stack. When the arguments carry no course, onCreate queues a back press and
 * onViewCreated stops before any setup.
 */
package com.norrenia.arbo.oetracker.provider.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.databinding.FragmentConfirmationBinding;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.Course;
import com.norrenia.arbo.oetracker.provider.adapter.NonRecordedAttendeeAdapter;
import com.norrenia.arbo.oetracker.provider.adapter.RecordedAttendeeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ConfirmationFragment extends Fragment {

  private static final String TAG = "demo";
  private Course course;
  private String date;

  FragmentConfirmationBinding binding;
  NavController navController;

  /**
   * These empty defaults last only when no course is given, and in that case the lists are never
   * displayed.
   */
  private ArrayList<Attendee> failedAttendeeList = new ArrayList();
  private ArrayList<Attendee> successAttendeeList = new ArrayList();

  private RecyclerView.Adapter nonRecordedAdapter;
  private RecyclerView.Adapter recordedAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The course's presence decides the whole path; the lists and date are read only when it is
    // there, and getArguments must not be null.
    if (getArguments().getSerializable("courseDetail") != null) {
      failedAttendeeList = (ArrayList<Attendee>) getArguments().getSerializable("failedList");
      successAttendeeList = (ArrayList<Attendee>) getArguments().getSerializable("succeededList");
      date = getArguments().getString("dateDetail");
      course = (Course) getArguments().getSerializable("courseDetail");
    } else {
      // With no course, the fragment backs out and shows a toast instead of building its screen.
      // Posted: a back press while this screen is still being added throws.
      getActivity().getWindow().getDecorView().post(getActivity()::onBackPressed);
      Toast.makeText(getContext(), "Something went wrong, please try again!",
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentConfirmationBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without a course the screen is already backing out (see onCreate).
    if (course == null) {
      return;
    }
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirmation");
    navController = Navigation.findNavController(view);

    // Bound to the view lifecycle at RESUMED, so the menu exists only while this screen is resumed
    // and goes away with its view.
    getActivity().addMenuProvider(new MenuProvider() {
      @Override
      public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Clearing first drops items left by another screen's provider before the submit menu is
        // inflated and its first item is retitled.
        menu.clear();
        menuInflater.inflate(R.menu.submit_menu, menu);
        menu.getItem(0).setTitle("Done");
      }

      @Override
      public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_submit) {
          // Popping up to the provider graph inclusively empties the back stack, so Back from home
          // cannot return to this summary.
          navController.navigate(R.id.providerHomeFragment, null, new NavOptions.Builder().
              setPopUpTo(R.id.provider_nav_graph, true).build());
          return true;
        }

        // Returning false leaves other item ids to other handlers.
        return false;
      }
    }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

    updateTextView();
    setUpRecordedAttendeeRecyclerView();
    setUpNonRecordedAttendeeRecyclerView();
  }

  private void updateTextView() {
    // Counts are the sizes of the two lists, for example 5 recorded and 2 not recorded.
    binding.recordedAttendeesTextView.setText(Integer.toString(successAttendeeList.size()));
    binding.nonRecordedAttendeesTextView.setText(Integer.toString(failedAttendeeList.size()));
    binding.courseTitleTextView.setText(course.getCourseTitle());
    try {
      // The date argument must be in year-month-day form; it is shown as month/day/year.
      SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
      Date courseDate = input.parse(date);
      String displayDate = DateFormat.format("MM/dd/yyyy", courseDate).toString();
      binding.courseDateTextView.setText(displayDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    binding.courseIdTextView.setText(course.getCourseIdWithCategory());
  }

  private void setUpNonRecordedAttendeeRecyclerView() {
    // Each list gets its own vertical LinearLayoutManager and adapter, built over the lists taken
    // from the arguments.
    binding.failedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    nonRecordedAdapter = new NonRecordedAttendeeAdapter(failedAttendeeList);
    binding.failedRecyclerView.setAdapter(nonRecordedAdapter);
  }

  private void setUpRecordedAttendeeRecyclerView() {
    binding.successRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recordedAdapter = new RecordedAttendeeAdapter(successAttendeeList);
    binding.successRecyclerView.setAdapter(recordedAdapter);
  }
}
