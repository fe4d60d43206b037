// Stand-in for glide-transformations' RoundedCornersTransformation (Glide 3 API, with CornerType), which no registry serves in that form.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Keeps the bitmap inside a rectangle inset by margin whose chosen corners are rounded by radius. */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii(), Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    /** x/y radius pairs for top-left, top-right, bottom-right, bottom-left. */
    private float[] radii() {
        boolean tl, tr, br, bl;
        switch (cornerType) {
            case TOP_LEFT: tl = true; tr = false; br = false; bl = false; break;
            case TOP_RIGHT: tl = false; tr = true; br = false; bl = false; break;
            case BOTTOM_LEFT: tl = false; tr = false; br = false; bl = true; break;
            case BOTTOM_RIGHT: tl = false; tr = false; br = true; bl = false; break;
            case TOP: tl = true; tr = true; br = false; bl = false; break;
            case BOTTOM: tl = false; tr = false; br = true; bl = true; break;
            case LEFT: tl = true; tr = false; br = false; bl = true; break;
            case RIGHT: tl = false; tr = true; br = true; bl = false; break;
            case OTHER_TOP_LEFT: tl = false; tr = true; br = true; bl = true; break;
            case OTHER_TOP_RIGHT: tl = true; tr = false; br = true; bl = true; break;
            case OTHER_BOTTOM_LEFT: tl = true; tr = true; br = true; bl = false; break;
            case OTHER_BOTTOM_RIGHT: tl = true; tr = true; br = false; bl = true; break;
            case DIAGONAL_FROM_TOP_LEFT: tl = true; tr = false; br = true; bl = false; break;
            case DIAGONAL_FROM_TOP_RIGHT: tl = false; tr = true; br = false; bl = true; break;
            default: tl = true; tr = true; br = true; bl = true; break;
        }
        float r = radius;
        return new float[]{tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0, br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0};
    }

    @Override
    public String getId() {
        // The library's id also lists the diameter, twice the radius, between margin and
        // cornerType; this id leaves it out.
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
