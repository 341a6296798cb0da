/*
 * Adapts several kinds of target to LifecycleEventObserver; the kind byte picks how onStateChanged
 * dispatches, and target and extra hold what that kind needs. Kind 0 forwards each event to the
 * matching FullLifecycleObserver callback, then to an optional second observer. Kind 1 waits for
 * ON_START, unregisters itself and runs a start action. Kind 2 marks a binding active on start,
 * inactive on stop, and disposes it on destroy. Any other kind calls handlers looked up from a
 * CallbackInfo cached per observer class.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LifecycleAdapter implements LifecycleEventObserver {

    public final Object target;
    public final Object extra;
    public final byte kind;

    /**
     * Raw constructor: the caller must pass objects whose types match the casts that
     * onStateChanged makes for the chosen kind.
     */
    public LifecycleAdapter(Object target, Object extra, byte b) {
        this.kind = b;
        this.target = target;
        this.extra = extra;
    }

    /**
     * extra keeps the lifecycle so the adapter can remove itself on ON_DESTROY.
     */
    public LifecycleAdapter(Binding binding, BindingFactory activityRoot, Lifecycle lifecycle) {
        this.kind = 2;
        this.target = binding;
        this.extra = lifecycle;
    }

    /**
     * Reads the cached info for the observer's class and calls createInfo only on a miss.
     */
    public LifecycleAdapter(LifecycleObserver observer) {
        this.kind = 3;
        this.target = observer;
        ClassesInfoCache classesInfoCacheVar = ClassesInfoCache.INSTANCE;
        Class cls = observer.getClass();
        CallbackInfo callbackInfo = (CallbackInfo) classesInfoCacheVar.classInfoMap.get(cls);
        this.extra = callbackInfo == null ? classesInfoCacheVar.createInfo(cls, null) : callbackInfo;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        byte b = this.kind;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                switch (event) {
                    case ON_CREATE:
                        ((FullLifecycleObserver) obj2).onCreate(source);
                        break;
                    case ON_START:
                        ((FullLifecycleObserver) obj2).onStart(source);
                        break;
                    case ON_RESUME:
                        ((FullLifecycleObserver) obj2).onResume(source);
                        break;
                    case ON_PAUSE:
                        ((FullLifecycleObserver) obj2).onPause(source);
                        break;
                    case ON_STOP:
                        ((FullLifecycleObserver) obj2).onStop(source);
                        break;
                    case ON_DESTROY:
                        ((FullLifecycleObserver) obj2).onDestroy(source);
                        break;
                    case ON_ANY:
                        // ON_ANY only matches handlers and is never a real event, so receiving it
                        // counts as a failure.
                        Assertions.fail("ON_ANY must not been send by anybody");
                        return;
                    default:
                        Errors.unreachable();
                        return;
                }
                // The optional second observer runs after the full observer's callback; it may be
                // null.
                LifecycleEventObserver lifecycleEventObserver = (LifecycleEventObserver) obj;
                if (lifecycleEventObserver != null) {
                    lifecycleEventObserver.onStateChanged(source, event);
                    return;
                }
                return;
            case 1:
                if (event == LifecycleEvent.ON_START) {
                    ((Lifecycle) obj2).removeObserver(this);
                    ((StartAction) obj).perform();
                    return;
                }
                return;
            case 2:
                switch (event) {
                    case ON_START:
                        ((Binding) obj2).setActive(true);
                        break;
                    case ON_STOP:
                        ((Binding) obj2).setActive(false);
                        break;
                    case ON_DESTROY:
                        ((Binding) obj2).dispose();
                        ((Lifecycle) obj).removeObserver(this);
                        break;
                    default:
                        break;
                }
                break;
            default:
                CallbackInfo info = (CallbackInfo) obj;
                LifecycleObserver lifecycleObserver = (LifecycleObserver) obj2;
                HashMap hashMap = info.handlerMap;
                // Handlers for the exact event run first, then those for ON_ANY; both get the real
                // event. A missing map entry passes null to invokeCallbacks.
                CallbackInfo.invokeCallbacks((List) hashMap.get(event), source, event, lifecycleObserver);
                CallbackInfo.invokeCallbacks((List) hashMap.get(LifecycleEvent.ON_ANY), source, event, lifecycleObserver);
                return;
        }
    }
}
