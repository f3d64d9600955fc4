package callback;

import okhttp3.Call;

/**
 * Stand-in for the outside HTTP helper's string callback: gets the body of a 2xx answer, or the
 * failure. Both run on the main thread.
 */
public abstract class StringCallback {

    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
