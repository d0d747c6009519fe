package unnamed;

/**
 * How PictureLoader shows a picture.
 */
public class PictureOptions {
    public static PictureOptions defaultOptions() {
        return new PictureOptions();
    }
}
