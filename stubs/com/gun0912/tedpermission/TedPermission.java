// Stand-in for the TedPermission runtime-permission library, which is not served here. check() grants
// at once what is already held and asks the platform for the rest through the activity's result
// registry.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class TedPermission {

    private static final AtomicInteger nextKey = new AtomicInteger();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private PermissionListener listener;
        @StringRes
        private int deniedMessage;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(@StringRes int deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            List<String> needed = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    needed.add(permission);
                }
            }
            if (needed.isEmpty()) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
                return;
            }
            // With a context that is not a ComponentActivity, every missing permission is reported
            // as denied without asking, unlike TedPermission, which asks through its own activity
            // from any context.
            if (!(context instanceof ComponentActivity)) {
                onDenied(needed);
                return;
            }

            // Registered without a lifecycle, so the callback unregisters it.
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(((ComponentActivity) context).getActivityResultRegistry().register(
                    "TedPermission#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher.get().unregister();
                        List<String> denied = new ArrayList<>();
                        for (String permission : needed) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                denied.add(permission);
                            }
                        }
                        if (denied.isEmpty()) {
                            if (listener != null) {
                                listener.onPermissionGranted();
                            }
                        } else {
                            onDenied(denied);
                        }
                    }));
            launcher.get().launch(needed.toArray(new String[0]));
        }

        private void onDenied(List<String> denied) {
            if (deniedMessage != 0) {
                // The denied message shows here as a short toast, whereas TedPermission shows it
                // in a dialog.
                Toast.makeText(context, deniedMessage, Toast.LENGTH_SHORT).show();
            }
            if (listener != null) {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
