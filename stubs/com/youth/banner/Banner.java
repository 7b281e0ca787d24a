package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Banner 1.4 (com.youth.banner): a ViewPager of images drawn through the given
 * ImageLoader, turning every 2 s while shown; a click reports the page's position. No indicator
 * is drawn, so the style and gravity calls change nothing.
 */
public class Banner extends FrameLayout {
    private static final int DELAY = 2000;
    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    /**
     * The turn keeps running while the user drags here; the library pauses autoplay during a touch
     * and resumes on release.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // From the last page this scrolls back across every page to the first, where the
                // library's looping pager moves on to the first page seamlessly.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = imageLoader == null ? new ImageView(getContext()) : imageLoader.createImageView(getContext());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), images.get(position), view);
                }
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turn);
        if (isAttachedToWindow()) {
            postDelayed(turn, DELAY);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postDelayed(turn, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
