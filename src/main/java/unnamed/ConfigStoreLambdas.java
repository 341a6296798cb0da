package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/** The app's merged lambdas for the config store, picked by [kind]. */
public final class ConfigStoreLambdas implements Function1 {
    private final byte kind;

    public ConfigStoreLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        switch (kind) {
            case 9: {
                // The config's Json: keys the model doesn't know are skipped on decode (the raw
                // tree keeps them), and defaults are written so the file shows every setting.
                JsonBuilder builder = (JsonBuilder) input;
                builder.setIgnoreUnknownKeys(true);
                builder.setEncodeDefaults(true);
                return Unit.INSTANCE;
            }
            case 11:
                // An op in the log line: its type.
                return input.getClass().getSimpleName();
            default:
                throw new IllegalArgumentException("ConfigStoreLambdas kind " + kind);
        }
    }
}
