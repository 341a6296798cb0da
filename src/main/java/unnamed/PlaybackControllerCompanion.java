package unnamed;

/** PlaybackController's companion object; it has no members. */
public final class PlaybackControllerCompanion {
}
