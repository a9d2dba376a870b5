/*
 * Registration states for one tracking url, as kept by AdRegistrar.
 */
package com.nornera.android.ads.private_;

enum RegistrationStatus {
  REGISTERED,
  UNREGISTERED,
  REGISTERING,
  FAILURE;
}
