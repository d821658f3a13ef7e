/*
 * Entry screen that sets the action bar title and offers two buttons, one leading to the attendee
 * login and one to the provider login through navigation graph actions. The host must be an
 * AppCompatActivity with a support action bar, or the cast or the title call fails in
 * onViewCreated.
 */
package com.norrenia.arbo.oetracker.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.databinding.FragmentMainBinding;

public class MainFragment extends Fragment {

    /**
     * Kept from onCreateView so onViewCreated can reach the two buttons.
     */
    FragmentMainBinding binding;
    NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("OE TRACKER");
        // The NavController is looked up from the view, so it can only be taken once the view
        // exists, here in onViewCreated.
        navController = Navigation.findNavController(view);
        // Each button fires a fixed action defined from this destination in the navigation graph.
        binding.attendeeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.action_mainFragment_to_attendeeLoginFragment);
            }
        });

        binding.providerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.action_mainFragment_to_providerLoginFragment);
            }
        });
    }

}
