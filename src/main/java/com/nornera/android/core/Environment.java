package com.nornera.android.core;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.util.SaltedDelayedTask;
import com.nornera.android.core.util.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds build flags and a replaceable singleton. Static queries go through that singleton.
 */
public class Environment
{

    public static final String VERSION_NAME = "3.0.6";

    public static final int VERSION_CODE = 30006;

    /**
     * Flag to define that this is a debug environment
     */
    public static final boolean DEBUG = false;

    /**
     * Flag to define that error traces should be logged
     */
    public static final boolean DEBUG_CRITICAL_ERROR = true;

    /**
     * Flag to define whether json reflection debugs should be logged
     */
    public static final boolean JSON_REFLECTION_DEBUG = false;

    /**
     * Defaults to true, so debugDeveloper() returns true even though DEBUG is false, until
     * setDeveloperDebugEnabled(false) is called.
     */
    private static boolean developerDebugEnabled = true;

    static
    {
        switch (2)
        {
            case 0:
            {
                SaltedDelayedTask.setDebugEnabled(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Singleton instance of Environment.
     */
    private static Environment instance = new Environment();

    /**
     * Pattern Singleton
     */
    private Environment()
    {

    }

    /**
     * Return true if it is a release version of SDK.
     *
     * @return true if it is a release version.
     */
    public static boolean isProductionEnvironment()
    {
        // Goes through the instance so that setInstance can substitute the answer.
        return instance.isProductionEnvironmentInstance();
    }

    /**
     * Return true if it is a release version of SDK.
     *
     * @return true if it is a release version.
     */
    public boolean isProductionEnvironmentInstance()
    {
        // With DEBUG fixed at false, this is always true for the default instance.
        return !DEBUG;
    }

    /**
     * Defines whether we should debug our SDK as a Developer (adb logs).
     *
     * @param enabled whether we should debug our SDK as developers.
     */
    public static void setDeveloperDebugEnabled(boolean enabled)
    {
        developerDebugEnabled = enabled;
    }

    /**
     * Return true if we should debug communication.
     *
     * @return true if we should debug communication.
     */
    public static boolean isCommunicationDebug()
    {
        return DEBUG;
    }

    /**
     * Returns whether we should debug our SDK as a Developer.
     *
     * @return true if we should debug our SDK as developers.
     */
    public static boolean debugDeveloper()
    {
        return DEBUG || developerDebugEnabled;
    }

    /**
     * Set Environment instance to be used to this alternative instance.
     * <p>
     * Make sure to call this to reflect the alternative Environment for testing purpose only.
     *
     * @param instance - Environment to be used.
     */
    @VisibleForTesting
    public static void setInstance(Environment instance)
    {
        // Affects every static caller until reset() installs a fresh default.
        Environment.instance = instance;
    }

    /**
     * Reset Environment to its original Instance.
     */
    @VisibleForTesting
    public static void reset()
    {
        Environment.instance = new Environment();
    }

    /**
     * Management class for initialization checks of the core module.
     */
    public static final class CoreModulesManager
    {

        /*
         * SDK module.
         */
        public static final CoreModule SDK = new CoreModule()
        {
            @Override
            public String toString()
            {
                return "Sdk";
            }
        };

        /*
         * Error upload module.
         */
        public static final CoreModule ERROR_UPLOAD = new CoreModule()
        {
            @Override
            public String toString()
            {
                return "Error Upload";
            }
        };

        /*
         * Permissions module.
         */
        public static final CoreModule PERMISSIONS = new CoreModule()
        {
            @Override
            public String toString()
            {
                return "Permissions";
            }
        };

        /*
         * Storage module.
         */
        public static final CoreModule STORAGE = new CoreModule()
        {
            @Override
            public String toString()
            {
                return "Storage";
            }
        };

        /* Modules list for easy management */

        public static final List<CoreModule> MODULES = new ArrayList<>(
                Arrays.asList(SDK, ERROR_UPLOAD, PERMISSIONS, STORAGE)
        );

        /**
         * Reset all states (active/valid) from internal modules.
         */
        public static void reset()
        {
            // Makes every listed module, the SDK included, valid and inactive. Modules missing
            // from MODULES are not touched.
            for (CoreModule module : MODULES)
            {
                module.setValid();
                module.setInactive();
            }
        }
    }

    /**
     * Class that defines a Environment's core module schema.
     */
    public static class CoreModule implements Module
    {

        private boolean valid = true;

        private AtomicBoolean activeState = new AtomicBoolean(false);

        @Override
        public boolean isValid()
        {
            // Valid only when this module and the SDK module are both valid and the SDK version
            // check passes. Invalidating SDK therefore invalidates every module.
            return valid && CoreModulesManager.SDK.valid && Validator.isValidSDKVersion();
        }

        @Override
        public boolean isValidAndInvalidate()
        {
            // Test-and-clear. When both flags are valid, this clears this module's flag and
            // returns true, so only the first caller gets true. When SDK is invalid, it returns
            // false and leaves the flag unchanged. Unlike isValid, it skips the SDK version check.
            return valid && CoreModulesManager.SDK.valid && !(valid = false);
        }

        @Override
        public void setInactive()
        {
            activeState.set(false);
        }

        @Override
        public void setActive()
        {
            activeState.set(true);
        }

        @Override
        public boolean isActive()
        {
            return activeState.get();
        }

        @Override
        public void setInvalid()
        {
            valid = false;
        }

        @Override
        public void setValid()
        {
            valid = true;
        }

        @Override
        public boolean requiresInitialization()
        {
            // Only PERMISSIONS is exempt from initialization. CoreModule does not override equals,
            // so this is an identity check.
            return !(this.equals(CoreModulesManager.PERMISSIONS));
        }
    }
}
