package com.nornera.android.location.private_;

/**
 * Thrown when an SVG element or its data cannot be read.
 */
public class SvgParseException extends RuntimeException {

    public SvgParseException(String message) {
        super(message);
    }
}
