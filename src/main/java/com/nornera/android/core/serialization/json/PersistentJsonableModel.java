package com.nornera.android.core.serialization.json;

import android.content.Context;

import com.nornera.android.core.data.local.SharedPreferencesManager;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.Base64Utils;
import com.nornera.android.core.util.CryptographyUtils;

import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON model that is stored in SharedPreferences together with its version and, optionally, encoded.
 */
public abstract class PersistentJsonableModel extends JsonableModel
{
    private static final String TAG = Logger.makeTag( PersistentJsonableModel.class );

    // the model version
    private int version;

    // the criptography configuration. If it's not set sets it false by default
    private boolean encodingEnabled;

    /**
     * <p>The default constructor.<br/> The cryptography option is set to false </p>
     *
     * @param version The version of your model.
     */
    public PersistentJsonableModel(int version)
    {
        this( version, false );
    }

    /**
     * <p>An alternative constructor.<br/> It sets the version and whether the stored JSON is encoded. </p>
     *
     * @param version The version of your model.
     */
    public PersistentJsonableModel(int version, boolean encodingEnabled)
    {
        this.version = version;
        this.encodingEnabled = encodingEnabled;
    }

    /**
     * Names the SharedPreferences entry. Every entryName this model saves lives in that one entry,
     * so the name has to stay stable across versions.
     */
    public abstract String getUniqueName();

    /**
     * <p>Saves the object as JSON into SharedPreferences together with its version</p>
     *
     * @param context
     * @return True if the object was successfully saved.
     */
    protected synchronized boolean save(Context context)
    {
        try
        {
            // "object" is the default entryName, and restore(context) reads the same key.
            return writeModel( getPreferencesEntry( context ), this, version, encodingEnabled, "object" );
        }
        catch( InvalidMappingException e )
        {
            // A serialization failure is reported as false, and nothing is written.
            return false;
        }
    }

    /**
     * <p>Same as save(context), but with a variable entryName</p>
     *
     * @param context
     * @param entryName
     * @return True if the object was successfully saved.
     */
    protected synchronized boolean save(Context context, String entryName)
    {
        try
        {
            return writeModel( getPreferencesEntry( context ), this, version, encodingEnabled, entryName );
        }
        catch( InvalidMappingException e )
        {
            return false;
        }
    }

    /**
     * <p>Same as restore(context, "object")</p>
     *
     * @param context
     * @return True if the object was successfully restored.
     */
    protected synchronized boolean restore(Context context)
    {
        return restore( context, "object" );
    }

    /**
     * <p>Restores the object from its stored JSON. The object MUST be pre-instantiated.</p>
     * <p>If the stored version differs from the current one, onUpgrade or onDowngrade is called with the stored JSON and the
     * current model is saved again. If getValidateTime() is not 0 and the stored model is older than it, the entry is cleared.</p>
     *
     * @param context
     * @param entryName
     * @return True if the object was successfully restored.
     */
    protected synchronized boolean restore(Context context, String entryName)
    {
        if( context == null )
        {
            return false;
        }

        boolean result = false;

        SharedPreferencesManager.Entry entry = getPreferencesEntry( context );
        // No stored "version" means nothing was saved yet. Restore then returns false without
        // calling either hook.
        if( entry.contains( "version" ) )
        {
            try
            {
                int entryVersion = entry.getInt( "version", 0 );

                if( version == entryVersion )
                {
                    // When the versions match this is a normal read, which also applies the expiry
                    // from getValidateTime().
                    result = readModel( entry, this, version, getValidateTime(), entryName );
                }
                else
                {
                    // The stored JSON is decoded but not parsed here. The hooks get it as a
                    // string, which is null if this entryName was never written.
                    String entryJson = entry.getString( entryName, null );

                    if( entry.getBoolean( "crypt", false ) )
                    {
                        entryJson = decodeValue( entry, entryJson );
                    }

                    //update/downgrade the model.
                    if( version > entryVersion )
                    {
                        onUpgrade( entryVersion, entryJson );
                    }
                    else
                    {
                        onDowngrade( entryVersion, entryJson );
                    }

                    //go on saving the updated/downgraded model

                    writeModel( entry, this, version, encodingEnabled, entryName );

                    result = true;
                }

            }
            catch( Throwable e )
            {
                // Any failure, including one thrown from onUpgrade or onDowngrade, makes restore
                // return false.
                result = false;
            }
        }

        return result;

    }

    /**
     * Logic to apply to the model if the stored version is older than the current one. It is called by restore(context).
     *
     * @param version previous version of the model that is being upgraded.
     * @param json    previous JSON that was stored, you can use to adapt it to the new version.
     */
    protected abstract void onUpgrade(int version, String json);

