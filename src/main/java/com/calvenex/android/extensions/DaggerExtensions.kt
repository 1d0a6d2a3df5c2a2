package com.calvenex.android.extensions

import android.content.Context

import com.calvenex.android.CalvenexApplication
import com.calvenex.android.injection.AppComponent

/**
 * The cast throws when the application class is not CalvenexApplication.
 */
fun Context.getAppComponent(): AppComponent = (applicationContext as CalvenexApplication).appComponent
