package unnamed;

/**
 * The SDK's switches: the host's flags and the app-store audit mode.
 */
public class SdkFlagManager {

    private static final SdkFlagManager INSTANCE = new SdkFlagManager();

    private int flags;
    private boolean auditMode;

    public static SdkFlagManager getInstance() {
        return INSTANCE;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setAuditMode(boolean auditMode) {
        this.auditMode = auditMode;
    }

    public boolean isAuditMode() {
        return auditMode;
    }
}
