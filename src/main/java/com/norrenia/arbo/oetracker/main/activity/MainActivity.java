/*
 * Launcher activity that shows activity_main and ties the action bar to its navigation host, so
 * the title and the Up arrow follow the current destination.
 */
package com.norrenia.arbo.oetracker.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.norrenia.arbo.oetracker.R;

/**
 * The launcher: hosts the main graph (role choice, log in, username and password recovery).
 */
public class MainActivity extends AppCompatActivity {

    NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since the lookup throws if no NavController is found under
        // nav_host_fragment.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up moves back within the graph; the default handling runs only when the graph cannot go
        // up.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }
}
