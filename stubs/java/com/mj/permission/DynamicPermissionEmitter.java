// Stand-in for com.mj.permission.DynamicPermissionEmitter (no artifact of that library is served):
// asks the activity for the runtime permissions named and reports, once the user has answered,
// each one's PermissionState to the callback: granted, or denied and whether it can be asked again.
package com.mj.permission;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import permission.PermissionState;

public class DynamicPermissionEmitter {

    public interface ApplyPermissionsCallback {
        void applyPermissionResult(Map<String, PermissionState> permissionStates);
    }

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;

    public DynamicPermissionEmitter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void applyPermissions(final ApplyPermissionsCallback callback, final String... permissions) {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "DynamicPermissionEmitter#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        Map<String, PermissionState> states = new LinkedHashMap<>();
                        for (String permission : permissions) {
                            boolean granted = Boolean.TRUE.equals(result.get(permission));
                            boolean neverAskAgain = !granted
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                            states.put(permission, new PermissionState(granted, neverAskAgain));
                        }
                        callback.applyPermissionResult(states);
                    }
                });
        launcher[0] = request;
        request.launch(permissions);
    }
}
