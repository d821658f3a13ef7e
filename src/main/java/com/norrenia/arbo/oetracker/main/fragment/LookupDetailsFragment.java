/*
 * Shows read-only details for one looked-up member: the name, the OE number and a list of
 * licenses. The member arrives as a Serializable under ARG_MEMBER in the fragment arguments. It is
 * read in onCreate and bound to the views in onViewCreated.
 */
package com.norrenia.arbo.oetracker.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norrenia.arbo.oetracker.databinding.FragmentLookupDetailsBinding;
import com.norrenia.arbo.oetracker.model.License;
import com.norrenia.arbo.oetracker.model.LookupMember;

/**
 * Read only details of a looked up member and their licenses.
 */

public class LookupDetailsFragment extends Fragment {
    ArrayAdapter<License> adapter;

    private LookupMember mMember;
    FragmentLookupDetailsBinding binding;

    /**
     * Callers must store a LookupMember under this key, because onViewCreated reads mMember
     * without a null check.
     */
    public static final String ARG_MEMBER = "ARG_MEMBER";

    /**
     * The framework recreates fragments through this no-argument constructor, so data must come in
     * through the arguments bundle.
     */
    public LookupDetailsFragment() {
        // Required empty public constructor
    }

    NavController navController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast throws ClassCastException if a different Serializable is stored under the
            // key; with no arguments at all, mMember stays null.
            mMember = (LookupMember) getArguments().getSerializable(ARG_MEMBER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentLookupDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);

        binding.textViewName.setText(mMember.getFullname());
        // Prefixes the raw number with a label, for example "OE #: 1234".
        binding.textViewOENumber.setText("OE #: " + mMember.getOenumber());

        // Each license is shown as its toString() in the text1 view of the platform's one-line row
        // layout, in list order.
        adapter = new ArrayAdapter<License>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, mMember.getLicenses());
        binding.listView.setAdapter(adapter);
    }
}
