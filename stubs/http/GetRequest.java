package http;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for the outside HTTP helper's GET request; the parameters go into the query.
 */
public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }

    @Override
    protected Request toRequest() {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        if (params != null) {
            params.forEach(target::addQueryParameter);
        }
        return builder().url(target.build()).build();
    }
}
