/*
 * Mutable holder for an offered app's details, filled through setters after construction. Of its
 * four fields, only the package name has a getter, so it is the one value that can be read back
 * from this class.
 */
package unnamed;

/**
 * An app offered by an H5 offer page.
 */
public class OfferApp {

    private String packName;
    private String downPrdId;
    private String sourceActivity;
    private String url;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setDownPrdId(String downPrdId) {
        this.downPrdId = downPrdId;
    }

    public void setSourceActivity(String sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
