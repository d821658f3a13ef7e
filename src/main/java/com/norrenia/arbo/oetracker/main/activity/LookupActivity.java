/*
 * Hosts the lookup navigation graph and serves as the LookupFragment listener, caching the State
 * list a fragment hands it so later fragments can read it back. The list lives only in this
 * activity instance and is not saved in the Bundle. After the activity is recreated it is null
 * until updateStates runs again.
 */
package com.norrenia.arbo.oetracker.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.main.fragment.LookupFragment;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;

/**
 * Hosts the public member lookup graph and keeps the state list, so it is fetched once per
 * activity.
 */
public class LookupActivity extends AppCompatActivity implements LookupFragment.LookupFragmentListener {

    NavController navController;
    /**
     * Null until updateStates runs; getAllStates returns it as stored, so callers must handle
     * null.
     */
    ArrayList<State> states;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookup);
        // Must follow setContentView, since the nav host is found in the content view.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The NavController pops its own back stack first; the default Up handling runs only when
        // it has nowhere to go up.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public void updateStates(ArrayList<State> states) {
        this.states = states;
    }

    @Override
    public ArrayList<State> getAllStates() {
        return states;
    }
}
