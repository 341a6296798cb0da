/*
 * Exposes one shared, fixed set holding all four track kinds.
 */
package unnamed;

import java.util.Set;

public abstract class ConstantSets {
    public static final Set trackTypes = SetFactory.setOf(new TrackKind[]{TrackKind.AUDIO, TrackKind.VIDEO, TrackKind.SUBTITLE, TrackKind.DATA});
}
