/*
 * Stand-in for the device's PDF engine behind android.graphics.pdf.PdfRenderer and its Page, used
 * under Robolectric (which has none): Apache PDFBox reads the file from the descriptor, counts the
 * pages, gives each page's size in points and renders the page, whose pixels are drawn over the
 * app's bitmap. Only the members ImageUtil calls. Not a PDF: IOException; a PDF that needs a
 * password: SecurityException, as on a device.
 * Register in robolectric.properties:
 * shadows=stubs.robolectric.ShadowPdfRenderer,stubs.robolectric.ShadowPdfRenderer$ShadowPage
 */
package stubs.robolectric;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.util.ReflectionHelpers.callConstructor;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer mReal;

    private PDDocument mDocument;
    private PDFRenderer mRenderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(input)) {
            mDocument = Loader.loadPDF(in.readAllBytes());
        } catch (InvalidPasswordException e) {
            throw new SecurityException("the document needs a password", e);
        }
        mRenderer = new PDFRenderer(mDocument);
    }

    @Implementation
    protected int getPageCount() {
        return mDocument.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, mReal), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            mDocument.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A page: its size in points (turned as the page says) and its rendering into a bitmap. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer mOwner;
        private int mIndex;
        private int mWidth;
        private int mHeight;

        @Implementation
        protected void __constructor__(PdfRenderer owner, int index) {
            mOwner = Shadow.extract(owner);
            mIndex = index;
            PDPage page = mOwner.mDocument.getPage(index);
            PDRectangle box = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            mWidth = (int) (turned ? box.getHeight() : box.getWidth());
            mHeight = (int) (turned ? box.getWidth() : box.getHeight());
        }

        @Implementation
        protected int getWidth() {
            return mWidth;
        }

        @Implementation
        protected int getHeight() {
            return mHeight;
        }

        /** The page fills the bitmap, as the device does with no clip and no transform (ImageUtil's call). */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            int w = destination.getWidth();
            int h = destination.getHeight();
            // the page alone on a clear layer (PDFBox clears what it draws on), then drawn over the bitmap
            BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = layer.createGraphics();
            g.setBackground(new java.awt.Color(0, true));
            try {
                mOwner.mRenderer.renderPageToGraphics(mIndex, g, w / (float) mWidth, h / (float) mHeight);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                g.dispose();
            }
            int[] pixels = new int[w * h];
            destination.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            out.setRGB(0, 0, w, h, pixels, 0, w);
            Graphics2D o = out.createGraphics();
            o.drawImage(layer, 0, 0, null);
            o.dispose();
            out.getRGB(0, 0, w, h, pixels, 0, w);
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }
}
