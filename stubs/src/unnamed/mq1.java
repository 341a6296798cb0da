/* Stand-in for Compose runtime's Composer under its obfuscated name (UiComposer is the same composer): a slot tree of keyed groups that remembers values by position, emits Android views, and keeps each restart scope's lambda. */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.RememberObserver;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

public class mq1 implements Composer, ComposerRef {
    /** True while the current group is new in this pass. */
    public boolean inserting;
    /** A hash of the keys of the groups open now. */
    public long compoundKeyHash;
    public long compositeKeyHashCode;
    /** The slot reader; it holds no object keys, so key() always builds a fresh JoinedKey. */
    public final SlotReader reader = new SlotReader();

    final ComposeHost host;
    private final Group root = new Group(0, null);
    private final ArrayList<Frame> frames = new ArrayList<>();
    private final ArrayList<ComposeNode> nodes = new ArrayList<>();
    private final ArrayList<RememberObserver> remembered = new ArrayList<>();
    private final ArrayList<RememberObserver> forgotten = new ArrayList<>();

    mq1(ComposeHost host) {
        this.host = host;
    }

    private static final class Group {
        final int key;
        final Object dataKey;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        ComposeNode node;
        RestartScope scope;

        Group(int key, Object dataKey) {
            this.key = key;
            this.dataKey = dataKey;
        }
    }

    private static final class Frame {
        final Group group;
        final boolean fresh;
        final long keyHash;
        int slot;
        int child;

        Frame(Group group, boolean fresh, long keyHash) {
            this.group = group;
            this.fresh = fresh;
            this.keyHash = keyHash;
        }
    }

    Context context() {
        return host.context;
    }

    /** Runs content over the root group into the root node; then effects that left are forgotten and new ones remembered. */
    void compose(Function2 content, ComposeNode rootNode) {
        frames.clear();
        nodes.clear();
        frames.add(new Frame(root, root.slots.isEmpty() && root.children.isEmpty(), 0L));
        setKeyHash(0L);
        setInserting(frames.get(0).fresh);
        nodes.add(rootNode);
        rootNode.emitted.clear();
        content.invoke(this, 0);
        while (frames.size() > 1) {
            close(false);
        }
        trim(frames.get(0));
        rootNode.finish(context(), 0f);
        ArrayList<RememberObserver> gone = new ArrayList<>(forgotten);
        ArrayList<RememberObserver> come = new ArrayList<>(remembered);
        forgotten.clear();
        remembered.clear();
        for (int i = gone.size() - 1; i >= 0; i--) {
            gone.get(i).onForgotten();
        }
        for (RememberObserver observer : come) {
            observer.onRemembered();
        }
    }

    /** Forgets everything: the host went away. */
    void dispose() {
        for (Group child : root.children) {
            forget(child);
        }
        forget(root.slots);
        root.children.clear();
        root.slots.clear();
        for (int i = forgotten.size() - 1; i >= 0; i--) {
            forgotten.get(i).onForgotten();
        }
        forgotten.clear();
    }

    private Frame top() {
        return frames.get(frames.size() - 1);
    }

    private void setInserting(boolean value) {
        inserting = value;
    }

    private void setKeyHash(long value) {
        compoundKeyHash = value;
        compositeKeyHashCode = value;
    }

    private void forget(ArrayList<Object> slots) {
        for (Object slot : slots) {
            if (slot instanceof RememberObserver) {
                forgotten.add((RememberObserver) slot);
            }
        }
    }

    private void forget(Group group) {
        forget(group.slots);
        for (Group child : group.children) {
            forget(child);
        }
    }

    private Group startGroup(int key, Object dataKey) {
        Frame parent = top();
        ArrayList<Group> children = parent.group.children;
        Group group = null;
        for (int i = parent.child; i < children.size(); i++) {
            Group candidate = children.get(i);
            if (candidate.key == key && Objects.equals(candidate.dataKey, dataKey)) {
                // Groups skipped over were not composed this time: they leave.
                while (i-- > parent.child) {
                    forget(children.remove(parent.child));
                }
                group = candidate;
                break;
            }
        }
        boolean fresh = group == null;
        if (fresh) {
            group = new Group(key, dataKey);
            children.add(parent.child, group);
        }
        parent.child++;
        long hash = Long.rotateLeft(compoundKeyHash, 3) ^ key ^ (dataKey == null ? 0 : dataKey.hashCode());
        frames.add(new Frame(group, fresh, compoundKeyHash));
        setKeyHash(hash);
        setInserting(fresh);
        return group;
    }

    private void trim(Frame frame) {
        Group group = frame.group;
        while (group.slots.size() > frame.slot) {
            Object slot = group.slots.remove(group.slots.size() - 1);
            if (slot instanceof RememberObserver) {
                forgotten.add((RememberObserver) slot);
            }
        }
        while (group.children.size() > frame.child) {
            forget(group.children.remove(group.children.size() - 1));
        }
    }

    private void close(boolean node) {
        if (node) {
            ComposeNode done = nodes.remove(nodes.size() - 1);
            done.finish(context(), done.spacing());
            emit(done.view);
        }
        Frame frame = frames.remove(frames.size() - 1);
        trim(frame);
        setKeyHash(frame.keyHash);
        setInserting(top().fresh);
    }

