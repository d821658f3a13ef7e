package com.norrenia.arbo.oetracker.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norrenia.arbo.oetracker.BuildConfig;
import com.norrenia.arbo.oetracker.databinding.ActivityUpdateBinding;
import com.norrenia.arbo.oetracker.databinding.FragmentUpdateBinding;

/**
 * Shown instead of the provider or attendee area when a newer version is required; its button
 * opens the app's store listing.
 */
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUpdateBinding binding = ActivityUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FragmentUpdateBinding content = FragmentUpdateBinding.inflate(getLayoutInflater(), binding.contentView, true);
        content.updateButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID))));
    }
}
