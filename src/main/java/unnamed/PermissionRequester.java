package unnamed;

/** Asks the user for permissions on behalf of a page. */
public interface PermissionRequester {

    interface Callback {
        boolean needAskPermission();

        void askPermissionResult(int permission);
    }
}
