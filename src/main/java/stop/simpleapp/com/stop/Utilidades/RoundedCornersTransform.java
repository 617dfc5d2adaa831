/*
 * Redraws a bitmap into a new ARGB_8888 bitmap of the same size whose corners are rounded by an
 * eighth of the shorter side.
 */
package stop.simpleapp.com.stop.Utilidades;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that gives the icon rounded corners.
 */
public class RoundedCornersTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // For a 96×64 icon the radius is 64 / 8 = 8 pixels. The f suffix keeps the division in
        // floating point.
        float radio = Math.min(source.getWidth(), source.getHeight()) / 8f;

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radio, radio, paint);

        // A transformation that returns a new bitmap must recycle its source for Picasso.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key to cache transformed images.
        return "rounded_corners";
    }
}
