// Stand-in for Avocarrot's AdError (called members only).
package com.avocarrot.androidsdk;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
