package http;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the outside HTTP helper's GET builder.
 */
public class GetRequestBuilder {
    public String url;
    protected final Map<String, String> headers = new HashMap<>();

    public GetRequestBuilder userAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new GetRequest(url, null, headers));
    }
}
