/*
 * Mutable set of image request options whose setters return this for chaining; GlideV3ImageLoader
 * reads them through the getters when it builds a request. Zero and null mean unset.
 */
package com.fz.lib.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class LoaderOptions {

    /**
     * Image sources; the Glide loader uses the first one set, in the order url, file, uri, then a
     * non-zero resourceId, and loads nothing if none is set.
     */
    private int resourceId;
    private String url;
    private File file;
    private Uri uri;
    /**
     * Applied in array order, and only when transformation is null.
     */
    private Transformation[] transformations;

    /**
     * An id of 0 means no placeholder or error image.
     */
    private int placeholderResId;
    private Drawable placeholder;
    private Drawable error;
    private int errorResId;

    private boolean crossFade = true;
    private DrawableRequestListener requestListener;
    /**
     * Read only by the ROUND transformation, to pick which corners are rounded.
     */
    private CornerType cornerType = CornerType.ALL;
    /**
     * A custom transformation; when set, it replaces both transformations and scaleType.
     */
    private ITransformation transformation;

    /**
     * Passed with blurSampling to the BLUR transformation.
     */
    private int blurRadius = 25;
    private int cornerRadius;
    /**
     * Used only when no transformation is set: 1 leaves scaling alone, 2 fits to the centre, and
     * any other value, including the default 0, center-crops.
     */
    private int scaleType;
    private int blurSampling = 1;
    /**
     * Override size, applied only when both width and height are above 0.
     */
    private int overrideWidth;
    private int overrideHeight;

    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT
    }

    /**
     * The Glide loader maps CENTER_CROP, FIT_CENTER, CIRCLE, ROUND and BLUR onto Glide
     * transformations.
     */
    public enum Transformation {
        CUSTOM,
        CENTER_CROP,
        CENTER_INSIDE,
        FIT_CENTER,
        CIRCLE,
        ROUND,
        BLUR
    }

    /**
     * Keeps the varargs array itself; a call with no arguments stores an empty array, which the
     * loader treats the same as no transformations.
     */
    public LoaderOptions setTransformations(Transformation... transformations) {
        this.transformations = transformations;
        return this;
    }

    public LoaderOptions setUrl(String url) {
        this.url = url;
        return this;
    }

    public LoaderOptions setError(Drawable error) {
        this.error = error;
        return this;
    }

    public LoaderOptions setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    public ITransformation getTransformation() {
        return transformation;
    }

    public int getResourceId() {
        return resourceId;
    }

    public DrawableRequestListener getRequestListener() {
        return requestListener;
    }

    public Drawable getError() {
        return error;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public File getFile() {
        return file;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getBlurSampling() {
        return blurSampling;
    }

    public int getScaleType() {
        return scaleType;
    }

    public Transformation[] getTransformations() {
        return transformations;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public LoaderOptions setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
        return this;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public LoaderOptions setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public LoaderOptions setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LoaderOptions setCornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    public LoaderOptions setScaleType(int type) {
        this.scaleType = type;
        return this;
    }
}
