package unnamed;

/** A source of lock-screen features, with its callback and data types. */
public interface FeatureSource {

    interface FeatureCallback {
    }

    class FeatureData {
    }
}
