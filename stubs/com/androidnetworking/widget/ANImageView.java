package com.androidnetworking.widget;

import android.content.Context;
import android.widget.ImageView;

/** Stands in for the networking library's image view; the app only declares a field of it. */
public class ANImageView extends ImageView {

    /**
     * Only this constructor, so unlike the library's view it cannot be inflated from XML.
     */
    public ANImageView(Context context) {
        super(context);
    }
}
