// Stand-in for the permission library's permission.PermissionState (no artifact of that library is
// served): the outcome of one runtime permission request, granted or denied, and when denied
// whether the system will no longer ask ("never ask again").
package permission;

public class PermissionState {

    private final boolean granted;
    private final boolean neverAskAgain;

    public PermissionState(boolean granted, boolean neverAskAgain) {
        this.granted = granted;
        this.neverAskAgain = neverAskAgain;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isNeverAskAgain() {
        return neverAskAgain;
    }
}
