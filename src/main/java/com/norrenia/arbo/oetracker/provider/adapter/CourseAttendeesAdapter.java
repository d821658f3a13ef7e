/*
 * Shows the current attendees as rows holding an OE number, a full name and a delete button. A tap
 * on delete is only passed to the listener given at construction, so the adapter never removes
 * anything itself. It keeps a reference to the list it was given, so the owner must change that
 * list and then notify the adapter for the rows to follow.
 */
package com.norrenia.arbo.oetracker.provider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.model.Attendee;

import java.util.ArrayList;

public class CourseAttendeesAdapter extends
    RecyclerView.Adapter<CourseAttendeesAdapter.ViewHolder> {
  private ArrayList<Attendee> attendees;

  CourseAttendeeAdapterListener mListener;

  /**
   * Callback that receives the attendee whose delete button was tapped; the implementer decides
   * how to remove it.
   */
  public interface CourseAttendeeAdapterListener {

    void deleteAttendee(Attendee attendee);
  }

  public CourseAttendeesAdapter(ArrayList<Attendee> attendees,CourseAttendeeAdapterListener listener) {
    this.attendees = attendees;
    this.mListener = listener;
  }

  @Override
  public CourseAttendeesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.attendee_row, parent, false);
    CourseAttendeesAdapter.ViewHolder viewHolder = new CourseAttendeesAdapter.ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(CourseAttendeesAdapter.ViewHolder holder, int position) {
    // Declared final so the click listener captures this row's attendee; binding a recycled holder
    // again replaces the listener, so a tap always refers to the attendee currently shown.
    final Attendee attendee = attendees.get(position);

    TextView oeNumberTextView = holder.oeNumberTextView;
    // The OE number is converted with toString, so a row needs a non-null number to bind.
    oeNumberTextView.setText(attendee.getOenumber().toString());

    TextView attendeeName = holder.attendeeName;
    attendeeName.setText(attendee.getFname() + " " + attendee.getLname());

    MaterialButton deleteButton = holder.deleteButton;
    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mListener.deleteAttendee(attendee);
      }
    });
  }

  @Override
  public int getItemCount() {
    // The row count follows the shared list's current size, so it is correct only after the owner
    // has notified a change.
    return attendees.size();
  }

  /**
   * Looks up each row's three views once, when the row is inflated, so binding only sets their
   * contents.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    TextView oeNumberTextView;
    TextView attendeeName;
    MaterialButton deleteButton;

    ViewHolder(View itemView) {
      super(itemView);
      attendeeName = itemView.findViewById(R.id.attendeeName);
      oeNumberTextView = itemView.findViewById(R.id.oeNumberTextView);
      deleteButton = itemView.findViewById(R.id.deleteButton);
    }
  }
}
