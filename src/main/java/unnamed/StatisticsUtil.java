/*
 * Fixed event names for page and result statistics, each sent through StatHelper.track as
 * alternating key and value strings.
 */
package unnamed;

/** The result page's events (StatHelper). */
public class StatisticsUtil {

    public static void trackPage(String title, String sceneForm) {
        StatHelper.track("PageView", "page_title", title, "scene_form", sceneForm);
    }

    /**
     * The int type is turned into text, so type 2 is sent as the string "2".
     */
    public static void trackResultEvent(int type, String code, String sceneForm) {
        StatHelper.track("ResultPage", "result_type", String.valueOf(type), "code", code, "scene_form", sceneForm);
    }

    public static void trackResultFinish(int type, String code, String sceneForm) {
        StatHelper.track("ResultFinish", "result_type", String.valueOf(type), "code", code, "scene_form", sceneForm);
    }

    /**
     * Sends the same Click event as StatHelper.trackClick, plus an extra property.
     */
    public static void trackClick(String page, String element, String extra) {
        StatHelper.track("Click", "page", page, "element", element, "extra", extra);
    }

    public static void trackEvent(String event, String key, String value) {
        StatHelper.track(event, key, value);
    }
}
