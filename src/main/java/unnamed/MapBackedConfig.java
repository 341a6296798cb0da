/*
 * Config whose mutable view wraps the stored value, cast to a Map, in a MutableMapConfig.
 */
package unnamed;

import java.util.Map;

public final class MapBackedConfig extends BaseConfig {
    public final MutableConfig asMutable() {
        return new MutableMapConfig((Map) this.value, true);
    }

    public MapBackedConfig(byte b) {
        super(b);
    }
}
