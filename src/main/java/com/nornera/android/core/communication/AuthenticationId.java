/*
 * Keeps an app client id in a persisted JSON model. Both constructors restore the saved state
 * first, and any non-null id set afterwards replaces it and is saved at once. The upgrade and
 * downgrade hooks do nothing with the old or new object.
 */
package com.nornera.android.core.communication;

import android.content.Context;

import com.nornera.android.core.serialization.json.JsonableModel;
import com.nornera.android.core.serialization.json.PersistentJsonableModel;

public abstract class AuthenticationId
    extends PersistentJsonableModel
{

    /**
     * Serialized under the "app_id" key taken from JSONMapping.
     */
    @JsonableModel.JsonField(key = JSONMapping.AuthenticationId.KEY_CLIENT_ID)
    private String clientId;

    public AuthenticationId(Context context, String clientId)
    {
        super(0);
        // A given id replaces the stored one and is saved; a null id keeps the stored one.
        restore(context);
        setClientId(context, clientId);
    }

    public AuthenticationId(Context context)
    {
        super(0);
        restore(context);
    }

    public String getClientId()
    {
        return clientId;
    }

    public void setClientId(Context context, String clientId)
    {
        // A null id is ignored, so the stored id is never erased here; a non-null id is saved even
        // when it is unchanged.
        if (clientId != null)
        {
            this.clientId = clientId;
            save(context);
        }
    }

    @Override
    protected void onUpgrade(int oldVersion, String oldObject)
    {

    }

    @Override
    protected void onDowngrade(int newVersion, String newObject)
    {

    }

    @Override
    public boolean clear(Context context)
    {
        return super.clear(context);
    }

    @Override
    public synchronized boolean restore(Context context)
    {
        return super.restore(context);
    }
}
