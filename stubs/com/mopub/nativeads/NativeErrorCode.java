// Stand-in for MoPub's native error codes.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_TIMEOUT, NETWORK_INVALID_REQUEST, NETWORK_NO_FILL, UNSPECIFIED
}
