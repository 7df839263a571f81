// Stand-in for Cronet's CronetEngine: opens URL connections through java.net.
package org.chromium.net;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class CronetEngine {
    CronetEngine() {
    }

    public URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    /** Builds an engine for an app. */
    public static class Builder {
        public Builder(Context context) {
        }

        public CronetEngine build() {
            return new CronetEngine();
        }
    }
}
