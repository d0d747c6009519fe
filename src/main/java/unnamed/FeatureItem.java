package unnamed;

/** A lock-screen shortcut: its icon, title, type and the route it opens. */
public class FeatureItem {
    private final int iconRes;
    private final String title;
    private final int type;
    private final String routePath;

    public FeatureItem(int iconRes, String title, int type, String routePath) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
        this.routePath = routePath;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getRoutePath() {
        return routePath;
    }
}
