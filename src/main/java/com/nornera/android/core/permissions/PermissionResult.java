package com.nornera.android.core.permissions;

/**
 * Whether a permission is granted, and whether this request changed its state.
 */
public class PermissionResult
{
    private final boolean authorized;
    private final boolean changed;

    public PermissionResult(boolean authorized, boolean changed)
    {
        this.authorized = authorized;
        this.changed = changed;
    }

    public boolean isAuthorized()
    {
        return authorized;
    }

    public boolean isChanged()
    {
        return changed;
    }
}
