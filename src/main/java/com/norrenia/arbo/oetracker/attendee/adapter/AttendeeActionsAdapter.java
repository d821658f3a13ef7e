/*
 * Renders a fixed array of action labels as a clickable list and turns a tap on a label into a
 * call on the host's listener. Each row's holder remembers the position it was last bound to, and
 * its click handler looks up the label at that position and dispatches by exact string match to
 * the matching trigger method. Scanning needs camera permission, and uploading needs both camera
 * and read-storage permission; if a needed permission is missing, only a camera permission request
 * is made. A label that matches no case does nothing.
 */
package com.norrenia.arbo.oetracker.attendee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.arbo.oetracker.R;

public class AttendeeActionsAdapter extends RecyclerView.Adapter<AttendeeActionsAdapter.ViewHolder> {

    private static final String TAG = "demo";

    private String[] actions;

    private NavController navController;

    private Context context;

    /**
     * Receives every dispatched action and permission check without a null check, so it must be
     * non-null before any row is tapped.
     */
    AttendeeActionsInterface mListener;

    public AttendeeActionsAdapter(String[] actions, NavController navController, Context context, AttendeeActionsInterface listener) {
        mListener = listener;
        this.actions = actions; this.navController = navController;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_title_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setupUI(position);
    }

    @Override
    public int getItemCount() {
        return actions.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the position from the latest setupUI call. The click listener is attached once per
         * holder in the constructor, so it reads this field at tap time, which keeps a recycled
         * holder pointing at its current row.
         */
        int mPosition;
        TextView actionTextView;

        ViewHolder(View v) {
            super(v);
            actionTextView = v.findViewById(R.id.actionTextView);
            actionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the holder was created,
                    // so a rebind before the tap changes which action runs.
                    navigateTo(mPosition);
                }
            });
        }
        void setupUI(int position) {
            String action = actions[position];
            actionTextView.setText(action);
            mPosition = position;
        }

        private void navigateTo(int position) {
            String action = actions[position];

            // Matching is exact and case-sensitive, so an entry in actions whose text differs from
            // these cases falls through without any effect.
            switch (action) {
                case "Edit Profile":
                    mListener.triggerEditProfile();
                    break;
                case "View Course History":
                    mListener.triggerShowCourses();
                    break;
                case "Upload CE Certificates":
                    // The storage check runs even when camera permission is already missing; both
                    // results are combined below.
                    boolean cameraPermission = mListener.checkCameraPermission(); //check camera permission
                    boolean storagePermission = mListener.checkReadStoragePermission(); //check read storage permission
                    if (cameraPermission && storagePermission) {
                        mListener.triggerUploadCertificates();
                    } else {
                        mListener.getCameraPermission();
                    }
                    break;
                case "Scan QR Code":
                    if (mListener.checkCameraPermission()) { //check camera permission
                        mListener.triggerScanQRCode();
                    } else {
                        mListener.getCameraPermission();
                    }
                    break;
                case "OE TRACKER Subscription":
                    mListener.triggerSubscription();
                    break;
            }
        }
    }


    /**
     * Host callbacks. This adapter only calls the trigger methods, the two check methods and
     * getCameraPermission.
     */
    public interface AttendeeActionsInterface {

        void showProgressView(@Nullable String text);

        void dismissProgressView();


        void triggerUploadCertificates();

        void triggerShowCourses();

        void triggerEditProfile();

        void triggerScanQRCode();

        void triggerSubscription();

        boolean checkCameraPermission();

        boolean checkReadStoragePermission();

        void getCameraPermission();

        void getReadStoragePermission();
    }

}
