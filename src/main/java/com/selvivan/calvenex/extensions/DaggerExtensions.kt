package com.selvivan.calvenex.extensions

import android.content.Context

import com.selvivan.calvenex.CalvenexApplication
import com.selvivan.calvenex.injection.AppComponent

/**
 * The cast throws when the application class is not CalvenexApplication.
 */
val Context.appComponent: AppComponent
    get() = (applicationContext as CalvenexApplication).appComponent
