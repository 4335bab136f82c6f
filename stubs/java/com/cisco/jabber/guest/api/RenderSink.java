/*
 * Stand-in for the Jabber Guest SDK's native video render sink (librendersink, a device library,
 * not to be had). While the call engine runs it, it draws frames of WIDTH x HEIGHT at FPS into
 * its TextureView (a test picture: a moving bar over a plain background, mirrored when asked)
 * and tells its listener of the first frame and the frame size.
 */
package com.cisco.jabber.guest.api;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

public class RenderSink {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    public static final int FPS = 15;
    private static String cacheDir;

    private final Paint paint = new Paint();
    private TextureView textureView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private RenderSinkListener listener;
    private boolean mirror;
    private boolean running;
    private long frames;

    public interface RenderSinkListener {
        void onFramesDropped();

        void onFramesResumed();

        void onFrameSizeChanged(int width, int height);

        void onFirstFrame();
    }

    /** The directory the renderer may keep its files in. */
    public static void setenv(String dir) {
        cacheDir = dir;
    }

    public void setMirrorImage(boolean mirror) {
        this.mirror = mirror;
    }

    public void setTextureView(TextureView view) {
        textureView = view;
    }

    public void setRenderSinkListener(Handler handler, RenderSinkListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            draw();
            if (frames++ == 0 && listener != null) {
                listener.onFrameSizeChanged(WIDTH, HEIGHT);
                listener.onFirstFrame();
            }
            handler.postDelayed(this, 1000 / FPS);
        }
    };

    /** Starts drawing frames (called by the call engine). */
    public void start() {
        if (running) return;
        running = true;
        if (frames > 0 && listener != null) listener.onFramesResumed();
        handler.post(frame);
    }

    /** Stops drawing frames (called by the call engine). */
    public void stop() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(frame);
        if (frames > 0 && listener != null) listener.onFramesDropped();
    }

    private void draw() {
        TextureView view = textureView;
        if (view == null || !view.isAvailable()) return;
        Canvas canvas = view.lockCanvas();
        if (canvas == null) return;
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        canvas.drawColor(Color.rgb(40, 60, 90));
        int x = (int) (frames * 8 % Math.max(w, 1));
        if (mirror) x = w - x;
        paint.setColor(Color.rgb(120, 170, 220));
        canvas.drawRect(x - w / 10, 0, x + w / 10, h, paint);
        view.unlockCanvasAndPost(canvas);
    }
}
