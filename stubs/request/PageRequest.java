package request;

import http.GetRequestBuilder;

/**
 * Stand-in for the outside HTTP helper's page request: a GET of one page.
 */
public class PageRequest extends GetRequestBuilder {

    public void setUserAgent(String userAgent) {
        userAgent(userAgent);
    }
}
