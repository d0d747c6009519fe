package unnamed;

/**
 * Told whether the install is judged to come from no campaign channel (natural).
 */
public interface SourceChangeListener {
    void onSourceChanged(boolean natureChannel);
}
