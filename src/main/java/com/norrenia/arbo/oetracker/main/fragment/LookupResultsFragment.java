/*
 * Shows the members found by a lookup in a list and opens a details screen for a tapped member.
 * The members arrive as a serializable list in the fragment arguments under ARG_MEMBERS and are
 * read once in onCreate. That one list backs both the adapter and the tap handler, so a row
 * position maps directly to the member passed on.
 */
package com.norrenia.arbo.oetracker.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.BaseFragment;
import com.norrenia.arbo.oetracker.databinding.FragmentLookupResultsBinding;
import com.norrenia.arbo.oetracker.databinding.LookupMemberItemBinding;
import com.norrenia.arbo.oetracker.model.LookupMember;

import java.util.ArrayList;
import java.util.List;

public class LookupResultsFragment extends BaseFragment {

    /**
     * Key under which the lookup screen stores the member list in this fragment's arguments.
     */
    public static final String ARG_MEMBERS = "ARG_MEMBERS";

    LookupResultsAdapter adapter;
    FragmentLookupResultsBinding binding;
    NavController navController;
    /**
     * Starts empty so the adapter has a list to show when no arguments were given; arguments, when
     * present, replace it.
     */
    ArrayList<LookupMember> mMembers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMembers = (ArrayList<LookupMember>) getArguments().getSerializable(ARG_MEMBERS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentLookupResultsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        adapter = new LookupResultsAdapter(getContext(), R.layout.lookup_member_item, mMembers);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle args = new Bundle();
                // position indexes mMembers directly because the adapter shows that same list in
                // the same order.
                args.putSerializable(LookupDetailsFragment.ARG_MEMBER, mMembers.get(position));
                navController.navigate(R.id.action_lookupResultsFragment_to_lookupDetailsFragment, args);
            }
        });
    }

    /**
     * Row adapter that fills each lookup_member_item row with a member's name, OE number and
     * license summary.
     */
    class LookupResultsAdapter extends ArrayAdapter<LookupMember> {

        public LookupResultsAdapter(@NonNull Context context, int resource, @NonNull List<LookupMember> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View v = convertView;
            LookupMemberItemBinding binding = null;
            // A new row is inflated only when the ListView has no recycled view to offer; its
            // binding is stored as the view tag so reuse skips the view lookups.
            if (v == null) {
                binding = LookupMemberItemBinding.inflate(getLayoutInflater(), parent, false);
                v = binding.getRoot();
                v.setTag(binding);
            }

            // Read back from the tag in both cases, so new and recycled rows follow the same
            // binding path below.
            binding = (LookupMemberItemBinding) v.getTag();
            LookupMember member = getItem(position);
            binding.textViewName.setText(member.getFullname());
            // Labels are built by concatenation; for example OE number 1234 shows as "OE #:1234".
            binding.textViewOENumber.setText("OE #:" + member.getOenumber());
            binding.textViewState.setText("Licensed In: " + member.getLicensesString());
            return v;
        }
    }

}
