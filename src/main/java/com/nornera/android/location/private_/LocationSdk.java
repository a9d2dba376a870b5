/*
 * Defines the process-wide session id and the SDK modules together with their valid and active
 * state. LocationModule keeps a valid flag and an atomic active flag. Its validity also depends on
 * the core SDK module and the device SDK version, which is how LocationInitializer decides whether
 * a module may be started.
 */
package com.nornera.android.location.private_;

import android.content.Context;

import com.nornera.android.core.Environment;
import com.nornera.android.core.Module;
import com.nornera.android.core.util.SaltedDelayedTask;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.InLocoOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocationSdk
{

	/**
	 * Generated once when the class loads, so it stays the same for the life of the process and
	 * changes on restart.
	 */
	public static final String SESSION_ID = UUID.randomUUID().toString();

	static
	{
		switch (2)
		{
			case 1:
				TestMode.setEnabled(false);
				break;
			case 2:
				TestMode.setEnabled(false);
				break;
			default:
				SaltedDelayedTask.setDebugEnabled(true);
				TestMode.setEnabled(false);
				break;
		}
	}

	/**
	 * @return true if the development environment is set in the options, false otherwise
	 */
	public static boolean isDevelopmentEnvironment(Context context)
	{
		return InLocoOptions.getInstance(context).isDevelopmentEnvironment();
	}

	public static final class Modules
	{

		public static final LocationModule LOCATION = new LocationModule()
		{
			@Override
			public String toString()
			{
				return "Location";
			}
		};

		public static final LocationModule CONFIGURABLE_MODELS = new LocationModule()
		{
			@Override
			public String toString()
			{
				return "Configurable Models";
			}
		};

		public static final LocationModule GEOFENCING = new LocationModule()
		{
			@Override
			public String toString()
			{
				return "Geofencing";
			}
		};

		public static final LocationModule CROWDSOURCING = new LocationModule()
		{
			@Override
			public String toString()
			{
				return "Crowdsourcing";
			}
		};

		public static final Module CORE_SDK = Environment.CoreModulesManager.SDK;

		public static final Module CORE_ERROR_UPLOAD = Environment.CoreModulesManager.ERROR_UPLOAD;

		static final Module CORE_PERMISSIONS = Environment.CoreModulesManager.PERMISSIONS;

		/**
		 * A mutable list of the seven modules: the four location modules first, then the three
		 * core ones.
		 */
		public static final List<Module> ALL_MODULES = new ArrayList<Module>(
				Arrays.asList(
						LOCATION,
						CONFIGURABLE_MODELS,
						GEOFENCING,
						CROWDSOURCING,
						CORE_SDK,
						CORE_ERROR_UPLOAD,
						CORE_PERMISSIONS)
		);

	}

	public static class LocationModule implements Module
	{

		private boolean valid = true;
		/**
		 * Atomic, since it is set from LocationInitializer's background task and read from calling
		 * threads.
		 */
		private AtomicBoolean active = new AtomicBoolean(false);

		@Override
		public boolean isValid()
		{
			return this.valid
					&& Environment.CoreModulesManager.SDK.isValid()
					&& Validator.isValidSDKVersion();
		}

		@Override
		public boolean isValidAndInvalidate()
		{
			// Test-and-clear: returns true and invalidates only on the first call while this
			// module and the core SDK are valid; later calls return false. Unlike isValid, it does
			// not check the device SDK version.
			if (this.valid
					&& Environment.CoreModulesManager.SDK.isValid())
			{
				this.valid = false;
				return true;
			}
			return false;
		}

		@Override
		public void setInactive()
		{
			this.active.set(false);
		}

		@Override
		public void setActive()
		{
			this.active.set(true);
		}

		@Override
		public boolean isActive()
		{
			return this.active.get();
		}

		@Override
		public void setInvalid()
		{
			this.valid = false;
		}

		@Override
		public void setValid()
		{
			this.valid = true;
		}

		@Override
		public boolean requiresInitialization()
		{
			// Always true, so LocationInitializer's gate for these modules depends only on
			// validity and activity.
			return true;
		}
	}
}
