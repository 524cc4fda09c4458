/*
 * Feeds a ViewPager one ImageView per drawable in images. The pager asks instantiateItem for pages
 * near the current one and destroyItem for pages it drops. Because instantiateItem returns the
 * view itself as the page's key, isViewFromObject can match by identity.
 */
package zallavia.tech.theme.vivo.vivolauncher.vivotheme.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import zallavia.tech.theme.vivo.vivolauncher.vivotheme.R;

/**
 * One pager page per theme preview image.
 */
public class ImageAdapter extends PagerAdapter {

    /**
     * The page count and order come from this array, and position indexes it directly, so getCount
     * must stay equal to its length.
     */
    private final int[] images = {R.drawable.preview_1, R.drawable.preview_2, R.drawable.preview_3};
    private final Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is built on every call, and views the pager drops are not reused.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem always returns the ImageView it added.
        container.removeView((View) object);
    }
}
