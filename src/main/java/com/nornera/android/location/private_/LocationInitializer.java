/*
 * Starts SDK modules. Each initialize call stores the context in AppContext and runs
 * initializeModule for each module given. The first call runs a one-time global setup under a
 * class lock; every call then queues a background task that activates the module. Activating the
 * core SDK module starts error upload, storage, configurable models, location, crowdsourcing and,
 * when a client id validates, geofencing through nested initializeModule calls; location and
 * geofencing pull in their own dependencies the same way. Modules that are already active fail the
 * gate, so the repeated calls do no extra work.
 */
package com.nornera.android.location.private_;

import android.content.Context;
import android.os.Build;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.Environment;
import com.nornera.android.core.Module;
import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.communication.cache.CacheManager;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.serialization.json.PersistentJsonableManager;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.InLocoOptions;
import com.nornera.android.location.geofencing.GeofencingManager;
import com.nornera.android.location.private_.LocationSdk.Modules;

import java.util.Locale;

public class LocationInitializer
{

	private static final String TAG = Logger.makeTag(LocationInitializer.class);

	@AccessedByTests
	private static volatile boolean initialized = false;

	public static void initialize(final Context context, Module... modules)
	{
		AppContext.set(context);

		for (Module module : modules)
		{
			// Options come from InLocoOptions.getInstance for every module here, whereas
			// initializeWithOptions uses the caller's options.
			initializeModule(context, InLocoOptions.getInstance(context), module);
		}
	}

	public static void initializeWithOptions(final Context context, InLocoOptions options, Module... modules)
	{
		AppContext.set(context);
		for (Module module : modules)
		{
			initializeModule(context, options, module);
		}
	}

