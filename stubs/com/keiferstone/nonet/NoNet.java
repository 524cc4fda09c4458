package com.keiferstone.nonet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in for the NoNet library, which no registry here serves: while started, it checks the
 * active network and shows a banner with the given text over the activity while there is none.
 */
public class NoNet implements Runnable {

    private static final long POLL_MS = 1000;
    private static NoNet current;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView banner;
    private String text;
    private boolean poll;

    private NoNet(Activity activity) {
        this.activity = activity;
    }

    public static NoNet monitor(Activity activity) {
        return new NoNet(activity);
    }

    public NoNet banner(String text) {
        this.text = text;
        return this;
    }

    /** Checks again every POLL_MS instead of only once at start. */
    public NoNet poll() {
        poll = true;
        return this;
    }

    public void start() {
        stopMonitoring();
        current = this;
        run();
    }

    public static void stopMonitoring() {
        if (current != null) {
            current.handler.removeCallbacks(current);
            current.show(false);
            current = null;
        }
    }

    @Override
    public void run() {
        // Only asks whether an active network is connected, where the library also checks
        // reachability by requesting an endpoint.
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        show(info == null || !info.isConnected());
        if (poll) {
            handler.postDelayed(this, POLL_MS);
        }
    }

    private void show(boolean offline) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (offline && banner == null) {
            banner = new TextView(activity);
            banner.setText(text);
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(0xc6, 0x28, 0x28));
            banner.setPadding(0, 16, 0, 16);
            content.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        } else if (!offline && banner != null) {
            content.removeView(banner);
            banner = null;
        }
    }
}
