/*
 * Subclasses call requestAppPermissions and implement onPermissionsGranted. The callback comes
 * either at once, inside the request call, or later from onRequestPermissionsResult once the
 * system dialog is answered. The request code passes through unchanged, so a subclass can tell its
 * requests apart.
 */
package com.dalsatia.ssc_antonyms;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that are not yet granted and calls onPermissionsGranted once
 * all are; a refusal shows the given explanation.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    /**
     * Only one explanation is held, so a second request started before the first is answered
     * replaces the text shown for both.
     */
    private int explanationId;

    public abstract void onPermissionsGranted(int requestCode);

    public void requestAppPermissions(String[] requestedPermissions, int stringId, int requestCode) {
        explanationId = stringId;
        List<String> missing = new ArrayList<String>();
        for (String permission : requestedPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, the callback runs synchronously before this method returns.
        if (missing.isEmpty()) {
            onPermissionsGranted(requestCode);
        } else {
            // Only the permissions not yet granted are requested.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single refusal among several shows the explanation and skips the callback. requestCode
        // is not checked here, so the last stored explanation is used whichever request answered.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, explanationId, Toast.LENGTH_LONG).show();
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }
}
