/* Stand-in for media3's ExoPlayer interface: the type the controller hands its player out as (unnamed.PlayerSession is the player). */
package androidx.media3.exoplayer;

public interface ExoPlayer {
}
