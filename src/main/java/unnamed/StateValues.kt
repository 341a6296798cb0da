package unnamed

/** A value a screen keeps in a state and reads back only once it is set (StateValueProvider kinds 0, 3 and 13). */
interface TrackedValue

/** A value a stored factory makes afresh on each read (StateValueProvider kind 11). */
interface ProvidedValue

/** The function a state holds, handed on as a value (StateValueProvider kind 12). */
class FunctionValue(@JvmField val function: Function1<Any?, Any?>)
