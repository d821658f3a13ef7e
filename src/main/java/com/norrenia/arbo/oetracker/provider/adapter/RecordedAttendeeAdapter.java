/*
 * Shows recorded attendees as read-only rows of full name and OE number. It renders the list it
 * was given without copying it, and has no click handling. It uses a different row layout from the
 * non-recorded adapter and has no error field.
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

public class RecordedAttendeeAdapter extends
    RecyclerView.Adapter<RecordedAttendeeAdapter.ViewHolder> {

  private ArrayList<Attendee> recordedAttendees;

  public RecordedAttendeeAdapter(ArrayList<Attendee> recordedAttendees) {
    this.recordedAttendees = recordedAttendees;
  }

  @Override
  public RecordedAttendeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.recorded_attendee_row, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecordedAttendeeAdapter.ViewHolder holder, int position) {

    // Name is shown as first name, a space, then last name, and the number as its decimal text.
    Attendee attendee = recordedAttendees.get(position);
    holder.attendeeName.setText(attendee.getFname() + " " + attendee.getLname());
    holder.attendeeId.setText(attendee.getOenumber().toString());
  }

  @Override
  public int getItemCount() {
    return recordedAttendees.size();
  }

  /**
   * Caches the two text views of a row so they are looked up once, not on every bind.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    TextView attendeeId;
    TextView attendeeName;


    ViewHolder(View itemView) {
      super(itemView);
      attendeeId = itemView.findViewById(R.id.attendeeId);
      attendeeName = itemView.findViewById(R.id.attendeeName);
    }
  }
}