    /** Adds a view to the node being filled. */
    void emit(View view) {
        nodes.get(nodes.size() - 1).emitted.add(view);
    }

    /** Fills a node the composable made itself (a lazy list or a dialog) with the views content emits. */
    void pushNode(ComposeNode node) {
        node.emitted.clear();
        nodes.add(node);
    }

    void popNode(float spacing) {
        ComposeNode node = nodes.remove(nodes.size() - 1);
        ComposeNode.sync(node.children, node.emitted, spacing);
    }

    ComposeNode currentNode() {
        return nodes.get(nodes.size() - 1);
    }

    /** Re-emits the views of a skipped group's nodes, so the parent keeps them. */
    private void reemit(Group group) {
        for (Group child : group.children) {
            if (child.node != null) {
                emit(child.node.view);
            } else {
                reemit(child);
            }
        }
    }

    // ---- groups ----

    public mq1 startRestartGroup(int key) {
        Group group = startGroup(key, null);
        if (group.scope == null) {
            group.scope = new RestartScope();
        }
        return this;
    }

    /** The scope whose lambda the caller sets. */
    public RestartScope endRestartGroup() {
        RestartScope scope = top().group.scope;
        close(false);
        return scope;
    }

    public void startReplaceGroup(int key) {
        startGroup(key, null);
    }

    public void startGroup(int key) {
        startGroup(key, null);
    }

    /** A group told apart by its object key too (key(...) { }). */
    public void start(int key, int kind, Object objectKey, Object data) {
        startGroup(key, objectKey);
    }

    /** Closes a group, or a node and its group. */
    public void end(boolean node) {
        close(node);
    }

    public void endGroup(boolean node) {
        close(node);
    }

    public void endNode(boolean node) {
        close(true);
    }

    /** This composer always runs the body. */
    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return true;
    }

    /** Keeps the rest of the group as it is. */
    public void skipToGroupEnd() {
        Frame frame = top();
        frame.slot = frame.group.slots.size();
        for (int i = frame.child; i < frame.group.children.size(); i++) {
            Group child = frame.group.children.get(i);
            if (child.node != null) {
                emit(child.node.view);
            } else {
                reemit(child);
            }
        }
        frame.child = frame.group.children.size();
    }

    // ---- remembered values ----

    /** The next slot, or the empty marker ComposerMarkers.empty when it holds nothing yet. */
    public Object rememberedValue() {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        if (frame.slot < slots.size()) {
            return slots.get(frame.slot++);
        }
        slots.add(ComposerMarkers.empty);
        frame.slot++;
        return ComposerMarkers.empty;
    }

    /** Stores into the slot just read. */
    public void updateRememberedValue(Object value) {
        Frame frame = top();
        Object old = frame.group.slots.set(frame.slot - 1, value);
        if (old != value) {
            if (old instanceof RememberObserver) {
                forgotten.add((RememberObserver) old);
            }
            if (value instanceof RememberObserver) {
                remembered.add((RememberObserver) value);
            }
        }
    }

    /** A value a changed() check keeps in its slot: not a remembered value, so it is never remembered or forgotten. */
    private static final class Checked {
        final Object value;

        Checked(Object value) {
            this.value = value;
        }
    }

    private boolean changed(Object value, boolean identity) {
        Object old = rememberedValue();
        if (!(old instanceof Checked) || (identity ? ((Checked) old).value != value : !Objects.equals(((Checked) old).value, value))) {
            Frame frame = top();
            frame.group.slots.set(frame.slot - 1, new Checked(value));
            return true;
        }
        return false;
    }

    public boolean changed(Object value) {
        return changed(value, false);
    }

    public boolean changedInstance(Object value) {
        return changed(value, true);
    }

    public boolean changed(int value) {
        return changed(value, false);
    }

    public boolean changedInt(int value) {
        return changed(value, false);
    }

    public boolean changed(float value) {
        return changed(value, false);
    }

    public boolean changed(boolean value) {
        return changed(value, false);
    }

    public boolean changedBoolean(boolean value) {
        return changed(value, false);
    }

    public boolean changedLong(long value) {
        return changed(value, false);
    }

    // ---- composition locals ----

    /** The host's value, else the local's default. */
    public Object consume(CompositionLocalKey local) {
        return host.locals.get(local);
    }

    public Object readLocal(CompositionLocalKey local) {
        return consume(local);
    }

    public CompositionLocalMap getCurrentCompositionLocalMap() {
        return host.locals;
    }

    public LocalValueMap currentLocalMap() {
        return host.locals;
    }

    // ---- nodes ----

    /** Opens the group of a node. */
    public void startReusableNode() {
        startGroup(125, null);
    }

    public void startNode() {
        startReusableNode();
    }

    /** A new node, filled until end(true). */
    public void createNode(LayoutNodeConstructor factory) {
        ComposeNode node = (ComposeNode) factory.invoke();
        top().group.node = node;
        pushNode(node);
    }

    /** The group's node from the last pass, filled again. */
    public void useNode() {
        Group group = top().group;
        if (group.node == null) {
            group.node = new ComposeNode();
        }
        pushNode(group.node);
    }
}
