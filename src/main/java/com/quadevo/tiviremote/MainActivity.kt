package com.quadevo.tiviremote

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The launcher activity: shows the screen on top. */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.screen_home) })
    }
}
