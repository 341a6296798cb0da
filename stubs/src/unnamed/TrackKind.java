/* Stand-in for the player's track kinds that ConstantSets lists. */
package unnamed;

public enum TrackKind {
    AUDIO,
    VIDEO,
    SUBTITLE,
    DATA
}
