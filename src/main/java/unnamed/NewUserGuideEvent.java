package unnamed;

/** Posted (sticky) for a new user: the clean tab shows its guide mask once. */
public class NewUserGuideEvent {
}
