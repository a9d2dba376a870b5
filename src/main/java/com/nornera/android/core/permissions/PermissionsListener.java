package com.nornera.android.core.permissions;

import java.util.HashMap;

/**
 * Receives the result of a permission request, per permission.
 */
public interface PermissionsListener
{
    void onPermissionRequestCompleted(HashMap<String, PermissionResult> results);
}
