package com.nornera.android.core.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.Environment;
import com.nornera.android.core.data.local.SharedPreferencesManager;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Single entry point for executing permission requests. For each request you provide a listener
 * to be notified when the user responds to your request.
 *
 */
public final class PermissionsManager
{
    private final String logTag = Logger.makeTag(PermissionsManager.class);
    /**
     * The head is the request in progress and stays there until completeCurrentRequest polls it.
     * The queue and requestInProgress are changed from main-thread work: the executeInMain task
     * and the fragment result callback.
     */
    private ArrayDeque<PermissionRequest> pendingRequests = new ArrayDeque<>();
    /**
     * True from the moment processNextRequest takes a request until completeCurrentRequest; new
     * requests only queue while it is set.
     */
    private boolean requestInProgress = false;

    private static PermissionsManager instance;

    /**
     * Enumeration that is used to identify if a permission is granted, and if it was denied (or
     * denied forever) before.
     */
    private enum PermissionStatus
    {
        /**
         * No request is made to Android api to request the permission
         */
        NOT_ASKED(-2),
        /**
         * A request is made to Android and the user denies, choosing not to be asked again for the
         * permission
         */
        DENIED_FOREVER(-1),
        /**
         * A request is made to Android and the user denies, without choosing not to be asked
         * again
         */
        DENIED(0),
        /**
         * A request is made to Android, and the user allows (or the permission was granted in a
         * past request)
         */
        GRANTED(1);

        /**
         * These numbers are what SharedPreferences stores; changing one misreads statuses saved
         * earlier.
         */
        private final Integer value;

        PermissionStatus(int statusValue)
        {
            this.value = statusValue;
        }

        public Integer getValue()
        {
            return this.value;
        }

        @Override
        public String toString()
        {
            return this.value.toString();
        }
    }

    /**
     * The default and unique constructor. Also set's all the class' attributes to the default
     * value.
     */
    private PermissionsManager()
    {
    }

    /**
     * Factory method to access the common instance of the PermissionsManager.
     *
     * @return The common instance of the PermissionsManager.
     */
    public static synchronized PermissionsManager getInstance()
    {
        if (instance == null)
        {
            instance = new PermissionsManager();
        }

        return instance;
    }

