package unnamed;

import java.util.List;

import io.ktor.client.request.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Callback taking a header name and its list of values. Kind 0 copies into a Function2 builder, while
 * any other kind appends the list to an HttpRequestBuilder's headers as is.
 */
public final class HeaderAdder implements Function2 {
   public final byte kind;
   public final Object target;

   public HeaderAdder(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object key, Object value) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object target = this.target;
      switch (kind) {
         case 0: {
            Function2 builder = (Function2)target;
            String name = (String)key;
            Iterable values = (List)value;
            // Kind 0 never copies Content-Length or Content-Type.
            if (!"Content-Length".equals(name) && !"Content-Type".equals(name)) {
               // Names in EngineUtilsKt.DATE_HEADERS get one builder entry per value instead of a joined value.
               if (EngineUtilsKt.DATE_HEADERS.contains(name)) {
                  for (String item : (Iterable<String>)values) {
                     builder.invoke(name, item);
                  }
               } else {
                  // Cookies are joined with "; ", other headers with ",".
                  boolean isCookie = "Cookie".equals(name);
                  String separator = "; ";
                  if (!isCookie) {
                     separator = ",";
                  }

                  // ["a", "b"] becomes "a,b", and Cookie values ["x=1", "y=2"] become "x=1; y=2".
                  String joined = CollectionsKt.joinToString(values, separator, "", "", -1, "...", null);
                  builder.invoke(name, joined);
               }
            }

            return unit;
         }
         default: {
            HttpRequestBuilder headers = (HttpRequestBuilder)target;
            String name = (String)key;
            List values = (List)value;
            headers.getHeaders().appendAll(name, values);
            return unit;
         }
      }
   }
}
