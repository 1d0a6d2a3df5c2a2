/*
 * Collects the permissions the app's manifest requests that are not yet granted, asks the activity
 * to request them under one request code, and passes the combined outcome to a ResultListener.
 * request() stores the listener and starts the prompt. The answer reaches the listener only when
 * the activity's result callback is passed into onRequestPermissionsResult.
 * requestLocationPermission is a separate path for foreground and background location on API 29
 * and later. It sets no listener, so its result goes to whichever listener the last request()
 * stored, if any.
 */
package com.selvivan.calvenex.ui.treelobd.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Request the appropriate runtime permissions:
 * - From the current list of requested permissions
 * - Skip permissions that are already granted
 * - Request asynchronously and deliver result to caller
 *
 */
public class PermissionsRequestor {

    /**
     * Shared by both request paths; onRequestPermissionsResult ignores results carrying any other
     * code.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 42;
    /**
     * Null until request() runs; results that arrive while it is null are dropped.
     */
    public ResultListener resultListener;
    public final Activity activity;

    public PermissionsRequestor(Activity activity) {
        this.activity = activity;
    }

    // Report back to caller
    public interface ResultListener {
        void permissionsGranted();
        void permissionsDenied();
    }

    // Get app's current list of requested permissions that are not yet granted
    public final String[] getPermissionsToRequest() {
        List<String> permissions = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions with the manifest's declared permissions,
            // whether granted or not.
            PackageInfo packageInfo =
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Null when the manifest declares none, which yields an empty array rather than null.
            if (packageInfo.requestedPermissions != null) {
                for (String p : packageInfo.requestedPermissions) {
                    // Background location is never put in this list; requestLocationPermission
                    // asks for it separately.
                    if(p.equals("android.permission.ACCESS_BACKGROUND_LOCATION")){
                        Timber.e("Nt granted Background Location or Write Settings permission");
                    }else{
                        if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                            // Skipped only on API 23 exactly; on any other level an ungranted
                            // CHANGE_NETWORK_STATE is still listed.
                            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.M && p.equals("android.permission.CHANGE_NETWORK_STATE")) {
                                // Not prompted for on API 23
                                continue;
                            }
                            permissions.add(p);
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any failure, such as the package lookup throwing, is only printed, and the
            // permissions collected so far are returned, possibly none.
            e.printStackTrace();
        }
        return permissions.toArray(new String[0]);
    }

    // Handle grant results from permission request and relay result to caller
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (resultListener == null) {
            return;
        }

        // An empty result array, which Android delivers when the request is cancelled, produces no
        // callback at all.
        if (grantResults.length == 0) {
            return;
        }

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // One denial is enough: for results {GRANTED, DENIED} the flag goes true, then false,
            // and permissionsDenied is called.
            boolean granted = true;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                resultListener.permissionsGranted();
            } else {
                resultListener.permissionsDenied();
            }
        }
    }

    // Request app's current list of permissions that are not yet granted,
    // unless fine location or overlay permission is among them
    public void request(ResultListener resultListener) {
        // Stored before anything is requested so the later asynchronous result can find it.
        this.resultListener = resultListener;
        String[] permissions = getPermissionsToRequest();
        boolean shouldRequest = true;
        // For a list such as {CAMERA, ACCESS_FINE_LOCATION}, the loop stops at fine location, no
        // dialog is shown, and the else branch reports granted.
        for(String permission: permissions){
            if(permission.equals("android.permission.ACCESS_FINE_LOCATION") || permission.equals("android.permission.SYSTEM_ALERT_WINDOW")){
                shouldRequest = false;
                break;
            }
        }
        // An empty list also reports granted synchronously, before request returns.
        if (permissions.length != 0 && shouldRequest) {
            // Returns at once; the outcome arrives later through onRequestPermissionsResult with
            // this request code.
            ActivityCompat.requestPermissions(activity, permissions, PERMISSIONS_REQUEST_CODE);
        } else {
            resultListener.permissionsGranted();
        }
    }

    /**
     * Does nothing below API 29. Otherwise it asks for background location alone once fine
     * location is granted, or for both together when fine location is not yet granted.
     */
    public final void requestLocationPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean foreground = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (foreground) {
                boolean background = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!background) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, PERMISSIONS_REQUEST_CODE);
                }
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        PERMISSIONS_REQUEST_CODE);
            }

        }
    }
}
