/*
 * Maps event and click calls onto StatHelper; the one-argument click sends a null page, and the
 * labelled event adds a single label property.
 */
package unnamed;

/** The home list's events (StatHelper). */
public class StatEvent {

    public static void onEvent(String event) {
        StatHelper.track(event);
    }

    public static void onEvent(String event, String label) {
        StatHelper.track(event, "label", label);
    }

    public static void onClick(String element) {
        StatHelper.trackClick(null, element);
    }

    public static void onClick(String element, String page) {
        StatHelper.trackClick(page, element);
    }
}
