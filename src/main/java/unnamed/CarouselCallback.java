/*
 * One-method callback through which its implementer is asked to rescan.
 */
package unnamed;

public interface CarouselCallback {
    void onRescan();
}
