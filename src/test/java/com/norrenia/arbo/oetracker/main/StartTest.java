package com.norrenia.arbo.oetracker.main;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void eachRoleButtonOpensItsLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("OE TRACKER", activity.getSupportActionBar().getTitle().toString());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        activity.findViewById(R.id.providerButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.providerLoginFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals("Provider Log In", activity.getSupportActionBar().getTitle().toString());
        host.getNavController().navigateUp();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.attendeeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.attendeeLoginFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals("Optometrist Log In", activity.getSupportActionBar().getTitle().toString());
    }
}
