package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** One of the app's merged lambdas; kind 10 writes a perf log field, " name=value". */
public final class StringFunction implements Function1 {
    public final int kind;

    public StringFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entry) {
        Map.Entry field = (Map.Entry) entry;
        return " " + field.getKey() + "=" + field.getValue();
    }
}
