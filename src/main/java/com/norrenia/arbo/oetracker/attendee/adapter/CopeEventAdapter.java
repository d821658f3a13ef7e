/*
 * Shows events as cards with a date label, a location and an upper-cased provider, and lets the
 * user pick one. Tapping a card passes the Event to the fragment listener through setSelectedEvent
 * and then pops the back stack, so the list works as a picker that returns to the previous screen.
 * Dates arrive as yyyy-MM-dd text and are shown as MM/dd/yyyy. The date label depends on which of
 * the start and end dates are present and whether they parse.
 */
package com.norrenia.arbo.oetracker.attendee.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.attendee.fragment.course_credits.CopeEventsFragment;
import com.norrenia.arbo.oetracker.model.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CopeEventAdapter extends RecyclerView.Adapter<CopeEventAdapter.ViewHolder> {

    /**
     * Gets the chosen event before navigation leaves this screen.
     */
    CopeEventsFragment.onFragmentListener mListener; //event listener
    ArrayList<Event> events;

    NavController navController;


    public CopeEventAdapter(ArrayList<Event> events, NavController navController, CopeEventsFragment.onFragmentListener listener) {
        this.events = events;
        mListener = listener;
        this.navController = navController;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cope_event_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Event event = events.get(position);
        String date;
        // Four cases by presence: both dates, start only, end only, or neither. With both dates
        // "2021-02-21" the label is "One day event on 02/21/2021"; with a start of "2021-02-21"
        // and an end of "2021-02-22" it is "From 02/21/2021 to 02/22/2021".
        if (event.getStartDate() != null && event.getEndDate() != null) {
            String startDateString = null;
            String endDateString = null;
            try {
                SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd"); // 2021-02-21
                Date dateObj = curFormatter.parse(event.getStartDate());
                startDateString = DateFormat.format("MM/dd/yyyy", dateObj).toString(); //02/21/2021

                curFormatter = new SimpleDateFormat("yyyy-MM-dd"); // 2021-02-21
                dateObj = curFormatter.parse(event.getEndDate());
                endDateString = DateFormat.format("MM/dd/yyyy", dateObj).toString(); //02/21/2021
            } catch (ParseException e) {
                // If the start date fails to parse, the end date is never parsed, because the
                // exception skips the rest of the try block.
                e.printStackTrace();
            }
            // If either date fails to parse, the whole label is blank, even when the other date
            // parsed.
            if (startDateString == null || endDateString == null) {
                date = "";
            } else {
                if (startDateString.equals(endDateString)) {
                    date = "One day event on " + startDateString;
                } else {
                    date = "From " + startDateString + " to " + endDateString;
                }
            }
        } else {
            // With only a start date the label is like "From 02/21/2021 to N/A". An unparseable
            // start gives an empty label, not N/A.
            if (event.getStartDate() != null) {
                String startDateString = null;
                try {
                    SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd"); // 2021-02-21
                    Date dateObj = curFormatter.parse(event.getStartDate());
                    startDateString = DateFormat.format("MM/dd/yyyy", dateObj).toString(); //02/21/2021
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (startDateString == null) {
                    date = "";
                } else {
                    date = "From " + startDateString + " to N/A";
                }
            } else {
                // Only when neither date is set does the row get explanatory text. Parse failures
                // in the other branches give an empty string.
                if (event.getEndDate() == null) {
                    date = "Event date not set.";
                } else {
                    String endDateString = null;
                    try {
                        SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd"); // 2021-02-21
                        Date dateObj = curFormatter.parse(event.getEndDate());
                        endDateString = DateFormat.format("MM/dd/yyyy", dateObj).toString(); //02/21/2021
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (endDateString == null) {
                        date = "";
                    } else {
                        // Mirror of the start-only case, e.g. an end of "2021-02-22" gives "From
                        // N/A to 02/22/2021".
                        date = "From N/A to " + endDateString;
                    }
                }
            }
        }
        holder.eventDate.setText(date);
        // City and state are joined with a comma, e.g. "City" and "ST" give "City, ST". Either one
        // alone is shown alone, and neither gives "N/A". An empty-string city counts as absent
        // once a state is present, because the state then replaces it.
        String locationString = "";
        if (event.getCity() != null) {
            locationString = event.getCity();
        }
        if (event.getState() != null) {
            if (locationString.equals("")) {
                locationString = event.getState();
            } else {
                locationString += ", " + event.getState();
            }
        }
        if (locationString.equals("")) {
            locationString = "N/A";
        }
        holder.eventLocation.setText(locationString);
        if (event.getProvider() != null) {
            // toUpperCase with no argument uses the default locale.
            holder.eventOrgTextView.setText(event.getProvider().toUpperCase());
        } else {
            holder.eventOrgTextView.setText("N/A");
        }
        // The listener is set on every bind so the captured event matches the current row.
        holder.root_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setSelectedEvent(event);
                // Returns to the previous destination only after the selection has been handed to
                // the listener.
                navController.popBackStack();
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView eventDate, eventLocation, eventOrgTextView;
        public View root_card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            eventDate = itemView.findViewById(R.id.eventDateTextView);
            eventLocation = itemView.findViewById(R.id.eventIdAndLocationTextView);
            eventOrgTextView = itemView.findViewById(R.id.eventOrgTextView);
            root_card = itemView.findViewById(R.id.root_card);
        }
    }
}
