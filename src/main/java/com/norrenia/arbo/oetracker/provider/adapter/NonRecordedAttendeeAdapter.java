/*
 * Shows attendees that could not be recorded, one row each with full name, OE number and the error
 * message carried by that attendee. The rows are read-only, with no click handling. It keeps a
 * reference to the list passed in, so the row count follows that list.
 */
package com.norrenia.arbo.oetracker.provider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.model.Attendee;

import java.util.ArrayList;

public class NonRecordedAttendeeAdapter extends
    RecyclerView.Adapter<NonRecordedAttendeeAdapter.ViewHolder> {

  ArrayList<Attendee> nonRecordedAttendees;

  public NonRecordedAttendeeAdapter(ArrayList<Attendee> nonRecordedAttendees) {
    this.nonRecordedAttendees = nonRecordedAttendees;
  }

  @Override
  public NonRecordedAttendeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.non_recorded_attendee_row, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(NonRecordedAttendeeAdapter.ViewHolder holder, int position) {

    // Each row shows the attendee's own error text, so different attendees can show different
    // reasons.
    Attendee attendee = nonRecordedAttendees.get(position);
    holder.attendeeName.setText(attendee.getFname() + " " + attendee.getLname());
    // The OE number is converted with toString, so each listed attendee needs a non-null number.
    holder.attendeeId.setText(attendee.getOenumber().toString());
    holder.errorTextView.setText(attendee.getErrorMsg());
  }

  @Override
  public int getItemCount() {
    return nonRecordedAttendees.size();
  }

  /**
   * Resolves the id, name and error views once per inflated row.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    TextView attendeeId;
    TextView attendeeName;
    TextView errorTextView;


    ViewHolder(View itemView) {
      super(itemView);
      attendeeId = itemView.findViewById(R.id.attendeeId);
      attendeeName = itemView.findViewById(R.id.attendeeName);
      errorTextView = itemView.findViewById(R.id.errorTextView);
    }
  }
}
