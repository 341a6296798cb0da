package com.quadevo.tiviremote

import android.app.Application
import unnamed.AppContainer

/** The app: holds its one container. */
class TiviApp : Application() {
    val container: AppContainer by lazy { AppContainer(this) }
}
