/*
 * Runs one of three no-argument actions picked by a mode byte over five untyped slots. Mode 0
 * reapplies a popup's settings. Mode 1 unhides a group for an account, appending it to a custom
 * group order when needed, and confirms with a route message. Any other mode closes a dialog and
 * launches a coroutine on the given scope.
 */
package unnamed;

import com.quadevo.tiviremote.data.config.AccountConfig;
import com.quadevo.tiviremote.data.config.ConfigOp;
import com.quadevo.tiviremote.data.config.ConfigOp.SetGroupOrder;
import com.quadevo.tiviremote.data.config.ConfigOp.UnhideGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

public final class GroupTask implements Function0 {
    public final byte mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Slots are filled out of order so they line up with the casts in mode 1.
     */
    public GroupTask(String accountId, CategoryRecord group, AccountConfig config, PlayerViewModel viewModel, ObservableValue pendingGroup) {
        this.mode = 1;
        this.fourth = accountId;
        this.first = group;
        this.second = config;
        this.third = viewModel;
        this.fifth = pendingGroup;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit result = Unit.INSTANCE;
        switch (mode){
            case 0:
                ((PopupLayout) this.first).update((Function0) this.second, (PopupSettings) this.third, (String) this.fourth, (LayoutDirectionMode) this.fifth);
                break;

            case 1:
                String accountId = (String) this.fourth;
                CategoryRecord group = (CategoryRecord) this.first;
                AccountConfig config = (AccountConfig) this.second;
                PlayerViewModel viewModel = (PlayerViewModel) this.third;
                ((ObservableValue) this.fifth).setValue(null);
                String groupKey = group.getId();
                ArrayList actions = CollectionsKt.arrayListOf(new ConfigOp[]{new UnhideGroup(accountId, groupKey)});
                List order = config.groupOrder;
                // An empty order is left alone; a non-empty order lacking the group gets it
                // appended, so [a, b] plus c becomes [a, b, c], sent together with the unhide op.
                if (!order.isEmpty() && !order.contains(groupKey)) {
                    actions.add(new SetGroupOrder(accountId, CollectionsKt.plus(order, groupKey)));
                }
                ConfigOp[] actionArray = (ConfigOp[]) actions.toArray(new ConfigOp[0]);
                // The list becomes an array copy passed as varargs, so one or two ops are applied
                // in a single updateConfig call.
                viewModel.updateConfig(Arrays.copyOf(actionArray, actionArray.length));
                viewModel.emitRoute("Group shown", false, null);
                break;

            default:

                TaskScope scope = (TaskScope) this.first;
                ObservableValue dialogState = (ObservableValue) this.second;
                PlayerViewModel owner = (PlayerViewModel) this.third;
                AccountRecord item = (AccountRecord) this.fourth;
                ObservableValue pending = (ObservableValue) this.fifth;
                // The dialog is dismissed before the coroutine is launched with the owner, item
                // and pending value.
                dialogState.setValue(null);
                ComposeTvUtilsKt.startCoroutine(scope, null, null, new SwitchBlock(owner, item, pending, null, (byte) 23), 3);
        }

        return result;
    }

    /**
     * The caller picks the mode and must place each value in the slot that mode reads.
     */
    public GroupTask(Object first, Object second, Object third, Object fourth, Object fifth, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
