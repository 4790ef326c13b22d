/*
 * Receives Twitter4J rate-limit callbacks for the timeline fetch, logging only when the limit is
 * reached and ignoring ordinary status updates.
 */
package app.club;

import android.util.Log;

import twitter4j.RateLimitStatusEvent;
import twitter4j.RateLimitStatusListener;

class TwitterRateLimitListener implements RateLimitStatusListener {


    final FeedParser parser;

    TwitterRateLimitListener(FeedParser feedParser) {
        parser = feedParser;
    }

    @Override
    public void onRateLimitStatus(RateLimitStatusEvent rateLimitStatusEvent) {

    }

    @Override
    public void onRateLimitReached(RateLimitStatusEvent rateLimitStatusEvent) {
        // Logs the event's text form under a fixed tag.
        Log.d("twitter limit reached",rateLimitStatusEvent.toString());
    }
}
