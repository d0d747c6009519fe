package unnamed;

/** Posted (sticky) when the auto grant has tried one permission. */
public class AutoPermissionEvent {
    private final int permissionId;

    public AutoPermissionEvent(int permissionId) {
        this.permissionId = permissionId;
    }

    public int getPermissionId() {
        return permissionId;
    }
}
