/* Stand-in for kotlin's Function0 under the name the merged lambda classes (GroupTask, ActionSwitch) use: the same type as mo1. */
package unnamed;

public interface NullaryCallback extends mo1 {
}
