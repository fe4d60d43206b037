// Stand-in for glide-transformations' BlurTransformation (Glide 3 API), which no registry serves in that form.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Scales the bitmap down by sampling, then blurs it with three box-blur passes of the given radius. */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        // Three box-blur passes, along rows and then along columns, stand in for the library's
        // RenderScript or stack-blur FastBlur, so the same radius gives a slightly different look.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, width, height, 1, width);   // 横向
            boxBlur(tmp, pixels, height, width, width, 1);   // 纵向
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each channel over 2*radius+1 neighbours along one axis (edges clamped).
     * lines/length: how many lines and how long; step: index distance between neighbours; lineStep: between lines.
     */
    private void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int r = Math.max(0, radius);
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[base + clamp(i, length) * step];
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (int) (a / window) << 24 | (int) (red / window) << 16 | (int) (g / window) << 8 | (int) (b / window);
                int add = in[base + clamp(i + r + 1, length) * step];
                int sub = in[base + clamp(i - r, length) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
