/*
 * Hosts the attendee screens and checks whether an app update is required before showing any of
 * them. When an update is required, or demo mode is on, it opens the update screen and finishes.
 * Otherwise it inflates the navigation host and ties the action bar to it. Through three listener
 * interfaces it also holds state shared by its fragments: the selected COPE event and the current
 * attendee. It turns camera and storage permission results into toasts.
 */
package com.norrenia.arbo.oetracker.attendee.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.PermissionManager;
import com.norrenia.arbo.oetracker.appUtils.RemoteConfig;
import com.norrenia.arbo.oetracker.attendee.fragment.course_credits.CopeEventsFragment;
import com.norrenia.arbo.oetracker.attendee.fragment.course_credits.UploadCopeCertFragment;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.EditProfileFragment;
import com.norrenia.arbo.oetracker.main.activity.UpdateActivity;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.model.Event;

import org.json.JSONException;

public class AttendeeActivity extends AppCompatActivity implements
        UploadCopeCertFragment.onFragmentListener,
        CopeEventsFragment.onFragmentListener,
        EditProfileFragment.EditProfileListener {

    /**
     * Set only in the branch that shows the navigation layout.
     */
    NavController navController;

    /**
     * Held here so the event-list and certificate-upload screens, which both reach it through
     * their listener interfaces, share one event object across navigation.
     */
    Event selectedCopeEvent;

    Attendee mAttendee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made anew after a rotation or a process restore, the profile screens come back at once
        // and read the attendee: the one stored last, which each of them keeps up to date.
        if (savedInstanceState != null) {
            try {
                // The stored value is an Attendee parsed from a JSON string, with "{}" used when
                // nothing is stored; on a JSONException the field stays null.
                mAttendee = new Attendee(getSharedPreferences(getString(R.string.userLoginDetails), MODE_PRIVATE)
                        .getString(getString(R.string.userDetails), "{}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The update check runs before any layout is set. finish() removes this activity, so going
        // back from the update screen does not return here.
        if(RemoteConfig.getInstance().updateIsNeeded() || RemoteConfig.DEMO){
            Intent toUpdate = new Intent(this, UpdateActivity.class);
            this.startActivity(toUpdate);
            finish();
        }else{
            setContentView(R.layout.activity_attendee);
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            navController = navHostFragment.getNavController();
            // Building the configuration from the graph makes only its start destination
            // top-level, so every other screen shows an Up arrow.
            AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph())
                    .build();
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        }
    }



    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to the default behaviour when the navigation stack has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionManager.MY_PERMISSIONS_REQUEST_ACCESS_CAMERA){
            boolean camera_accepted = false;

            // If the request is cancelled, the result arrays are empty.
            if (grantResults.length > 0) {
                // permissions and grantResults are parallel arrays, so index i pairs a permission
                // name with its outcome. The flag is set only when the camera entry is granted.
                for(int i = 0; i < grantResults.length; i++){
                    if(permissions[i].equals(Manifest.permission.CAMERA)
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        camera_accepted = true;
                    }
                }
            }

            if (camera_accepted) {
                Toast.makeText(this, "Camera Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == PermissionManager.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE){
            boolean storage_accepted = false;

            if(grantResults.length > 0){
                // Same scan as the camera branch, matched against READ_EXTERNAL_STORAGE.
                for(int i = 0; i < grantResults.length; i++){
                    if(permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        storage_accepted = true;
                    }
                }
            }

            if(storage_accepted){
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == PermissionManager.MY_PERMISSIONS_REQUEST_BOTH_CAMERA_AND_STORAGE){
            boolean camera_accepted = false;
            boolean storage_accepted = false;

            if (grantResults.length > 0) {
                // One pass over the combined request sets both flags independently, so the order
                // of the entries in the array does not matter.
                for (int i = 0; i < grantResults.length; i++) {
                    if (permissions[i].equals(Manifest.permission.CAMERA)
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        camera_accepted = true;
                    }
                    if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        storage_accepted = true;
                    }
                }
            }

            // The pair of flags picks one of four messages; for example, camera granted with
            // storage denied shows "Storage Permission Denied".
            if (camera_accepted && storage_accepted) {
                Toast.makeText(this, "Camera & Storage Permissions Granted", Toast.LENGTH_SHORT).show();
            } else if(!camera_accepted && !storage_accepted){
                Toast.makeText(this, "Camera & Storage Permissions Denied", Toast.LENGTH_SHORT).show();
            }else if(!camera_accepted){
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }else if(!storage_accepted){
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Event getSelectedEvent() {
        return selectedCopeEvent;
    }

    @Override
    public void setSelectedEvent(Event event) {
        this.selectedCopeEvent = event;
    }

    @Override
    public void setMainAttendee(Attendee attendee) {
        this.mAttendee = attendee;
    }

    @Override
    public Attendee getMainAttendee() {
        return mAttendee;
    }

}
