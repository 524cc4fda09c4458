package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Stands in for the Fast Android Networking library, which no registry here serves: only the POST
 * request that the app builds.
 */
public class AndroidNetworking {

    /**
     * Returns the request itself, where the library returns a separate POST request builder.
     */
    public static ANRequest post(String url) {
        return new ANRequest(url);
    }
}
