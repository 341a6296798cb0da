/*
 * Base for named tasks holding a non-null name, a repeating flag, a TaskQueue reference and a
 * last-update value starting at -1; toString returns the name.
 */
package unnamed;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class NamedTask {
    public final String name;
    public final boolean repeating;
    public TaskQueue listener;
    public long lastUpdate;

    public NamedTask(String name, boolean repeating) {
        name.getClass();
        this.name = name;
        this.repeating = repeating;
        this.lastUpdate = -1L;
    }

    public abstract long getDuration();

    @Override
    public final String toString() {
        return this.name;
    }
}
