package unnamed;

/**
 * A message for the SDK's web pages.
 */
public class WebMessage {

    private final String type;
    private final String body;

    public WebMessage(String type, String body) {
        this.type = type;
        this.body = body;
    }

    public String getType() {
        return type;
    }
}
