package unnamed;

/**
 * A host listener bound to an ad facade.
 */
public interface AdFacadeListener {
}
