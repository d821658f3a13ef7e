/*
 * Binds a list of Course objects to history rows that show a title, a reformatted date and a
 * duration, and opens the course detail destination when a row is tapped. The date arrives as
 * yyyy-MM-dd text and is shown as MM/dd/yyyy, and a date that fails to parse leaves the date field
 * blank. The tapped Course is passed to the destination as a serializable bundle argument under
 * "courseDetail".
 */
package com.norrenia.arbo.oetracker.attendee.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.model.Course;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AttendeeCourseAdapter extends RecyclerView.Adapter<AttendeeCourseAdapter.ViewHolder> {

    ArrayList<Course> courses;

    Context context;

    NavController navController;


    public AttendeeCourseAdapter(ArrayList<Course> courses, Context context, NavController controller) {
        this.courses = courses;
        this.context = context;
        this.navController = controller;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Course course = courses.get(position);
        holder.courseTitle.setText(course.getCourseTitle());
        String dateString = null;
        try {
            SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd"); // 2021-02-21
            // A ParseException from text not starting with a yyyy-MM-dd date is caught below, so
            // the row shows an empty date instead of failing the bind.
            Date dateObj = curFormatter.parse(course.getCoursedate());
            dateString = DateFormat.format("MM/dd/yyyy",dateObj).toString(); //02/21/2021

            holder.courseDate.setText(dateString);
        } catch (ParseException e) {
            // Clearing the text matters because holders are recycled; without it a failed parse
            // would keep the previous row's date on screen.
            holder.courseDate.setText("");
            e.printStackTrace();
        }
        // Total hours is text parsed as a double, so a non-numeric value throws
        // NumberFormatException here. Printing the double always adds a decimal: "2" shows as
        // "(2.0 Hours)" and "1" as "(1.0 Hour)", because 1.0 equals 1.
        double time = Double.parseDouble(course.getCourseTotalhours());
        String duration = " Hour";
        if (time != 1) { //not singular
            duration = " Hours";
        }
        holder.courseDuration.setText("(" + time + duration + ")");
        // A new listener is set on every bind so that the captured course always matches the row's
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putSerializable requires Course to be Serializable, and the destination must
                // read it back under this same key.
                bundle.putSerializable("courseDetail", course);
                navController.navigate(R.id.courseDetailFragment, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView courseTitle, courseDate, courseDuration;

        ViewHolder(View view) {
            super(view);
            courseTitle = view.findViewById(R.id.textViewTitle);
            courseDate = view.findViewById(R.id.textViewDate);
            courseDuration = view.findViewById(R.id.textViewDuration);
        }
    }


}
