/*
 * Fired by VideoPlayerManager after each play call and each pause call.
 */
package unnamed;

public interface VideoPlayListener {
    void onPlayStart();

    void onPlayPause();
}
