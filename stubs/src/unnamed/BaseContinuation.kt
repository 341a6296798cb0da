/* kotlin's Continuation under the name the decompiled state machines use. */
package unnamed

typealias BaseContinuation = kotlin.coroutines.Continuation<Any?>
