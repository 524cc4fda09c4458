/*
 * Shows one wallpaper full size: onCreate takes the "url" string extra from the intent that
 * started it and has Picasso fetch that address into the layout's ivImage view.
 */
package zallavia.tech.theme.vivo.vivolauncher.vivotheme.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import zallavia.tech.theme.vivo.vivolauncher.vivotheme.R;

/**
 * Shows the wallpaper whose URL MainActivity passes as the "url" extra, full size.
 */
public class DetailsImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_image);
        ImageView imageView = findViewById(R.id.ivImage);
        // Picasso fetches off the main thread, so the loading drawable shows first and the error
        // drawable replaces it if the fetch fails.
        Picasso.with(this).load(getIntent().getStringExtra("url")).placeholder(R.drawable.loading).error(R.drawable.error).into(imageView);
    }
}
