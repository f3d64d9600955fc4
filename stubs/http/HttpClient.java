package http;

import request.PostRequest;

/**
 * Stand-in for the outside HTTP helper's entry point.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static PostRequest post() {
        return new PostRequest();
    }
}
