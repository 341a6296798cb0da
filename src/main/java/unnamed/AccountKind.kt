package unnamed

/** How an account reaches its provider: added on the TV, or sent by the remote-management backend. */
enum class AccountKind { DIRECT, PROXY }
