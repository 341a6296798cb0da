/* Stand-in for kotlin's EnumEntries (the list behind an enum's entries) under its descriptive name. */
package unnamed;

import java.util.List;

public interface EnumItems extends List {
}
