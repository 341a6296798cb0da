package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link XtreamClient#fetchLiveCategories}; the sign bit of {@code label} marks a resumed call. */
public final class CategoriesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final XtreamClient owner;

    public CategoriesContinuation(XtreamClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchLiveCategories(this);
    }
}
