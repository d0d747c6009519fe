package unnamed;

/** Hears that a lock screen was slid away. */
public interface SlideListener {

    void onSlideUnlock();
}
