package com.androidnetworking.common;

/** Stands in for the networking library's request priority. */
public enum Priority {
    /**
     * Only MEDIUM; the library's enum also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}
