/* Stand-ins for three unidentified library interfaces that NamedSchema joins (no file holds or calls them). */
package unnamed

interface fn2

interface cj2

interface bh4
