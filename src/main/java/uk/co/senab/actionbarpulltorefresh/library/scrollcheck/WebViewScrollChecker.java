/*
 * Treats a WebView as at the top when its vertical scroll offset is zero or below, whatever the
 * touch point.
 */
package uk.co.senab.actionbarpulltorefresh.library.scrollcheck;

import android.view.View;
import android.webkit.WebView;

public class WebViewScrollChecker implements ScrollChecker {
    public static final Class[] supportedViews = {WebView.class};

    @Override
    public boolean isAtTop(View v, float x, float y) {
        return v.getScrollY() <= 0;
    }
}
