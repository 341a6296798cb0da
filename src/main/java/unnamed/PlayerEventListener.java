package unnamed;

public interface PlayerEventListener {

    /**
     * Every callback has an empty default, so implementers override only what they need.
     */
    public static final ax5 DEFAULT = new ax5();

    public default void onStart() {
    }

    public default void onStop() {
    }

    public default void onError() {
    }

    public default void onEvent(ex5 event) {
    }
}
