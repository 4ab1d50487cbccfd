package kr.neolab.sdk.pen.offline;

import android.os.Environment;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.util.StrokeUtil;

/**
 * Stand-in for the NeoLAB pen SDK's offline data parser (the SDK is not served by any registry).
 * A pen of protocol version 1 hands its offline writing over as files, one per page, in the
 * folder getOfflineFolder(penAddress); each file holds the page's strokes as a StrokeUtil NeoInk
 * text.
 */
public class OfflineFileParser {

    private final File mFile;

    public OfflineFileParser(String filePath) {
        mFile = new File(filePath);
    }

    public static File getOfflineFolder(String penAddress) {
        return new File(new File(Environment.getExternalStorageDirectory(), "neolab/offline"),
                penAddress.replace(":", ""));
    }

    /** The paths of the pen's offline files in name order, or an empty array. */
    public static String[] getOfflineFiles(String penAddress) {
        File[] files = getOfflineFolder(penAddress).listFiles();
        if (files == null) {
            return new String[0];
        }
        Arrays.sort(files);
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }

    public Stroke[] parse() throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(mFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return StrokeUtil.neoInkToStrokes(out.toString("UTF-8"));
    }

    public void delete() {
        mFile.delete();
    }
}
