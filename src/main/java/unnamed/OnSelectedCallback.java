package unnamed;

/** Told when a settings dialog is confirmed or a settings row is tapped. */
public interface OnSelectedCallback {
    void onSelected();
}