    /**
     * Initiates the request process for the given permissions. Every time this method is called
     * a new PermissionRequest is generated, and adds it to the pending requests queue and will
     * wait for his turn.
     *
     * @param context      Reference to a context
     * @param permissions  String Array with all the permissions to be requested.
     * @param listener     The listener to be called when the permission request process completes.
     * @param askIfDenied  if the request should be made even if user already denied the
     *                     permission.
     *                     <br/>
     *                     If it is true and the user denied the permission it will only be asked
     *                     again if the user didn't choose not to be asked again for that
     *                     permission.
     *                     <br/>
     *                     If it is false, nothing related with the permissions is requested to
     *                     Android. The return, in this case, is only if the permission is
     *                     granted or not.
     */
    public void requestPermissions(final Context context, final String[] permissions, final boolean askIfDenied, final PermissionsListener listener)
    {
        ThreadPool.executeInMain(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (!Validator.isValidSDKVersion() || !Environment.CoreModulesManager.PERMISSIONS.isValid())
                    {
                        return;
                    }

                    // processNextRequest reads the context from AppContext, so it is set before
                    // queuing.
                    AppContext.set(context);
                    final PermissionRequest request = new PermissionRequest(permissions, listener, askIfDenied);
                    // A request is always queued; it starts at once only when none is in progress.
                    pendingRequests.add(request);
                    if (!requestInProgress)
                    {
                        processNextRequest();
                    }
                }
                catch (Throwable ex)
                {
                    CriticalErrorManager.notifyError(logTag, ex, Environment.CoreModulesManager.PERMISSIONS);
                }
            }
        });
    }

    public static boolean permissionDeniedForever(Context context, String permission)
    {
        // Reads only the saved status, so it is true only after a recorded denial that cannot be
        // retried; never-asked permissions return false.
        return (getSavedPermissionStatus(context, permission) == PermissionStatus.DENIED_FOREVER.getValue());
    }

    /**
     * Processes a the pending request generating a build-in activity to request the permissions to
     * the user and notifies when it completes.
     *
     * <pre>
     * If a PermissionRequest is making the request process and a new one is registered it will wait
     * until the current one finishes.
     * At each iteration the next request is dequeued from the pendingRequests queue without removing
     * it.
     * If it has already allowed the permission is not requested.
     * </pre>
     */
    private void processNextRequest()
    {
        if ((!Validator.isValidSDKVersion() || !Environment.CoreModulesManager.PERMISSIONS.isValid())
                || pendingRequests.isEmpty())
        {
            return;
        }

        // peek, not poll: onPermissionsResult must find this request at the head to fill in its
        // results.
        final PermissionRequest request = pendingRequests.peek();
        requestInProgress = true;

        ArrayList<String> permissionsToAsk = new ArrayList<String>(request.permissions.length);

        Context context = AppContext.get();
        int permissionStatus;
        for (String permission : request.permissions)
        {
            permissionStatus = getSavedPermissionStatus(context, permission);

            // An already granted permission is never asked again, and its saved status is
            // corrected to GRANTED.
            if (isPermissionEnabled(context, permission))
            {
                if (permissionStatus != PermissionStatus.GRANTED.getValue())
                {
                    savePermissionStatus(context, permission, PermissionStatus.GRANTED);
                }

                request.results.put(permission, new PermissionResult(true, false));
                continue;
            }

            // Asked only on API 23+, when not denied forever and askIfDenied is set; with
            // askIfDenied false nothing is asked, even never-asked permissions.
            if (isRuntimePermissionSupported() && permissionStatus != PermissionStatus.DENIED_FOREVER.getValue() && request.askIfDenied)
            {
                permissionsToAsk.add(permission);
            }

            // Recorded as denied for now; onPermissionsResult overwrites it if the dialog grants
            // it.
            request.results.put(permission, new PermissionResult(false, false));
        }

        if (permissionsToAsk.isEmpty())
        {
            // Nothing to ask: completes at once, which starts the next request, so a run of such
            // requests is handled in one call chain.
            completeCurrentRequest();
        }
        else
        {
            PermissionsFragment.launch(context, permissionsToAsk.toArray(new String[permissionsToAsk.size()]));
        }
    }

    public boolean isPermissionEnabled(Context context, String permission)
    {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Notifies the permissions request results and process the next request. It is only invoked
     * by the PermissionsFragment.
     *
     * <pre>
     * The canRetry field is needed because when the shouldShowRequestPermissionRationale() method
     * returns false the related permission has the don't show message again check box marked.
     * In this case the permission is denied forever.
     * However, the result is encapsulated in a PermissionResult object, and only their denied and
     * authorized fields are set.
     * </pre>
     *
     * @param permissions The permissions requested from Android api.
     * @param grantedPermissions Array that represents the granted permissions.
     * @param canRetry Array that represents the a denied permission (in the grantedPermissions)
     *                 if it can be requested again.
     */
    void onPermissionsResult(String[] permissions, boolean[] grantedPermissions, boolean[] canRetry)
    {
        try
        {
            PermissionRequest request = pendingRequests.peek();
            Context context = AppContext.get();

            if (request != null)
            {
                for (int i = 0; i < permissions.length; i++)
                {
                    PermissionResult result;
                    // The fragment only receives permissions that processNextRequest put in
                    // results, so this lookup finds an entry.
                    boolean wasAuthorized = request.results.get(permissions[i]).isAuthorized();

                    if (grantedPermissions[i])
                    {
                        savePermissionStatus(context, permissions[i], PermissionStatus.GRANTED);
                        // The second argument is true exactly when the answer differs from the
                        // pre-check in processNextRequest.
                        result = new PermissionResult(true, !wasAuthorized);
                        request.results.put(permissions[i], result);
                    }
                    else if (canRetry[i])
                    {
                        savePermissionStatus(context, permissions[i], PermissionStatus.DENIED);
                        result = new PermissionResult(false, wasAuthorized);
                        request.results.put(permissions[i], result);
                    }
                    else
                    {
                        // canRetry false means "don't ask again" or an unknown result code; stored
                        // as DENIED_FOREVER, it is never asked again.
                        savePermissionStatus(context, permissions[i], PermissionStatus.DENIED_FOREVER);
                        result = new PermissionResult(false, wasAuthorized);
                        request.results.put(permissions[i], result);
                    }
                }
            }

            // Runs even when no request is pending, which clears requestInProgress.
            completeCurrentRequest();
        }
        catch (Throwable ex)
        {
            CriticalErrorManager.notifyError(logTag, ex, Environment.CoreModulesManager.PERMISSIONS);
        }
    }

    /**
     * Determines executions flow based on API_VERSION.
     *
     * @return whether the device supports runtime permissions (API 23 or newer).
     */
    private static boolean isRuntimePermissionSupported()
    {
        // Below API 23 permissions are granted at install time, so there is no runtime dialog to
        // show.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    /**
     * Method that finishes the current PermissionRequest, removes it from the pendingRequests queue
     * and notifies to the requests listener.
     * Then it processes the next PermissionRequest present in the queue (if it exists).
     */
    private void completeCurrentRequest()
    {
        final PermissionRequest request = pendingRequests.poll();
        if (request != null)
        {
            // The listener is posted to the main thread, and processing of the next request
            // continues without waiting for it.
            ThreadPool.postOnMain(new Runnable()
            {
                @Override
                public void run()
                {
                    request.listener.onPermissionRequestCompleted(request.results);
                }
            });
        }
        // Cleared before processNextRequest, which sets it again if another request is waiting.
        requestInProgress = false;
        processNextRequest();
    }

    /**
     * Get the single PermissionManager preferences entry.
     *
     * @return PermissionManager shared preferences entry.
     */
    private static SharedPreferencesManager.Entry getPreferences(Context context)
    {
        // All statuses share one entry named after this class's full name; renaming it loses the
        // saved statuses.
        return SharedPreferencesManager.getInstance(context).getEntry("com.nornera.android.core.permissions.PermissionsManager");
    }

    /**
     * Saves the given permission status to the shared preferences.
     *
     * @param permission The permission name to be set
     * @param status The status related with the permission.
     */
    private static void savePermissionStatus(Context context, String permission, PermissionStatus status)
    {
        getPreferences(context).put(permission, status.getValue()).commit();
    }

    /**
     * Gets from the shared preferences the related status of the given permission.
     *
     * @param permission to be tested
     * @return PermissionStatus.NOT_ASKED by default or the related status of the permission if
     *         it was found.
     */
    private static int getSavedPermissionStatus(Context context, String permission)
    {
        // Permissions with no saved status read as NOT_ASKED (-2).
        return getPreferences(context).getInt(permission, PermissionStatus.NOT_ASKED.getValue());
    }

    /**
     * Class that encapsulates the request of one or more permissions. PermissionRequests objects
     * will be added to a PermissionManager pendingRequests queue and then processed.
     */
    private class PermissionRequest
    {
        private String[] permissions;
        private PermissionsListener listener;
        /**
         * Filled per permission in processNextRequest and onPermissionsResult, then handed to the
         * listener. Keyed by name, so a permission given twice keeps one entry.
         */
        private HashMap<String, PermissionResult> results;
        private boolean askIfDenied;

        /**
         * Explicit constructor for setting all the request permissions and its listener.
         *
         * @param permissions The permissions the SDK needs
         * @param listener    The permissions request listener.
         */
        PermissionRequest(String[] permissions, PermissionsListener listener, boolean showIfDenied)
        {
            this.permissions = permissions;
            this.listener = listener;
            this.results = new HashMap<>();
            this.askIfDenied = showIfDenied;
        }
    }
}
