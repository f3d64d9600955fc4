package http;

import java.util.Map;

import okhttp3.Request;

/**
 * Stand-in for the outside HTTP helper's GET request.
 */
public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }

    @Override
    protected Request toRequest() {
        return builder().url(url).build();
    }
}
