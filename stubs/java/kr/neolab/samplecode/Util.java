package kr.neolab.samplecode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import java.util.List;

import kr.neolab.samplecode.renderer.PathControl;
import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.DotType;
import kr.neolab.sdk.ink.structure.Stroke;

/**
 * Stand-in for the helpers of the NeoLAB pen SDK's sample app (not served by any registry): a
 * toast, and a picture of strokes (their bounding box at the given scale, plus a small margin,
 * each stroke in its colour, black when it has none, on white).
 */
public class Util {

    private static final int MARGIN = 4;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static Bitmap StrokeToImage(Stroke[] strokes, float scale) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Stroke stroke : strokes) {
            for (Dot dot : stroke.getDots()) {
                if (DotType.isPenActionHover(dot.dotType)) {
                    continue;
                }
                minX = Math.min(minX, dot.x);
                minY = Math.min(minY, dot.y);
                maxX = Math.max(maxX, dot.x);
                maxY = Math.max(maxY, dot.y);
            }
        }
        if (minX > maxX) {
            minX = minY = maxX = maxY = 0;
        }
        int width = (int) Math.ceil((maxX - minX) * scale) + MARGIN * 2;
        int height = (int) Math.ceil((maxY - minY) * scale) + MARGIN * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        for (Stroke stroke : strokes) {
            List<Dot> points = stroke.getOutput();
            paint.setColor(Color.alpha(stroke.color) == 0 ? Color.BLACK : stroke.color);
            canvas.drawPath(PathControl.getBezierPath(points, scale, MARGIN - minX * scale, MARGIN - minY * scale, false), paint);
        }
        return bitmap;
    }
}
