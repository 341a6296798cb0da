/* Stand-in for ktor-io's ByteReadChannel.Companion under its obfuscated name: a is the instance. */
package unnamed;

public final class az {
    public static final az a = new az();

    private az() {
    }
}
