package unnamed;

/**
 * Posted when reading news earned a guide coin (type 1).
 */
public class GuideCoinEvent {

    private final int type;

    public GuideCoinEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
