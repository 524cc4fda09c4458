/*
 * Shows a theme preview: a banner is loaded into adView, and a ViewPager is filled by
 * ImageAdapter. showInterstitial is then called right away in onCreate, so it runs on every
 * creation, including recreation after a configuration change.
 */
package zallavia.tech.theme.vivo.vivolauncher.vivotheme.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import zallavia.tech.theme.vivo.vivolauncher.vivotheme.R;
import zallavia.tech.theme.vivo.vivolauncher.vivotheme.other.ImageAdapter;

public class Privew_Theme extends AppCompatActivity {

    /**
     * Static, so every new preview replaces the Ads instance that earlier ones stored.
     */
    public static Ads ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privew__theme);
        ads = new Ads(this, true, true);
        RelativeLayout adContainer = findViewById(R.id.adView);
        ads.loadBanner(adContainer);

        ViewPager viewPager = findViewById(R.id.image);
        ImageAdapter adapter = new ImageAdapter(this);
        viewPager.setAdapter(adapter);

        ads.showInterstitial();

    }
}
