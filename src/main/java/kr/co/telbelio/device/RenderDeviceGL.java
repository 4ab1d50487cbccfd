/*
 * Uploads the frame buffer as GL textures and draws it as one quad on a GLES 2.0 surface. Settings
 * arrive on caller threads through synchronized setters that request a render. onDrawFrame runs on
 * the GL thread: under the same lock it copies the settings and uploads the planes, then it draws
 * with a per-frame scale and offset. onSurfaceCreated must run first, because it builds the
 * program, the quad buffer and the textures that onDrawFrame uses.
 */
package kr.co.telbelio.device;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws one frame buffer that the native layer fills: the camera preview (4:2:0 planar, Y then U
 * then V, w*h*3/2 bytes) or a decoded/mixed video (RGBA, w*h*4 bytes). Rendering happens only when
 * updateRequest is called after a frame was written.
 */
public class RenderDeviceGL extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "RenderDeviceGL";

    /**
     * The quad is scaled by uTransform.xy and shifted by uTransform.zw in clip space, so a single
     * uniform carries both the letterbox and zoom scale and the pan.
     */
    private static final String VERTEX_SHADER =
            "attribute vec2 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "uniform vec4 uTransform;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = vec4(aPosition * uTransform.xy + uTransform.zw, 0.0, 1.0);\n" +
            "    vTexCoord = aTexCoord;\n" +
            "}\n";

    /**
     * Each plane is sampled from its own single-channel texture, so the half-size chroma textures
     * stretch over the same texture coordinates as luma. Chroma is centred on 0.5 before the
     * colour matrix is applied.
     */
    private static final String FRAGMENT_SHADER_YUV =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTex0;\n" +
            "uniform sampler2D uTex1;\n" +
            "uniform sampler2D uTex2;\n" +
            "void main() {\n" +
            "    float y = texture2D(uTex0, vTexCoord).r;\n" +
            "    float u = texture2D(uTex1, vTexCoord).r - 0.5;\n" +
            "    float v = texture2D(uTex2, vTexCoord).r - 0.5;\n" +
            "    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n" +
            "}\n";

    /**
     * Alpha from the buffer is ignored, and every pixel is drawn opaque.
     */
    private static final String FRAGMENT_SHADER_RGBA =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTex0;\n" +
            "void main() {\n" +
            "    gl_FragColor = vec4(texture2D(uTex0, vTexCoord).rgb, 1.0);\n" +
            "}\n";

    // x, y, u, v of a full-screen quad; texture row 0 is the top of the frame
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
             1f, -1f, 1f, 1f,
            -1f,  1f, 0f, 0f,
             1f,  1f, 1f, 0f,
    };

    private final boolean mYuv420;
    private RelativeLayout mParent;

    // guarded by this: the frame the native layer writes, and how to show it
    private ByteBuffer mBuffer;
    private int mWidth;
    private int mHeight;
    private boolean mKeepRatio = false;
    private int mContentWidth = 0;
    private int mContentHeight = 0;
    private float mZoom = 1f;
    private float mPanX = 0f;
    private float mPanY = 0f;

    // GL thread only
    private int mProgram;
    private int mPositionLoc;
    private int mTexCoordLoc;
    private int mTransformLoc;
    /**
     * Three texture names are reserved, but for RGBA only the first is generated and used.
     */
    private final int[] mTextures = new int[3];
    private FloatBuffer mQuad;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * @param yuv420 true for a 4:2:0 planar buffer (camera preview), false for RGBA
     */
    public RenderDeviceGL(Context context, boolean yuv420, ByteBuffer buffer, int width, int height) {
        super(context);
        mYuv420 = yuv420;
        setBuffer(buffer, width, height);
        // The context version must be set before setRenderer and the render mode after it, as
        // GLSurfaceView requires.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * The layout this view is shown in. The owner adds and removes the view itself.
     */
    public void setParent(RelativeLayout parent) {
        mParent = parent;
    }

    /**
     * Rebinds the frame buffer and its size; the next updateRequest draws from it.
     */
    public synchronized void setBuffer(ByteBuffer buffer, int width, int height) {
        mBuffer = buffer;
        mWidth = width;
        mHeight = height;
    }

    /**
     * true letterboxes the frame inside the view, false stretches it over the whole view.
     */
    public synchronized void setKeepRatio(boolean keepRatio) {
        mKeepRatio = keepRatio;
        requestRender();
    }

    /**
     * Size whose ratio is kept when it differs from the frame size; 0 uses the frame size.
     */
    public synchronized void setContentSize(int width, int height) {
        mContentWidth = width;
        mContentHeight = height;
        requestRender();
    }

    /**
     * zoom 1 shows the whole frame. pan is the shift of the frame centre in view units (-1..1 spans
     * the view), y up.
     */
    public synchronized void setZoom(float zoom, float panX, float panY) {
        mZoom = zoom;
        mPanX = panX;
        mPanY = panY;
        requestRender();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    /**
     * Called after the native layer has written a new frame.
     */
    public void updateRequest() {
        // In RENDERMODE_WHEN_DIRTY nothing is drawn without this request, so a frame that is
        // written but not reported stays off screen.
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mProgram = createProgram(VERTEX_SHADER, mYuv420 ? FRAGMENT_SHADER_YUV : FRAGMENT_SHADER_RGBA);
        mPositionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        mTransformLoc = GLES20.glGetUniformLocation(mProgram, "uTransform");

        // The buffer holds four floats per vertex at four bytes each, direct and in native order
        // as glVertexAttribPointer needs. put leaves the position at the end, and onDrawFrame
        // resets it before each use.
        mQuad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mQuad.put(QUAD);

        // Texture unit i is paired with texture i and sampler uTex i, and uploadPlane rebinds the
        // same pairing before each upload.
        int planes = mYuv420 ? 3 : 1;
        GLES20.glGenTextures(planes, mTextures, 0);
        GLES20.glUseProgram(mProgram);
        for (int i = 0; i < planes; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uTex" + i), i);
        }
        // Rows are tightly packed. With the default 4-byte alignment, an odd-width plane, such as
        // the 3-pixel-wide chroma of a 6-pixel frame, would be read with row padding that the
        // buffer does not have.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        float scaleX = 1f;
        float scaleY = 1f;
        float panX;
        float panY;
        synchronized (this) {
            // Nothing is drawn until setBuffer supplies a buffer and a positive size; the clear
            // above leaves the view black.
            if (mBuffer == null || mWidth <= 0 || mHeight <= 0)
                return;
            // For 640x480, YUV needs 640*480*3/2 = 460800 bytes and RGBA needs 640*480*4 = 1228800
            // bytes.
            int frameSize = mYuv420 ? (mWidth * mHeight * 3) >> 1 : mWidth * mHeight * 4;
            if (mBuffer.capacity() < frameSize) {
                Log.w(TAG, "buffer too small for " + mWidth + "x" + mHeight);
                return;
            }

            // Letterboxing shrinks the axis along which the content is relatively narrower. For
            // example, 16:9 content (1.78) in a 4:3 view (1.33) gives scaleY = 1.33/1.78 = 0.75
            // with scaleX 1, and 4:3 content in a 16:9 view gives scaleX 0.75.
            if (mKeepRatio && mSurfaceWidth > 0 && mSurfaceHeight > 0) {
                // A positive content size overrides the frame size only for the ratio; the frame
                // is still uploaded at mWidth x mHeight.
                int cw = mContentWidth > 0 ? mContentWidth : mWidth;
                int ch = mContentHeight > 0 ? mContentHeight : mHeight;
                float contentRatio = (float) cw / ch;
                float viewRatio = (float) mSurfaceWidth / mSurfaceHeight;
                if (contentRatio > viewRatio) {
                    scaleY = viewRatio / contentRatio;
                } else {
                    scaleX = contentRatio / viewRatio;
                }
            }
            // Zoom applies after the letterbox: zoom 2 on a scaleY of 0.75 gives 1.5, and the part
            // of the quad beyond clip space is cut off.
            scaleX *= mZoom;
            scaleY *= mZoom;
            panX = mPanX;
            panY = mPanY;

            // Plane offsets for a 4x4 frame: Y starts at 0 (16 bytes), U at 16 (2x2 = 4 bytes) and
            // V at 20.
            if (mYuv420) {
                int ySize = mWidth * mHeight;
                int cWidth = mWidth >> 1;
                int cHeight = mHeight >> 1;
                uploadPlane(0, GLES20.GL_LUMINANCE, mWidth, mHeight, 0);
                uploadPlane(1, GLES20.GL_LUMINANCE, cWidth, cHeight, ySize);
                uploadPlane(2, GLES20.GL_LUMINANCE, cWidth, cHeight, ySize + cWidth * cHeight);
            } else {
                uploadPlane(0, GLES20.GL_RGBA, mWidth, mHeight, 0);
            }
            ((Buffer) mBuffer).position(0);
        }

        // Drawing runs outside the lock with the copied scale and pan, so setters called meanwhile
        // take effect at the next frame.
        GLES20.glUseProgram(mProgram);
        GLES20.glUniform4f(mTransformLoc, scaleX, scaleY, panX, panY);
        mQuad.position(0);
        // The stride of 16 bytes is four floats: position 0 reads x,y and position 2 reads u,v of
        // the same vertex.
        GLES20.glVertexAttribPointer(mPositionLoc, 2, GLES20.GL_FLOAT, false, 16, mQuad);
        GLES20.glEnableVertexAttribArray(mPositionLoc);
        mQuad.position(2);
        GLES20.glVertexAttribPointer(mTexCoordLoc, 2, GLES20.GL_FLOAT, false, 16, mQuad);
        GLES20.glEnableVertexAttribArray(mTexCoordLoc);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void uploadPlane(int index, int format, int width, int height, int offset) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[index]);
        ((Buffer) mBuffer).position(offset);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, mBuffer);
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failed link is only logged, and the program id is still returned to onSurfaceCreated.
        if (status[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A compile error is only logged; the shader is attached anyway, and the failure then also
        // shows as a link error.
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
