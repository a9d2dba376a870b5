// Stand-in for the Inneractive ad SDK's load failures.
package com.inneractive.api.ads.sdk;

public enum InneractiveErrorCode { NO_FILL }
