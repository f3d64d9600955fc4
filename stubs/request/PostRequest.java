package request;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import http.PostFormRequest;
import http.RequestCall;

/**
 * Stand-in for the outside HTTP helper's form POST builder.
 */
public class PostRequest {
    public String url;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public void setUserAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public RequestCall build() {
        return new RequestCall(new PostFormRequest(url, params, headers));
    }
}
