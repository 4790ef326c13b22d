package com.c.a.a;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.InputStream;

/**
 * Stand-in for http-request's HttpRequest (com.github.kevinsawicki.http.HttpRequest), under the
 * name the app's callers use: a(url) is get(url), a(long) is ifModifiedSince, f() is stream() and
 * d() is body(). Each call hands on to the library.
 */
public class a_2 {
    private final HttpRequest request;

    private a_2(HttpRequest request) {
        this.request = request;
    }

    /** A GET request for url. */
    public static a_2 a(CharSequence url) {
        return new a_2(HttpRequest.get(url));
    }

    /** Sends If-Modified-Since with this time in milliseconds; 0 sends no header. */
    public a_2 a(long ifModifiedSince) {
        request.ifModifiedSince(ifModifiedSince);
        return this;
    }

    /** The response body as a stream. */
    public InputStream f() {
        return request.stream();
    }

    /** The response body as text, in the charset the response names. */
    public String d() {
        return request.body();
    }
}
