package com.drasavia.doctor.utils.network;

/**
 * The server-address setting. System property {@code server.host} (scheme://host[:port], no trailing slash)
 * points every client of the app at one server (the stand-in in stubs/server during runs and tests);
 * unset, each client keeps the code's own host.
 */
public class ServerApi {

    public static String host() {
        return host("https://api.service.example");
    }

    /** The setting, or the given default host when it is not set. */
    public static String host(String defaultHost) {
        return System.getProperty("server.host", defaultHost);
    }

    /** Base URL of the OkGo requests (RequestTool): the "health" service. */
    public static String baseURL() {
        return host() + "/health/";
    }
}
