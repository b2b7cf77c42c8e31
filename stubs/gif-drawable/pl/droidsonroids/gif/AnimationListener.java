/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif): the served library decodes GIFs in native
 * code that the JVM host can't load. Only the members that the app calls.
 */
package pl.droidsonroids.gif;

/** Told each time a GifDrawable has played all its frames once. */
public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
