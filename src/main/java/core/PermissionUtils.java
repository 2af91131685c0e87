package core;

import android.content.pm.PackageManager;

/**
 * Utility class for checking permission grants
 */
public final class PermissionUtils {

    public static final PermissionUtils instance = new PermissionUtils();

    private PermissionUtils() { }

    /**
     * Checks if a specific permission was granted
     *
     * @param grantPermissions Array of permissions
     * @param grantResults Array of permission results
     * @param permission Permission to check
     * @return True if permission was granted
     */
    public boolean isPermissionGranted(String[] grantPermissions, int[] grantResults, String permission) {
        // The arrays are read as parallel, and the first matching name decides the result. A
        // permission not in the list counts as not granted.
        for (int index = 0; index < grantPermissions.length; index++) {
            if (permission.equals(grantPermissions[index])) {
                // grantResults must be at least as long as the matched index, or this throws.
                return grantResults[index] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

}
