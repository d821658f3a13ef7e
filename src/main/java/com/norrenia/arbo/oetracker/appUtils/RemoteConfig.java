package com.norrenia.arbo.oetracker.appUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norrenia.arbo.oetracker.BuildConfig;
import com.norrenia.arbo.oetracker.R;

/**
 * Remote config singleton for handling what our app version is and if they need to upgrade.
 */
public class RemoteConfig {

    public static boolean DEMO;

    /**
     * 86400 seconds is 24 hours. Fetches inside that window are served from the cached values
     * instead of the network.
     */
    public static final long FETCH_INTERVAL = 86400L;
    public static RemoteConfig instance;
    private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Fetches a RemoteConfig instance.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();

            // Settings and XML defaults are applied once, when the singleton is first created.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL)
                    .build();
            instance.mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            instance.mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_values);
        }
        // Fetch the latest config.
        instance.mFirebaseRemoteConfig.fetch(FETCH_INTERVAL).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // Fetched values take effect only after activate(). Reads made before the
                    // fetch completes see the previously activated values or the XML defaults.
                    // Every getInstance call starts a fetch, but the interval limits network
                    // fetches to one a day.
                    if (task.isSuccessful()) {
                        instance.mFirebaseRemoteConfig.activate();
                    }
                }
            });
        return instance;
    }

    /**
     * Returns whether the app needs a manual update from the user.
     */
    public boolean updateIsNeeded() {
        // This is empty when the key is in neither the remote values nor the defaults (yet), so
        // no update is demanded. Versions compare part by part as whole numbers: "2.10" is above
        // 2.4.
        String[] latestRemoteVersion = mFirebaseRemoteConfig.getString("android_latest_version_number").split("\\.");

        try {
            String[] latestAppVersion = BuildConfig.VERSION_NAME.split("\\.");
            // Check if latest version from the remote is higher than the app's version.
            for (int i = 0; i < latestRemoteVersion.length && !latestRemoteVersion[i].isEmpty(); i++) {
                int remotePart = Integer.parseInt(latestRemoteVersion[i]);
                int appPart = i < latestAppVersion.length ? Integer.parseInt(latestAppVersion[i]) : 0;
                if (remotePart != appPart) return remotePart > appPart;
            }
            return false;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }
}
