package unnamed;

/**
 * Carries a WebMessage to the open web pages.
 */
public class WebMessageEvent {

    private final int what;
    private final WebMessage message;

    public WebMessageEvent(int what, WebMessage message) {
        this.what = what;
        this.message = message;
    }

    public WebMessage getMessage() {
        return message;
    }
}
