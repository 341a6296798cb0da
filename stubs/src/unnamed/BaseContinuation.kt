/* kotlin's Continuation under the name the decompiled state machines use. */
package unnamed

typealias BaseContinuation = kotlin.coroutines.Continuation<Any?>

/** kotlin's Function2 and Function3 under the names the decompiled suspend lambdas implement. */
typealias BinaryFunction = Function2<Any?, Any?, Any?>
typealias TernaryFunction = Function3<Any?, Any?, Any?, Any?>
