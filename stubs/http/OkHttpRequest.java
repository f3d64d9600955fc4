package http;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Stand-in for the outside HTTP helper's request: a URL with its parameters and headers, turned
 * into an okhttp3 request by the subclass for its method.
 */
public abstract class OkHttpRequest {
    protected final String url;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;

    protected OkHttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.params = params;
        this.headers = headers;
    }

    protected Request.Builder builder() {
        return new Request.Builder().headers(headers == null ? new Headers.Builder().build() : Headers.of(headers));
    }

    protected abstract Request toRequest();
}