	private static void initializeModule(final Context context, final InLocoOptions options, final Module module)
	{
		// requiresInitialization is always true for LocationModule, so for those modules the gate
		// depends on validity and activity; invalid or already active modules return without
		// scheduling anything.
		if (module.isValid() && !module.isActive() && module.requiresInitialization())
		{
			try
			{
				// Double-checked locking on the volatile flag: the first caller runs the global
				// setup, and callers that raced it wait on the lock and then see the flag set.
				if (!initialized)
				{
					synchronized (LocationInitializer.class)
					{
						if (!initialized)
						{
							if (!Validator.isValidSDKVersion())
							{
								// initialized is still set, so later calls skip this block;
								// LocationModule.isValid also checks the SDK version, so location
								// modules then fail the gate above.
								module.setInvalid();
								DevLogger.w(String.format(Locale.US, "This device SDK version is below the minimum required version. Minimum: %s, Current %s",
										Build.VERSION_CODES.ICE_CREAM_SANDWICH, Build.VERSION.SDK_INT));
								initialized = true;
								return;
							}

							CacheManager.getInstance(context).setSizeLimit(options.getCacheSize());
							// Credentials and the authentication id are set before addCrashParams,
							// which reads the client id through LocationInstances.
							LocationInstances.initMapsCredentials(context, options.getMapsKey(), options.getMapsSecret());
							LocationInstances.initAuthenticationId(context, options.getLocationKey());

							// Add core instances initialization
							Context appContext = AppContext.get();

							CriticalErrorManager.init(appContext, LocationConfigHandler.getSecondaryDataControllerConfig(appContext));
							addCrashParams(context);

							PersistentJsonableManager.init(context, 30006);

							SessionInitializer.setHasMapsKey(context, !Validator.isNullOrEmpty(options.getMapsKey()));
							SessionInitializer.initialize();

							appContext = AppContext.get();

							CriticalErrorManager.init(appContext, LocationConfigHandler.getSecondaryDataControllerConfig(appContext));
							addCrashParams(context);

							PersistentJsonableManager.init(context, 30006);

							// With neither a client id nor a secret, the core SDK module is marked
							// invalid, but setup is still counted as done.
							if(!SessionInitializer.hasClientId(AppContext.get()) && !SessionInitializer.hasClientSecret(AppContext.get()))
							{
								DevLogger.e("Error: InLoco.init called without any id or secret");
								Modules.CORE_SDK.setInvalid();
							}

							initialized = true;
						}
						// end add core instances initialization
					}
				}

				// Activation runs off the calling thread, so failures inside it are reported by
				// the task's own catch rather than the one around this call.
				ThreadPool.executeInBackground(new Runnable()
				{

					@Override
					public void run()
					{
						try
						{
							LocationConfigHandler.getInstance(context);

							// Several calls can queue tasks for the same module before it is
							// active, so the state is checked again under the module's lock and
							// only the first task does the work.
							synchronized (module)
							{
								if (!module.isActive() && module.requiresInitialization())
								{
									if (Modules.CORE_SDK.equals(module))
									{
										Environment.setDeveloperDebugEnabled(options.isLogEnabled());
										DevLogger.i(context, "Acme Location SDK 3.0.6 is running");
										initializeModule(AppContext.get(), options, Environment.CoreModulesManager.ERROR_UPLOAD);
										initializeModule(AppContext.get(), options, Environment.CoreModulesManager.STORAGE);
										initializeModule(AppContext.get(), options, Modules.CONFIGURABLE_MODELS);
										initializeModule(AppContext.get(), options, Modules.LOCATION);
										initializeModule(AppContext.get(), options, Modules.CROWDSOURCING);
										// Geofencing starts only when the stored authentication id
										// has a client id that Validator accepts.
										if (Validator.clientId(LocationInstances.getAuthenticationId(AppContext.get())))
										{
											initializeModule(AppContext.get(), options, Modules.GEOFENCING);
										}

										if (options.isLocationTrackingEnabled())
										{
											LocationUpdatesManager.enableTracking(AppContext.get());
										}
										else
										{
											DevLogger.i(context, "In order to have location updates, enable Background Location Tracking");
										}
									}
									else if (Modules.LOCATION.equals(module))
									{
										initializeModule(AppContext.get(), options, Environment.CoreModulesManager.ERROR_UPLOAD);
										initializeModule(AppContext.get(), options, Modules.CONFIGURABLE_MODELS);

										if (options.isLocationTrackingEnabled())
										{
											LocationUpdatesManager.scheduleUpdates(AppContext.get());
											LocationUpdatesManager.requestUpdates(AppContext.get());
										}
										LocationController.getInstance(AppContext.get()).start();
									}
									else if (Modules.CONFIGURABLE_MODELS.equals(module))
									{
										LocationConfigHandler.start(AppContext.get(), null);
									}
									else if (Modules.GEOFENCING.equals(module))
									{
										initializeModule(AppContext.get(), options, Environment.CoreModulesManager.ERROR_UPLOAD);
										initializeModule(AppContext.get(), options, Modules.LOCATION);

										if (options.isLocationTrackingEnabled())
										{
											GeofencingManager.start(AppContext.get());
										}
									}
									else if (Modules.CORE_ERROR_UPLOAD.equals(module))
									{
										CriticalErrorManager.start(AppContext.get());
									}

									// Modules with no branch above, such as crowdsourcing, are
									// just marked active; if a branch throws, this is skipped and
									// the module stays inactive.
									module.setActive();
								}
							}
						}
						catch (Throwable throwable)
						{
							CriticalErrorManager.notifyError(TAG, throwable, Environment.CoreModulesManager.SDK, true);
						}
					}

				});
			}
			catch (Throwable throwable)
			{
				CriticalErrorManager.notifyError(TAG, throwable, Environment.CoreModulesManager.SDK, true);
			}
		}
	}
	
	private static void addCrashParams(Context context)
	{
		// getClientId falls back to the maps credentials' client id when the authentication id has
		// none, so the value may be null.
		CriticalErrorManager.addExtraParam(context, "location_app_id", LocationInstances.getClientId(AppContext.get()));
		CriticalErrorManager.addExtraParam(context, "dev", InLocoOptions.getInstance(context).isDevelopmentEnvironment());
	}
}
