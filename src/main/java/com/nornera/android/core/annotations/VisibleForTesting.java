/*
 * Empty marker annotation; lacking @Retention, it can't be seen by reflection at runtime.
 */
package com.nornera.android.core.annotations;

public @interface VisibleForTesting {
}
