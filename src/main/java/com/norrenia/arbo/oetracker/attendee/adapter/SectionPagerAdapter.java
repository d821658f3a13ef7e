/*
 * Supplies pages and tab titles for a profile view pager in one of two modes, chosen by which
 * constructor is used. With a non-null schools list it has five fixed tabs, whose fragments are
 * created on demand from the states and schools lists. With the single-argument constructor it
 * serves the fragments and titles appended through addFragment. Only the current page's fragment
 * is resumed, as BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT sets.
 */
package com.norrenia.arbo.oetracker.attendee.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrenia.arbo.oetracker.attendee.fragment.profile.AccountInfoFragment;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.ContactInfoFragment;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.LicensesFragment;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.Practice1Fragment;
import com.norrenia.arbo.oetracker.attendee.fragment.profile.Practice2Fragment;
import com.norrenia.arbo.oetracker.model.School;
import com.norrenia.arbo.oetracker.model.State;

import java.util.ArrayList;
import java.util.List;

public class SectionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles are kept parallel to pages by index, and getPageTitle reads this list in both modes.
     */
    private List<String> titleList = new ArrayList<>();

    private List<Fragment> fragmentList = new ArrayList<>();

    private ArrayList<School> schools;

    private ArrayList<State> states;


    //fixed set of five profile tabs built from the given states and schools
    public SectionPagerAdapter(FragmentManager fm, ArrayList<State> states, ArrayList<School> schools) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titleList = new ArrayList<>();
        titleList.add("Account Info");
        titleList.add("License Info");
        titleList.add("Practice 1");
        titleList.add("Practice 2");
        titleList.add("Home Info");
        this.schools = schools;
        this.states = states;
    }

    @Override
    public Fragment getItem(int position) {
        // The mode is decided by schools alone. If null schools are passed to the five-tab
        // constructor, the adapter falls back to fragmentList, which is empty, so getCount returns
        // 0.
        if (schools != null) {
            if (position == 0) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for that
                // position yet, so each page is normally created once per fragment manager.
                return AccountInfoFragment.newInstance(schools);
            } else if (position == 1) {
                return LicensesFragment.newInstance(states);
            } else if (position == 2) {
                return Practice1Fragment.newInstance(states);
            } else if (position == 3) {
                return Practice2Fragment.newInstance(states);
            } else {
                // Any position of 4 or more lands here, paired with the "Home Info" title.
                return ContactInfoFragment.newInstance(states);
            }
        } else {
            return fragmentList.get(position);
        }
    }

    @Override
    public int getCount() {
        if (schools != null) {
            // Must match the five titles added in the constructor, since getPageTitle indexes
            // titleList directly.
            return 5;
        } else {
            return fragmentList.size();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    //empty adapter; pages are added through addFragment
    public SectionPagerAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // In this mode the count and the titles stay in step only because addFragment appends to
        // both lists together.
        titleList = new ArrayList<>();
    }


    /**
     * A pager does not see pages added after it was given this adapter unless notifyDataSetChanged
     * is called, so add pages before attaching it.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }
}
