package kr.neolab.samplecode.renderer;

import android.graphics.Path;

import java.util.List;

import kr.neolab.sdk.ink.structure.Dot;

/**
 * Stand-in for the stroke path helpers of the NeoLAB pen SDK's sample app (not served by any
 * registry). Points are in page units; a pen width w (in pixels) counts as a tolerance of
 * w * 0.05 page units. simplify and removeTail change the list in place and keep its first and
 * last point; getBezierPath maps each point to x * scale + offsetX, y * scale + offsetY and joins
 * them with quadratic curves through the midpoints.
 */
public class PathControl {

    private static final float TOLERANCE_PER_WIDTH = 0.05f;

    /** Drops inner points that lie within the tolerance of the point kept before them. */
    public static void simplify(List<Dot> points, float width) {
        float tolerance = width * TOLERANCE_PER_WIDTH;
        int i = 1;
        while (i < points.size() - 1) {
            if (distance(points.get(i - 1), points.get(i)) < tolerance) {
                points.remove(i);
            } else {
                i++;
            }
        }
    }

    /** Drops the last points while they lie within the tolerance of the point before them. */
    public static void removeTail(List<Dot> points, float width) {
        float tolerance = width * TOLERANCE_PER_WIDTH;
        while (points.size() > 2 && distance(points.get(points.size() - 2), points.get(points.size() - 1)) < tolerance) {
            points.remove(points.size() - 1);
        }
    }

    public static Path getBezierPath(List<Dot> points, float scale, float offsetX, float offsetY, boolean close) {
        Path path = new Path();
        if (points.isEmpty()) {
            return path;
        }
        float px = points.get(0).x * scale + offsetX;
        float py = points.get(0).y * scale + offsetY;
        path.moveTo(px, py);
        if (points.size() == 1) {
            path.lineTo(px, py);
        }
        for (int i = 1; i < points.size(); i++) {
            float x = points.get(i).x * scale + offsetX;
            float y = points.get(i).y * scale + offsetY;
            if (i == points.size() - 1) {
                path.quadTo(px, py, x, y);
            } else {
                path.quadTo(px, py, (px + x) / 2, (py + y) / 2);
            }
            px = x;
            py = y;
        }
        if (close) {
            path.close();
        }
        return path;
    }

    private static float distance(Dot a, Dot b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
