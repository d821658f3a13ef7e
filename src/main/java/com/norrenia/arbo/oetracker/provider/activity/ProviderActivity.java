/*
 * Hosts the provider screens' navigation graph and holds the attendee collection that the
 * fragments reach through the two listener interfaces it implements. Attendees live in an
 * ArrayList for display order and in a HashSet of OE numbers for duplicate checks, and every add,
 * remove and clear changes both together. A RecyclerView adapter handed over through updateAdapter
 * is the one that notifyAdapter refreshes. When remote config reports that an update is needed,
 * onCreate opens the update screen and finishes without setting a layout, so navController stays
 * null.
 */
package com.norrenia.arbo.oetracker.provider.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.PermissionManager;
import com.norrenia.arbo.oetracker.appUtils.RemoteConfig;
import com.norrenia.arbo.oetracker.main.activity.UpdateActivity;
import com.norrenia.arbo.oetracker.model.Attendee;
import com.norrenia.arbo.oetracker.provider.fragment.RecordAttendanceFragment;
import com.norrenia.arbo.oetracker.provider.fragment.ScanAttendeeQR;

import java.util.ArrayList;
import java.util.HashSet;

public class ProviderActivity extends AppCompatActivity implements
    RecordAttendanceFragment.RecordAttendanceListener, ScanAttendeeQR.ScanAttendeeListener {

  NavController navController;
  RecyclerView.Adapter mAdapter;

  ArrayList<Attendee> attendees = new ArrayList<>();
  /**
   * Holds the OE number of each attendee in attendees so duplicate checks are a set lookup instead
   * of a list scan.
   */
  HashSet<Integer> attendeesSet = new HashSet<>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (RemoteConfig.getInstance().updateIsNeeded()) {
      startActivity(new Intent(this, UpdateActivity.class));
      finish();
    } else {
      setContentView(R.layout.activity_provider);
      navController = Navigation.findNavController(ProviderActivity.this, R.id.nav_host_fragment);
      NavigationUI.setupActionBarWithNavController(this, navController);
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    navController.navigateUp();
    return super.onSupportNavigateUp();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the camera request code gets a toast; other request codes reach just the superclass.
    if (requestCode == PermissionManager.MY_PERMISSIONS_REQUEST_ACCESS_CAMERA) {
      // Received permission result for camera permission.
      // Check if the only required permission has been granted
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public boolean addAttendee(Attendee attendee) {
    // Duplicates are judged by OE number alone: if number 42 is already present, a second attendee
    // with 42 is rejected, false is returned and neither collection changes.
    if (!attendeesSet.contains(attendee.getOenumber())) {
      attendees.add(attendee);
      attendeesSet.add(attendee.getOenumber());
      return true;
    }
    return false;
  }

  @Override
  public boolean containsAttendee(Integer oenumber) {
    return attendeesSet.contains(oenumber);
  }

  @Override
  public void notifyAdapter() {
    // Precondition: updateAdapter must have been called first, since mAdapter is assigned nowhere
    // else.
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public ArrayList<Attendee> getAttendees() {
    // Returns the live list rather than a copy, so a caller that edits it directly leaves
    // attendeesSet out of step.
    return attendees;
  }

  @Override
  public void removeAttendee(Attendee attendee) {
    // List removal matches by Attendee equality, while set removal matches by OE number.
    attendees.remove(attendee);
    attendeesSet.remove(attendee.getOenumber());
  }

  @Override
  public void updateAdapter(RecyclerView.Adapter adapter) {
    this.mAdapter = adapter;
  }

  @Override
  public void clearAttendees() {
    attendees.clear();
    attendeesSet.clear();
  }
}
