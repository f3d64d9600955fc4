package http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for the outside HTTP helper's POST request; the parameters go into a form body.
 */
public class PostFormRequest extends OkHttpRequest {

    public PostFormRequest(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }

    @Override
    protected Request toRequest() {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        return builder().url(url).post(form.build()).build();
    }
}
