package unnamed;

/**
 * The web pages' WeChat login callback, kept by the SDK for them.
 */
public interface WebWxLoginCallback {
}
