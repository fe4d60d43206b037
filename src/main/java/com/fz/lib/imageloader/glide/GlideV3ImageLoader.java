/*
 * Glide 3 back end for ILoader that turns one LoaderOptions into a Glide request and starts it
 * into the ImageView. A load runs in a fixed order: it picks one source, then sets disk caching
 * and the placeholder and error images. It then takes one of three exclusive shaping paths (custom
 * transformation, the transformations list, or scaleType), and finally applies the override size,
 * listener and cross-fade. A missing view, options, request manager or source ends the call
 * without a request. toGlideCornerType maps the library's corner enum onto the
 * RoundedCornersTransformation one for the ROUND step.
 */
package com.fz.lib.imageloader.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fz.lib.imageloader.ILoader;
import com.fz.lib.imageloader.LoaderOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideV3ImageLoader implements ILoader {

    @Override
    public void load(ImageView imageView, LoaderOptions options) {
        // Null view or options means no request is made.
        if(imageView == null || options == null) {
            return;
        }

        RequestManager requestManager = null;
        DrawableRequestBuilder builder = null;
        // Glide.with throws IllegalArgumentException for some contexts, such as a destroyed
        // Activity; the stack trace is printed and the load is skipped.
        try {
            requestManager = Glide.with(imageView.getContext());
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        }
        if(requestManager == null) {
            return;
        }
        // Source precedence is url, then file, then uri, then a non-zero resource id; for example,
        // with both url and file set, only url is loaded.
        if(options.getUrl() != null) {
            builder = requestManager.load(options.getUrl());
        } else if(options.getFile() != null) {
            builder = requestManager.load(options.getFile());
        } else if(options.getUri() != null) {
            builder = requestManager.load(options.getUri());
        } else if(options.getResourceId() != 0) {
            builder = requestManager.load(options.getResourceId());
        }
        if(builder == null) {
            return;
        }
        // Caches both the original data and the transformed result on disk.
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        // A placeholder drawable takes precedence over a placeholder id, and an error drawable
        // over an error id.
        if(options.getPlaceholder() != null) {
            builder.placeholder(options.getPlaceholder());
        } else if(options.getPlaceholderResId() != 0) {
            builder.placeholder(options.getPlaceholderResId());
        }
        if(options.getError() != null) {
            builder.error(options.getError());
        } else if(options.getErrorResId() != 0) {
            builder.error(options.getErrorResId());
        }
        // A custom transformation is wrapped in TransformationV3Proxy and takes priority over both
        // the list and scaleType.
        if(options.getTransformation() != null) {
            builder.bitmapTransform(new TransformationV3Proxy(imageView.getContext(), options.getTransformation()));
        } else {
            if(options.getTransformations() != null && options.getTransformations().length > 0) {
                // Values are added in array order, and MultiTransformation applies them in that
                // order; for example, {CENTER_CROP, CIRCLE} crops to fill the target before
                // masking it to a circle. Values with no case here add nothing.
                List transformationList = new ArrayList<>();
                for (int i = 0; i < options.getTransformations().length; i++) {
                    switch (options.getTransformations()[i]) {
                        case CENTER_CROP:
                            transformationList.add(new CenterCrop(imageView.getContext()));
                            break;
                        case BLUR:
                            transformationList.add(new BlurTransformation(imageView.getContext(), options.getBlurRadius(), options.getBlurSampling()));
                            break;
                        case FIT_CENTER:
                            transformationList.add(new FitCenter(imageView.getContext()));
                            break;
                        case ROUND:
                            RoundedCornersTransformation.CornerType cornerType =
                                    toGlideCornerType(options.getCornerType());
                            // The 0 is the margin, so rounding starts at the bitmap edge; which
                            // corners are rounded follows the options' cornerType.
                            transformationList.add(new RoundedCornersTransformation(imageView.getContext(), options.getCornerRadius(), 0, cornerType));
                            break;
                        case CIRCLE:
                            transformationList.add(new CropCircleTransformation(imageView.getContext()));
                            break;
                    }
                }
                builder.bitmapTransform(new MultiTransformation<>(transformationList));
            } else {
                // scale type 1 leaves the builder unchanged
                switch (options.getScaleType()) {
                    case 1:
                        break;
                    case 2:
                        builder.fitCenter();
                        break;
                    // Covers the unset value 0, so center-crop is the default.
                    default:
                        builder.centerCrop();
                        break;
                }
            }
        }
        // Both sides must be positive; for example, 200 by 0 leaves the size to Glide.
        if(options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
            builder.override(options.getOverrideWidth(), options.getOverrideHeight());
        }
        if(options.getRequestListener() != null) {
            // Bridges Glide's listener to the library's; in Glide, returning true from either
            // callback marks the event as handled, so Glide then does not set the error image or
            // the loaded image on the view itself.
            builder.listener(new com.bumptech.glide.request.RequestListener() {
                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    return options.getRequestListener().onLoadFailed(e);
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
                        boolean isFirstResource) {
                    // Glide 3 drawable requests deliver a GlideDrawable, which is a Drawable; any
                    // other type returns false, so Glide handles the result normally.
                    if(resource instanceof Drawable) {
                        return options.getRequestListener().onResourceReady((Drawable)resource);
                    }
                    return false;
                }
            });
        }
        // crossFade must be set before into, which builds and starts the request from the
        // builder's state at that moment.
        if(options.isCrossFade()) {
            builder.crossFade();
            builder.into(imageView);
        } else {
            builder.into(imageView);
        }
    }

    /**
     * Maps each corner value by name; ALL has no case and falls through to the ALL return below.
     */
    private RoundedCornersTransformation.CornerType toGlideCornerType(LoaderOptions.CornerType cornerType) {
        switch(cornerType) {
            case TOP:
                return RoundedCornersTransformation.CornerType.TOP;
            case LEFT:
                return RoundedCornersTransformation.CornerType.LEFT;
            case RIGHT:
                return RoundedCornersTransformation.CornerType.RIGHT;
            case BOTTOM:
                return RoundedCornersTransformation.CornerType.BOTTOM;
            case TOP_LEFT:
                return RoundedCornersTransformation.CornerType.TOP_LEFT;
            case TOP_RIGHT:
                return RoundedCornersTransformation.CornerType.TOP_RIGHT;
            case BOTTOM_LEFT:
                return RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
            case BOTTOM_RIGHT:
                return RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
            case OTHER_TOP_LEFT:
                return RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
            case OTHER_TOP_RIGHT:
                return RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
            case OTHER_BOTTOM_LEFT:
                return RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT;
            case OTHER_BOTTOM_RIGHT:
                return RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT;
            case DIAGONAL_FROM_TOP_LEFT:
                return RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT;
            case DIAGONAL_FROM_TOP_RIGHT:
                return RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT;

        }
        return RoundedCornersTransformation.CornerType.ALL;
    }
}
