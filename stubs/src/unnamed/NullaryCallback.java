/* Stand-in for kotlin's Function0 under the name the merged lambda classes (GroupTask, ActionSwitch) use: every mo1 is one. */
package unnamed;

public interface NullaryCallback extends Action0 {
}
