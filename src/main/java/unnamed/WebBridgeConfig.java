package unnamed;

/**
 * The web container's settings handed to its JS bridges.
 */
public class WebBridgeConfig {
}
