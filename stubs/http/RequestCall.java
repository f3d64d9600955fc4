package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import callback.StringCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Stand-in for the outside HTTP helper's call: runs its request on okhttp3 off the main thread and
 * hands the answer to the callback on the main thread. A non-2xx answer is an error.
 */
public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public OkHttpRequest request;

    public RequestCall() {
    }

    public RequestCall(OkHttpRequest request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        enqueue(callback);
    }

    public void enqueue(StringCallback callback) {
        Call call;
        try {
            call = CLIENT.newCall(request.toRequest());
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onError(null, e, 0));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                MAIN.post(() -> callback.onError(c, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " for " + r.request().url());
                    }
                    String body = r.body().string();
                    MAIN.post(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(c, e, 0));
                }
            }
        });
    }
}
