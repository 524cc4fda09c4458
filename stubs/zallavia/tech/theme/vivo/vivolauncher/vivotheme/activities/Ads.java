package zallavia.tech.theme.vivo.vivolauncher.vivotheme.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's ad network, which is not rebuilt here: the banner and the interstitials
 * are plain placeholders reading "Ad".
 */
public class Ads {

    private final Context context;
    private final boolean showBanner;
    private final boolean showInterstitials;

    public Ads(Context context, boolean showBanner, boolean showInterstitials) {
        this.context = context;
        this.showBanner = showBanner;
        this.showInterstitials = showInterstitials;
    }

    public void loadBanner(RelativeLayout container) {
        if (showBanner) {
            TextView banner = new TextView(context);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.YELLOW);
            banner.setPadding(0, 16, 0, 16);
            container.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void showInterstitial() {
        if (showInterstitials) {
            new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null).show();
        }
    }

    public void showInterstitial_1() {
        showInterstitial();
    }
}
