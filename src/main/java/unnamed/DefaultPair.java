/*
 * Every new pair starts with both fields holding Sentinel.INSTANCE.
 */
package unnamed;

public final class DefaultPair {
	public Sentinel primary, secondary;

	static {
	    // Runs once at class load; this instance is kept nowhere.
	    DefaultPair pair = new DefaultPair();
		pair.primary = pair.secondary = Sentinel.INSTANCE;
	}

	{
		primary = secondary = Sentinel.INSTANCE;
	}
}
