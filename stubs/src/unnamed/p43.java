/* Stand-in for Compose runtime's Updater under its obfuscated name. */
package unnamed;

public final class p43 {
    private p43() {
    }

    /** Updater.set(composer, value, setter): sets the value on the node being emitted. */
    public static void q(ee setter, mq1 composer, Object value) {
        setter.apply(composer.currentNode(), value);
    }

    /** Ends the compound-key-hash update; nothing is left to do here. */
    public static void p(mq1 composer) {
    }
}
