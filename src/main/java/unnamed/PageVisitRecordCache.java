package unnamed;

/** When pages last did their work, kept in the settings. */
public class PageVisitRecordCache {
    private static final PageVisitRecordCache INSTANCE = new PageVisitRecordCache();

    public static PageVisitRecordCache getInstance() {
        return INSTANCE;
    }

    public void setLastCleanTime(long time) {
        SpHelper.putLong("last_clean_time", time);
    }
}
