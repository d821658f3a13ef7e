/*
 * Lists licenses by their summary text, and each row has edit and delete icons whose taps are
 * forwarded to an EventListener. Edit calls updateLicense straight away. Delete first shows a
 * confirmation dialog naming the license's state and calls deleteLicense only from its Delete
 * button. The adapter never changes its own list, so any removal must be made by the list's owner
 * and followed by a notify call to keep rows and positions in step.
 */
package com.norrenia.arbo.oetracker.attendee.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.model.License;

import java.util.ArrayList;

public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {

    ArrayList<License> licenses;
    /**
     * Used to build the confirmation dialog, so it must be a context that can show a dialog, such
     * as an Activity.
     */
    Context context;

    //listener notified when a license is deleted or edited
    EventListener eventListener;

    public LicenseAdapter(ArrayList<License> licenses, Context context, EventListener listener) {
        eventListener = listener;
        this.licenses = licenses;
        this.context = context;
    }

    @NonNull
    @Override
    public LicenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.license_item, parent, false);
        return new LicenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LicenseViewHolder holder, int position) {
        License license = licenses.get(position);
        holder.licenseTv.setText(license.getSummary());
        holder.setupHolder(position);
    }

    @Override
    public int getItemCount() {
        return licenses.size();
    }

    public class LicenseViewHolder extends RecyclerView.ViewHolder {

        TextView licenseTv;
        ImageView editButton, deleteButton;
        /**
         * Holds the row index from the latest setupHolder call; both click listeners read it at
         * tap time.
         */
        int mPosition;

        public LicenseViewHolder(@NonNull View itemView) {
            super(itemView);
            licenseTv = itemView.findViewById(R.id.licenseTV);
            editButton = itemView.findViewById(R.id.editButtonImageView);
            deleteButton = itemView.findViewById(R.id.deleteButtonImageView);
        }

        /**
         * Called on every bind. The listeners are replaced each time and read mPosition, which is
         * set first, so a recycled row acts on its new license.
         */
        public void setupHolder(int row) {
            mPosition = row;
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteAlertDialog(mPosition);
                }
            });
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUpdateAlertDialog(mPosition);
                }
            });
        }
    }

    /**
     * Shows no dialog itself; the license at position is passed straight to updateLicense.
     */
    public void showUpdateAlertDialog(int position) {
        License license = licenses.get(position);
        eventListener.updateLicense(license);
    }

    /**
     * The license is fetched when the delete icon is tapped, so position must still be a valid
     * index then; a list that shrank without a notify makes get throw IndexOutOfBoundsException.
     */
    public void showDeleteAlertDialog(int position) {
        License license = licenses.get(position);
        // Because the dialog is cancelable, back or an outside tap closes it without any listener
        // call, just as Cancel does.
        new AlertDialog.Builder(context)
                .setTitle("Are you sure want to delete the " + license.getState() + " license?")
                .setCancelable(true)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        eventListener.deleteLicense(license);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * deleteLicense is called only after confirmation, while updateLicense is called on the edit
     * tap itself.
     */
    public interface EventListener {
        void deleteLicense(License license);
        void updateLicense(License license);
    }
}
