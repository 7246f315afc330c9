/*
 * send creates one Volley queue on first use, shared by every request, and adds a GET to the base
 * URL plus the path. Volley runs parseNetworkResponse on its network thread. That method decodes
 * the body with the charset from the headers, falling back to UTF-8, and applies the caller's
 * parser. Any exception there becomes a ParseError for the error listener. A parsed result reaches
 * the listener through deliverResponse.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.util.function.Function;

/**
 * A GET to a path of the ad server at the params' base URL; the answer is parsed on Volley's
 * network thread and delivered on the main thread.
 */
final class AdServerRequest<T> extends Request<T> {

    private static RequestQueue queue;

    private final Function<String, T> parser;
    private final Response.Listener<T> listener;

    private AdServerRequest(String path, Function<String, T> parser, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // The URL is built here, so SdkCore.init must already have stored the params; the path is
        // appended with no separator added.
        super(Method.GET, SdkCore.getParams().getServerUrl() + path, errorListener);
        this.parser = parser;
        this.listener = listener;
        // Each fetch goes to the server instead of being answered from Volley's cache.
        setShouldCache(false);
    }

    static <T> void send(Context context, String path, Function<String, T> parser, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // Locking on the class keeps two first callers from creating two queues.
        synchronized (AdServerRequest.class) {
            if (queue == null) {
                // The application context, so the long-lived queue holds no Activity.
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        queue.add(new AdServerRequest<>(path, parser, listener, errorListener));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The null cache entry means nothing is stored for this answer.
            return Response.success(parser.apply(body), null);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
