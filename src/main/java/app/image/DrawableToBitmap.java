/*
 * Renders any Drawable to a Bitmap of the requested size, reusing or scaling the drawable's own
 * bitmap when it is a BitmapDrawable with a compatible config, and otherwise drawing it onto a new
 * bitmap that defaults to ARGB_8888.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableToBitmap {

    public static final Bitmap convert(Drawable drawable, int width, int height, Bitmap.Config config) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            // A BitmapDrawable whose config differs from a non-null config falls through to
            // drawing. Example: a 100x100 bitmap asked for at 100x100 is returned itself,
            // uncopied; asked for at 50x50 it becomes a filtered scaled copy.
            if (config == null || bitmapDrawable.getBitmap().getConfig() == config) {
                return width != bitmapDrawable.getBitmap().getWidth() || height != bitmapDrawable.getBitmap().getHeight() ? Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true) : bitmapDrawable.getBitmap();
            }
        }
        // Draw into a fresh bitmap, then restore the drawable's original bounds
        Rect bounds = drawable.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        Bitmap createBitmap = Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(createBitmap));
        drawable.setBounds(left, top, right, bottom);
        return createBitmap;
    }

    public static Bitmap convert$default(Drawable drawable, int width, int height, Bitmap.Config config, int defaultsMask, Object ignored) {
        // Bits of defaultsMask choose defaults: 1 takes the intrinsic width, 2 the intrinsic
        // height, 4 a null config. Example: mask 3 with RGB_565 yields an intrinsic-size bitmap in
        // RGB_565.
        return convert(drawable, (defaultsMask & 1) != 0 ? drawable.getIntrinsicWidth() : width, (defaultsMask & 2) != 0 ? drawable.getIntrinsicHeight() : height, (defaultsMask & 4) != 0 ? null : config);
    }
}
