package unnamed

import com.quadevo.tiviremote.update.UpdateInfo

/** The prompt asking the user to allow this app to install updates, for the update it waits to install. */
data class PermissionNeeded(val info: UpdateInfo)
