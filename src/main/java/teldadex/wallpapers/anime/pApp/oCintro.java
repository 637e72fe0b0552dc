/*
 * Stores a static reference to itself in onCreate, so getInstance returns null before the
 * Application is created. The Volley queue is built lazily, with the application context, on the
 * first addToRequestQueue call, and every later request joins that same queue. The Facebook SDK is
 * initialized once and skipped if it is already initialized.
 */
package teldadex.wallpapers.anime.pApp;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;

/**
 * The Application: holds the one Volley queue that the fragments' requests go through, and starts
 * Facebook's SDK for the share dialog.
 */
public class oCintro extends Application {

    private static oCintro mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
    }

    public static synchronized oCintro getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
