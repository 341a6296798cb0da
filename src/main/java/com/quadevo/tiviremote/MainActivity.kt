/*
 * Builds the player's view model from the app's container when the activity is created, and hands
 * ComposeHost a composable lambda that draws TiviRoot.Root over it. The activity keeps the host so
 * it can dispose of it when it is destroyed.
 */
package com.quadevo.tiviremote

import android.app.Activity
import android.os.Bundle
import unnamed.AppContainers
import unnamed.ComposeHost
import unnamed.PlayerViewModel
import unnamed.TiviRoot
import unnamed.mq1

/** The launcher activity: the root composable over the view model. */
class MainActivity : Activity() {
    private var host: ComposeHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new view model is built on each onCreate, so a recreated activity starts from a fresh
        // one over the same shared container.
        val viewModel = PlayerViewModel(AppContainers.from(this))
        host = ComposeHost.setContent(this, { composer: Any?, _: Any? ->
            TiviRoot.Root(viewModel, composer as mq1)
            Unit
        })
    }

    override fun onDestroy() {
        // The composition is disposed before the activity's own teardown runs.
        host?.dispose()
        super.onDestroy()
    }
}
