package unnamed;

/**
 * The reward currency.
 */
public class RewardUnit {
    public static String getName() {
        return "金币";
    }
}
