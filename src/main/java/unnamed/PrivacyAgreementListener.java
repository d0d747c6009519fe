package unnamed;

/**
 * Told once the user has agreed to the privacy agreement.
 */
public interface PrivacyAgreementListener {
    void onAgree();
}
