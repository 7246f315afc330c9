package com.sigmob.sdk.base;

import android.webkit.WebViewClient;

/**
 * The SDK's WebViewClient base: subclasses name the URLs they block; the base blocks nothing.
 */
public class BaseWebViewClient extends WebViewClient {

    public boolean isBlockedUrl(String url) {
        return false;
    }
}
