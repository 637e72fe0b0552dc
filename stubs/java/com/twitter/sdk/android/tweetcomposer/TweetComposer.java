/*
 * Stand-in for Twitter Kit's TweetComposer, which no registry serves: show() starts a plain-text
 * send intent holding the tweet's text and link, for whichever app the user picks.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import java.net.URL;

public class TweetComposer {

    public static class Builder {

        private final Context context;
        private String text = "";
        private URL url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        /**
         * Sends plain text to any app; the real show() opens the Twitter app or, failing that, a
         * browser.
         */
        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
            context.startActivity(intent);
        }
    }
}
