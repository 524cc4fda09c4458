package com.androidnetworking.error;

/** Stands in for the networking library's error: a failed connection, HTTP status or JSON reply. */
public class ANError extends Exception {

    /**
     * Keeps only the cause, without the library's error code, body or detail.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}
