package unnamed

/** The TV as remote management knows it: [b] is its name, blank until one is given. */
class u41(@JvmField val b: String)
