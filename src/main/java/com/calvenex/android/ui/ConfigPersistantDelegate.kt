package com.calvenex.android.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.injection.ConfigPersistentComponent
import com.calvenex.android.injection.module.PresenterModule
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps a screen's [ConfigPersistentComponent], and so its presenters, across a configuration
 * change: the component waits in a static map under an id that travels in the saved state, and is
 * dropped when the screen is destroyed without having saved its state, or while it is finishing.
 */
class ConfigPersistantDelegate {

    lateinit var component: ConfigPersistentComponent

    private var componentId = 0L
    private var stateSaved = false
    private var activity: Activity? = null

    fun onCreate(context: Context, savedInstanceState: Bundle?) {
        activity = context as? Activity
        // A saved id is reused, so getOrPut finds the component kept in the map. A fresh screen,
        // or a bundle without the key, takes the next counter value: 0, then 1, and so on.
        componentId = savedInstanceState?.getLong(KEY_COMPONENT_ID, NO_ID)?.takeIf { it != NO_ID }
            ?: nextId.getAndIncrement()
        component = components.getOrPut(componentId) {
            (context.applicationContext as CalvenexApplication).appComponent.plus(PresenterModule())
        }
        // Reset on every creation, so only a save made by this instance keeps the component past
        // onDestroy.
        stateSaved = false
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(KEY_COMPONENT_ID, componentId)
        stateSaved = true
    }

    fun onDestroy() {
        if (!stateSaved || activity?.isFinishing == true) {
            components.remove(componentId)
        }
        // The delegate lets go of the destroyed activity.
        activity = null
    }

    companion object {
        private const val KEY_COMPONENT_ID = "config_persistent_component_id"
        private const val NO_ID = -1L
        private val nextId = AtomicLong(0)
        /**
         * Not synchronized. All access here comes from lifecycle callbacks, which run on the main
         * thread.
         */
        private val components = HashMap<Long, ConfigPersistentComponent>()
    }
}
