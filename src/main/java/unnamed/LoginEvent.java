/*
 * Carries an int code and an identity string; only the identity has a getter.
 */
package unnamed;

/**
 * The user's identity changed (what 1).
 */
public class LoginEvent {

    private final int what;
    private final String identify;

    public LoginEvent(int what, String identify) {
        this.what = what;
        this.identify = identify;
    }

    public String getIdentify() {
        return identify;
    }
}
