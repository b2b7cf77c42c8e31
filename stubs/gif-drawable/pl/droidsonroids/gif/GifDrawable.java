/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif): the served library decodes GIFs in native
 * code that the JVM host can't load. Only the members that the app calls.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A GIF shown by its first frame, playing in time: it reads the frame delays and the loop count
 * (NETSCAPE2.0 block, 0 = for ever) from the file and tells its listeners at the end of each loop.
 */
public class GifDrawable extends Drawable {

    private final BitmapDrawable frame;
    private final long loopMillis;
    private final int loops;
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loopsDone;

    GifDrawable(Resources res, byte[] gif) {
        frame = new BitmapDrawable(res, BitmapFactory.decodeByteArray(gif, 0, gif.length));
        long delay = 0;
        int loopCount = 1;
        int i = 13 + ((gif[10] & 0x80) != 0 ? 3 << ((gif[10] & 7) + 1) : 0);
        while (i < gif.length && gif[i] != 0x3B) {
            if (gif[i] == 0x21) {
                int label = gif[i + 1] & 0xFF;
                if (label == 0xF9) delay += 10L * ((gif[i + 4] & 0xFF) | (gif[i + 5] & 0xFF) << 8);
                if (label == 0xFF && new String(gif, i + 3, 11).equals("NETSCAPE2.0")) loopCount = (gif[i + 16] & 0xFF) | (gif[i + 17] & 0xFF) << 8;
                i = skipSubBlocks(gif, i + 2);
            } else if (gif[i] == 0x2C) {
                int packed = gif[i + 9] & 0xFF;
                i += 10 + ((packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0);
                i = skipSubBlocks(gif, i + 1);
            } else {
                break;
            }
        }
        loopMillis = Math.max(delay, 10);
        loops = loopCount;
        handler.postDelayed(this::endOfLoop, loopMillis);
    }

    private static int skipSubBlocks(byte[] gif, int i) {
        while (i < gif.length && gif[i] != 0) i += (gif[i] & 0xFF) + 1;
        return i + 1;
    }

    /** The drawable for a GIF resource, or null when the resource is not a GIF. */
    static GifDrawable fromResource(Resources res, int id) {
        try (InputStream in = res.openRawResource(id)) {
            byte[] bytes = in.readAllBytes();
            return bytes.length > 13 && new String(bytes, 0, 4).equals("GIF8") ? new GifDrawable(res, bytes) : null;
        } catch (IOException | Resources.NotFoundException e) {
            return null;
        }
    }

    private void endOfLoop() {
        loopsDone++;
        for (AnimationListener listener : listeners) listener.onAnimationCompleted(loopsDone - 1);
        if (loops == 0 || loopsDone < loops) handler.postDelayed(this::endOfLoop, loopMillis);
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        frame.setBounds(getBounds());
        frame.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
