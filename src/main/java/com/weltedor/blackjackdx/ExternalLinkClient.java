/*
 * Hands every link the WebView would load to an external viewer through a VIEW intent; page load
 * errors are ignored.
 */
package com.weltedor.blackjackdx;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ExternalLinkClient extends WebViewClient {
    final WebHostActivity owner;

    ExternalLinkClient(WebHostActivity owner_) {
        owner = owner_;
    }

    @Override public final void onPageFinished(WebView v, String url) {
        super.onPageFinished(v, url);
    }

    @Override public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            owner.host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            view.loadUrl(url);
        }
        return true;
    }
}
