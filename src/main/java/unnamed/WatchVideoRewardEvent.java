/*
 * Immutable event holding an int type and a boxed progress value, both fixed by the constructor
 * and read through getters.
 */
package unnamed;

/**
 * A new watch-reward progress (type 1).
 */
public class WatchVideoRewardEvent {

    private final int type;
    private final Integer progress;

    public WatchVideoRewardEvent(int type, Integer progress) {
        this.type = type;
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public Integer getProgress() {
        return progress;
    }
}
