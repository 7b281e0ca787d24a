package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Stands in for Banner 1.4's ImageLoader: draws one banner image into its page view. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
