/*
 * Function-reference object for String.toString, shared through the TO_STRING singleton with arity
 * 1; invoking it casts the argument to String, so a non-String fails with ClassCastException, and
 * returns that same text.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ToStringFunction extends MethodRefBase implements Function1 {
   public static final ToStringFunction TO_STRING;
   static {
      TO_STRING = new ToStringFunction(1, String.class, "toString", "toString()Ljava/lang/String;", 0);
   }

   @Override
   public final Object invoke(Object value) {
      String text = (String) value;
      return text.toString();
   }

   public ToStringFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
