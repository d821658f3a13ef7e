/*
 * Hosts a two-tab screen for uploading certificates: a ViewPager holding UploadCopeCertFragment
 * and UploadNonCopeCertFragment, with a TabLayout linked to it once the view exists.
 */
package com.norrenia.arbo.oetracker.attendee.fragment.course_credits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.arbo.oetracker.attendee.adapter.SectionPagerAdapter;
import com.norrenia.arbo.oetracker.databinding.FragmentUploadCertificateBinding;

public class UploadCertificateFragment extends Fragment  {

    FragmentUploadCertificateBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Upload Certificates");

        // binding is already set here because onCreateView runs before onViewCreated.
        setUpTabLayout();

    }

    private void setUpViewPager(ViewPager viewPager){
        // The child fragment manager nests the page fragments under this fragment, so they follow
        // its lifecycle.
        SectionPagerAdapter adapter = new SectionPagerAdapter(getChildFragmentManager());
        // Pages are added in order, so COPE is page 0 and NON-COPE is page 1.
        adapter.addFragment(new UploadCopeCertFragment(), "COPE");
        adapter.addFragment(new UploadNonCopeCertFragment(), "NON-COPE");
        viewPager.setAdapter(adapter);
    }

    public void setUpTabLayout(){
        setUpViewPager(binding.viewPager);
        // Linking after the adapter is set lets the TabLayout build its tabs from the adapter's
        // pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUploadCertificateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


}
