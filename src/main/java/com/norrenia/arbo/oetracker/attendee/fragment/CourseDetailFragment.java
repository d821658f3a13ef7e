/*
 * Displays one course received as a serializable "courseDetail" argument. onCreate extracts the
 * course, or schedules a back press when it is absent. onViewCreated sets the toolbar title and,
 * when a course is present, fills the text views. The date is converted from year-month-day to
 * month/day/year, and optional fields with no real value are left blank.
 */
package com.norrenia.arbo.oetracker.attendee.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrenia.arbo.oetracker.databinding.FragmentCourseDetailBinding;
import com.norrenia.arbo.oetracker.model.Course;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CourseDetailFragment extends Fragment{

    FragmentCourseDetailBinding binding;
    private Course course;

    public CourseDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The argument is read twice. The null check decides between keeping the course and
        // leaving the screen.
        if(getArguments().getSerializable("courseDetail") != null){
            this.course = (Course)getArguments().getSerializable("courseDetail");
        }else{
            FragmentActivity activity = getActivity();
            if(activity != null) {
                // Posted: a back press while this screen is still being added throws.
                activity.getWindow().getDecorView().post(activity::onBackPressed);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentCourseDetailBinding.inflate(inflater, container, false);

        return  binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if(activity != null) {
            ((AppCompatActivity) activity).getSupportActionBar().setTitle("Course Details");
        }
        // Without a course the screen is already backing out (see onCreate).
        if(course != null) {
            // Reached only when onCreate stored a course, so course is non-null inside the helper.
            updateLayoutValues();
        }
    }


    private void updateLayoutValues(){
        binding.courseTitleTextView.setText(course.getCourseTitle());
        try {
            // SimpleDateFormat parses leniently by default and reads only a leading match, so text
            // after the day is ignored.
            Date dateToFormat = new SimpleDateFormat("yyyy-MM-dd").parse(course.getCoursedate());
            String formattedDate = DateFormat.format("MM/dd/yyyy",dateToFormat).toString();
            binding.courseDateTextView.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            binding.courseDateTextView.setText("");
        }
        binding.courseHoursTextView.setText(course.getCourseTotalhours());
        binding.courseCourseIDTextView.setText(course.getCopeid());
        // Shows a blank when the value is null, the literal text "null" or empty. The same rule is
        // applied to provider, category and format below.
        if(course.getInstructorName() != null && !course.getInstructorName().equals("null") && !course.getInstructorName().isEmpty()) {
            binding.courseInstructorTextView.setText(course.getInstructorName());
        }else{
            binding.courseInstructorTextView.setText("");
        }
        if(course.getProviderName() != null && !course.getProviderName().equals("null") && !course.getProviderName().isEmpty()) {
            binding.courseProviderTextView.setText(course.getProviderName());
        }else{
            binding.courseProviderTextView.setText("");
        }
        if(course.getCourseCategory() != null && !course.getCourseCategory().equals("null") && !course.getCourseCategory().isEmpty()) {
            binding.courseCategoryTextView.setText(course.getCourseCategory());
        }else{
            binding.courseCategoryTextView.setText("");
        }
        if(course.getCourseFormat() != null && !course.getCourseFormat().equals("null") && !course.getCourseFormat().isEmpty()) {
            binding.courseFormatTextView.setText(course.getCourseFormat());
        }else{
            binding.courseFormatTextView.setText("");
        }
    }
}
