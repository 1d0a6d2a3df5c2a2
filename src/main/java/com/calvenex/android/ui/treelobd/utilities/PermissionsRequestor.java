/*
 * Finds the permissions the app's manifest declares but has not yet been granted, asks the system
 * for them through a fragment or activity, and reports the combined outcome to a ResultListener.
 * request stores the listener and builds the list with getPermissionsToRequest. It then either
 * starts a request under PERMISSIONS_REQUEST_CODE or reports granted at once. The listener hears a
 * real result only if the host passes its own permission callback to onRequestPermissionsResult.
 * requestLocationPermission is a separate path for fine and background location that never touches
 * the listener.
 */
package com.calvenex.android.ui.treelobd.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import timber.log.Timber;

public class PermissionsRequestor {

    /**
     * Every request made by this class uses this code. onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    public final static int PERMISSIONS_REQUEST_CODE = 42;

    public final Activity activity;

    /**
     * request writes this field and onRequestPermissionsResult reads it. While it is null, results
     * are dropped.
     */
    public ResultListener resultListener;

    /** Set when a fragment asks, so that the result reaches that fragment's onRequestPermissionsResult. */
    private Fragment fragment;

    public PermissionsRequestor(Activity activity) {
        this.activity = activity;
    }

    public PermissionsRequestor(Fragment fragment) {
        // requireActivity throws if the fragment is not attached, so build this only after
        // attachment.
        this(fragment.requireActivity());
        this.fragment = fragment;
    }

    /**
     * This is a way to chain permission listening result to activities/fragments
     */
    public interface ResultListener {
        void permissionsGranted();

        void permissionsDenied();
    }

    /**
     * Keeps each declared permission that is still missing. Background location is always skipped,
     * and CHANGE_NETWORK_STATE is skipped on API 23. If reading the package info throws, the
     * exception is printed and whatever was collected so far is returned, possibly an empty array.
     */
    public final String[] getPermissionsToRequest() {
        ArrayList<String> permissions = new ArrayList<>();
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;

            if (requestedPermissions != null) {
                for (String p : requestedPermissions) {
                    // Background location is never part of this batch. requestLocationPermission
                    // asks for it separately.
                    if (p.equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        // Dont add this permission.
                        Timber.e("Nt granted Background Location or Write Settings permission");
                        continue;
                    }
                    if (ContextCompat.checkSelfPermission(activity, p)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Keeps p unless the device runs exactly API 23 and p is
                        // CHANGE_NETWORK_STATE. For example, CHANGE_NETWORK_STATE is dropped on
                        // API 23 but kept on API 24.
                        if ((Build.VERSION.SDK_INT != Build.VERSION_CODES.M)
                                || !p.equals(android.Manifest.permission.CHANGE_NETWORK_STATE)) {
                            permissions.add(p);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return permissions.toArray(new String[0]);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (resultListener == null) return;

        // An empty result array calls neither listener method, so the caller gets no answer for
        // that request.
        if (grantResults.length == 0)
            return;

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // One denial is enough to fail the whole batch. For example, results {GRANTED, DENIED}
            // leave allGranted false, so permissionsDenied runs.
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }

            if (allGranted)
                resultListener.permissionsGranted();
            else
                resultListener.permissionsDenied();
        }
    }

    public void request(ResultListener listener) {
        this.resultListener = listener;

        String[] permissionsToRequest = getPermissionsToRequest();

        // Fine location and overlay permissions are not requested here; if either is pending, report granted
        boolean shouldRequest = true;
        // For example, if CAMERA and ACCESS_FINE_LOCATION are both pending, no dialog is shown and
        // permissionsGranted runs even though CAMERA is still missing.
        for (String permissionName : permissionsToRequest) {
            if (permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permissionName.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                shouldRequest = false;
                break;
            }
        }

        // The fragment branch is checked first, so an instance built from a fragment never falls
        // through to the activity request.
        if (permissionsToRequest.length != 0 && shouldRequest && fragment != null) {
            fragment.requestPermissions(permissionsToRequest, PERMISSIONS_REQUEST_CODE);
        } else if (permissionsToRequest.length != 0 && shouldRequest) {
            ActivityCompat.requestPermissions(activity, permissionsToRequest, PERMISSIONS_REQUEST_CODE);
        } else {
            // Runs when nothing is pending or shouldRequest was cleared. The listener is called
            // synchronously, before request returns.
            listener.permissionsGranted();
        }
    }

    /**
     * Does nothing below API 29. It always requests through the activity, even when built from a
     * fragment. It shares the request code, so a forwarded result reaches any listener left by an
     * earlier request call.
     */
    public final void requestLocationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isFineLocationGranted = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
                    .PERMISSION_GRANTED;
            if (isFineLocationGranted) {
                boolean isBackgroundGranted =
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                == PackageManager.PERMISSION_GRANTED;
                // When fine and background location are both granted, nothing is requested and
                // nothing is reported.
                if (!isBackgroundGranted) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                            PERMISSIONS_REQUEST_CODE);
                }
            } else {
                // Without fine location, both permissions are asked for together in one request.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION}, PERMISSIONS_REQUEST_CODE);
            }
        }
    }
}
