/*
 * Answers WebView resource requests whose last path segment, after lower-casing the URL, equals
 * either stored name, with a fixed in-memory body; shouldInterceptRequest consults isBlockedUrl
 * and otherwise defers to the base client.
 */
package com.sigmob.sdk.mraid2;

import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sigmob.sdk.base.BaseWebViewClient;

import java.io.ByteArrayInputStream;
import java.util.Locale;

import unnamed.Messages;

public class MraidResourceInterceptor extends BaseWebViewClient {

    private final static String firstPath=Messages.huren("");

    private final static String secondPath=Messages.huren("");

    private final static String body= Messages.huren("");

    // Serves a fixed local body instead of loading the requested resource
    private WebResourceResponse buildEmptyResponse() {
        ByteArrayInputStream data = new ByteArrayInputStream(body.getBytes());


        // The first two arguments are the response's MIME type and encoding.
        return new WebResourceResponse(Messages.huren(""), Messages.huren(""), data);
    }

    // Matches on the last path segment of the lower-cased URL
    @Override
    public boolean isBlockedUrl(final String url) {
        Uri uri = Uri.parse(url.toLowerCase(Locale.US));
        // getLastPathSegment returns null for a path-less URL, and equals on null is false, so
        // such URLs never match.
        return firstPath.equals(uri.getLastPathSegment())||secondPath.equals(uri.getLastPathSegment());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (isBlockedUrl(url)) {
            return buildEmptyResponse();
        }
        // Unmatched URLs keep the base client's handling.
        return super.shouldInterceptRequest(view, url);
    }
}
