/*
 * Menu screen with two buttons whose shared click listener is the activity itself; onClick picks
 * which activity to open from the id of the view that was clicked.
 */
package zallavia.tech.theme.vivo.vivolauncher.vivotheme.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zallavia.tech.theme.vivo.vivolauncher.vivotheme.R;

/**
 * Opened by the splash: one button to the wallpaper grid, one to the theme preview.
 */
public class Start_Screen extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__screen);
        findViewById(R.id.wallpapers).setOnClickListener(this);
        findViewById(R.id.preview).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the wallpapers id opens MainActivity; any other view using this listener opens
        // Privew_Theme, so a new button registered here would open the preview too.
        startActivity(new Intent(this, view.getId() == R.id.wallpapers ? MainActivity.class : Privew_Theme.class));
    }
}
