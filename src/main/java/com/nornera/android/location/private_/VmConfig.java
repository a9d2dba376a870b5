/*
 * Holds a single vm_enabled switch read from JSON; it is false by default and after setDefaults.
 */
package com.nornera.android.location.private_;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.serialization.json.JsonableModel;

public class VmConfig extends JsonableModel
{

    @JsonField(key = "vm_enabled")
    @VisibleForTesting
    boolean vmEnabled;

    public VmConfig()
    {
        setDefaults();
    }

    public boolean isVmEnabled()
    {
        return vmEnabled;
    }

    protected void setDefaults()
    {
        vmEnabled = false;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        VmConfig vmConfig = (VmConfig) o;

        return vmEnabled == vmConfig.vmEnabled;

    }

    @Override
    public int hashCode()
    {
        // The boolean hashes to 1 or 0, which agrees with equals, since equals compares only this
        // field.
        return vmEnabled ? 1 : 0;
    }
}
