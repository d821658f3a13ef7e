/*
 * Wraps the platform's permission check and permission request calls for the camera and
 * external-storage read permissions, each tied to a FragmentActivity. The check methods return
 * true only when the permission is already granted, so a caller checks first and requests only on
 * false. A request does not return its answer: the system shows its dialog and later delivers the
 * outcome to the activity's callback, tagged with the request code of the method used.
 */
package com.norrenia.arbo.oetracker.appUtils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Checks and requests the camera and storage permissions. The result of a request reaches the
 * activity's onRequestPermissionsResult with one of the codes below.
 */
public class PermissionManager {

    /**
     * The three codes differ so the result callback can tell which request is answering. For the
     * combined request, the grant results follow the array order: camera first, storage second.
     */
    public static int MY_PERMISSIONS_REQUEST_ACCESS_CAMERA = 1111;
    public static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1112;
    public static int MY_PERMISSIONS_REQUEST_BOTH_CAMERA_AND_STORAGE = 1113;

    public boolean checkCameraPermission(FragmentActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkReadStoragePermission(FragmentActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns at once; until the callback runs, the permission still reads as not granted.
     */
    public void requestCameraPermission(FragmentActivity activity, Context context) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                MY_PERMISSIONS_REQUEST_ACCESS_CAMERA);
    }

    public void requestReadStoragePermission(FragmentActivity activity, Context context) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
    }

    /**
     * Asks for both permissions in one dialog round, so one callback answers both.
     */
    public void requestCameraAndStoragePermission(FragmentActivity activity, Context context) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                MY_PERMISSIONS_REQUEST_BOTH_CAMERA_AND_STORAGE);
    }
}
