/*
 * Provider's home screen. onCreate loads the logged-in provider, stored as JSON in
 * SharedPreferences, and onViewCreated shows the name in the action bar and the company and email
 * in the layout. The scan button opens the QR scanner only when camera permission is held;
 * otherwise it asks for permission and stays put. The menu's logout item wipes the stored login,
 * finishes the activity and starts MainActivity.
 */
package com.norrenia.arbo.oetracker.provider.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.PermissionManager;
import com.norrenia.arbo.oetracker.databinding.FragmentProviderHomeBinding;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;
import com.norrenia.arbo.oetracker.model.Provider;

public class ProviderHomeFragment extends Fragment {

  FragmentProviderHomeBinding binding;
  private SharedPreferences sharedPref; //stores the user logged in information
  private Provider provider;
  private NavController navController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //read the provider from SharedPrefs
    if (getProviderFromSharedPref() != null) {
      provider = getProviderFromSharedPref();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentProviderHomeBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);
    navController = Navigation.findNavController(view);

    // The menu is registered against the view lifecycle at RESUMED, so it is removed with this
    // fragment's view.
    getActivity().addMenuProvider(new MenuProvider() {
      @Override
      public void onCreateMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.main_menu, menu);
      }

      @Override
      public boolean onMenuItemSelected(MenuItem menuItem) {
        // Every selection returns true below, so all items count as handled even when they are not
        // logout.
        if (menuItem.getItemId() == R.id.menu_logout) {
          // Login data is wiped before the activity finishes and MainActivity starts.
          clearSharedPref();
          getActivity().finish();
          Intent intent = new Intent(getActivity(), MainActivity.class);
          startActivity(intent);
        }
        return true;
      }
    }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

    binding.scanQRcodeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PermissionManager manager = new PermissionManager();
        // Without permission this tap only asks for it and does not navigate, so the user must tap
        // again once it is granted.
        if (manager.checkCameraPermission(getActivity())) {
          navController.navigate(R.id.action_providerHomeFragment_to_scanQRCodeFragment);
        } else {
          manager.requestCameraPermission(getActivity(), getContext());
        }
      }
    });

    ((AppCompatActivity) getActivity()).getSupportActionBar()
        .setTitle(provider.getFname() + " " + provider.getLname());
    binding.providerNameTextView.setText(provider.getCompanyName());
    binding.emailTextViewDesc.setText(provider.getEmail());
  }

  private void clearSharedPref() {
    sharedPref = getActivity().getSharedPreferences(
        getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
    // clear removes every key in the login-details file, not just the provider entry.
    sharedPref.edit().clear().apply();
  }

  //returns the provider in SharedPreferences
  private Provider getProviderFromSharedPref() {
    sharedPref = getActivity().getSharedPreferences(
        getString(R.string.userLoginDetails), Context.MODE_PRIVATE);
    // A missing key gives null, which marks that no provider is logged in.
    final String providerJson = sharedPref.getString(this.getString(R.string.userDetails), null);

    if (providerJson != null) {
      // Gson maps the stored JSON fields onto a new Provider object.
      return new Gson().fromJson(providerJson, Provider.class);
    } else {
      return null;
    }
  }

}
