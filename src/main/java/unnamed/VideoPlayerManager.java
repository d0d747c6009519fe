/*
 * Keeps a single current video view; playing a different view stops the previous one first. Every
 * play or pause notifies all listeners, even when nothing was playing.
 */
package unnamed;

import android.net.Uri;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one video at a time and tells its listeners when playing starts and pauses.
 */
public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private final List<VideoPlayListener> listeners = new ArrayList<>();
    private VideoView current;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public static void release() {
        if (INSTANCE.current != null) {
            INSTANCE.current.stopPlayback();
            INSTANCE.current = null;
        }
    }

    public void addListener(VideoPlayListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VideoPlayListener listener) {
        listeners.remove(listener);
    }

    public void play(VideoView view, String url) {
        // Playing the same view again only resumes it, without setting a new source.
        if (current != view) {
            release();
            current = view;
            // Returning true marks errors as handled, so no error dialog appears and the
            // completion callback is not run.
            view.setOnErrorListener((player, what, extra) -> true);
            // Restarts on completion, so each video loops.
            view.setOnCompletionListener(player -> view.start());
            view.setVideoURI(Uri.parse(url));
        }
        view.start();
        // Iterates over a copy, so listeners may add or remove themselves during the callback.
        for (VideoPlayListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStart();
        }
    }

    public void pause() {
        if (current != null) {
            current.pause();
        }
        for (VideoPlayListener listener : new ArrayList<>(listeners)) {
            listener.onPlayPause();
        }
    }
}
