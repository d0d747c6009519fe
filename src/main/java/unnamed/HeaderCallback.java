package unnamed;

/** Told when the clean tab's header shows the junk found. */
public interface HeaderCallback {
    void onCleanGroupShown();
}