    /**
     * Logic to apply to the model if the stored version is newer than the current one. It is called by restore(context).
     *
     * @param version previous version of the model that is being downgraded.
     * @param json    previous JSON that was stored, you can use to adapt it to the new version.
     */
    protected abstract void onDowngrade(int version, String json);

    /**
     * <p>Deletes this object from SharedPreferences.</p>
     *
     * @param context
     * @return True if it was successfully deleted.
     */
    protected synchronized boolean clear(Context context)
    {
        // Removes the whole entry: every entryName, the version and the encoding flags of this
        // model go together.
        return getPreferencesEntry( context ).clear();
    }

    /*
     * Private methods.
	 */

    private SharedPreferencesManager.Entry getPreferencesEntry(Context context)
    {
        return SharedPreferencesManager.getInstance( context ).getEntry( PersistentJsonableManager.getEntryKey( getUniqueName() ) );
    }

    /**
     * encoding_type records what was actually done: 0 is plain JSON, 1 is encrypted, 2 is Base64
     * after encryption threw. "crypt" keeps the requested flag, so crypt true with type 2 means
     * Base64.
     */
    private static boolean writeModel(SharedPreferencesManager.Entry entry, JsonableModel model, int version, boolean encodingEnabled,
                                      String entryName) throws InvalidMappingException
    {
        int encodingType = 0;
        String value = model.parseToJSON().toString();

        if( encodingEnabled )
        {
            try
            {
                value = CryptographyUtils.encrypt( value );
                encodingType = 1;
            }
            catch( Exception e )
            {
                value = Base64Utils.encode( value );
                encodingType = 2;
            }
        }

        // "version", "crypt" and "encoding_type" are shared by all entryNames in the entry, so
        // saving one name relabels the others.
        return entry.put( entryName, value )
                .put( appendSuffix( entryName, "save_timestamp" ), System.currentTimeMillis() )
                .put( "version", version )
                .put( "crypt", encodingEnabled )
                .put( "encoding_type", encodingType ).commit();
    }

    /**
     * For example, "object" plus "save_timestamp" gives "objectsave_timestamp".
     */
    private static String appendSuffix(String entryName, String suffix)
    {
        return entryName + suffix;
    }

    private static boolean readModel(SharedPreferencesManager.Entry entry, JsonableModel model, int version, long maxValidate,
                                     String entryName) throws GeneralSecurityException, JSONException, InvalidMappingException
    {
        if( !entry.contains( entryName ) || !entry.contains( "version" ) || !entry.contains( "crypt" ) )
        {
            throw new InvalidMappingException(
                    "The saved model must contain \"version\", \"cryptography_enabled\" and the json \"object\"" );
        }

        if( version != entry.getInt( "version", 0 ) )
        {
            throw new InvalidMappingException( "The saved model and the current model has different versions." );
        }

        // Expiry is checked before the read, so a stale entry is dropped rather than parsed.
        clearIfExpired( entry, entryName, maxValidate );

        String entryValue = entry.getString( entryName, null );

        // No value, for example right after an expiry clear, means there is nothing to restore.
        if( entryValue == null )
        {
            return false;
        }

        if( entry.getBoolean( "crypt", false ) )
        {
            entryValue = decodeValue( entry, entryValue );
        }

        JSONObject jsonObject = new JSONObject( entryValue );

        model.parseFromJSON( jsonObject );

        return true;
    }

    private static String decodeValue(SharedPreferencesManager.Entry entry, String entryValue) throws GeneralSecurityException
    {
        // Entries without encoding_type are treated as encrypted. Unknown types return the value
        // unchanged.
        switch( entry.getInt( "encoding_type", 1 ) )
        {
            case 1:
                entryValue = CryptographyUtils.decrypt( entryValue );
                break;

            case 2:
                entryValue = Base64Utils.decode( entryValue );
                break;

            default:
                break;
        }

        return entryValue;
    }

    private static void clearIfExpired(SharedPreferencesManager.Entry entry, String entryName, long validateTime)
    {
        long prev = entry.getLong( appendSuffix( entryName, "save_timestamp" ), 0 );

        // validateTime is in milliseconds, and 0 disables expiry. A missing timestamp reads as 0,
        // so with any positive limit it counts as expired. For example, a limit of 3600000 with a
        // save two hours old clears the entry.
        if( validateTime != 0 && System.currentTimeMillis() - prev > validateTime )
        {
            entry.clear();
        }
    }

    /**
     * Maximum age in milliseconds of a restored model. 0, the value here, never expires;
     * subclasses override it.
     */
    public long getValidateTime()
    {
        return 0;
    }

}
