/*
 * Dagger module that only holds the given Activity and declares no providers.
 */
package com.selvivan.calvenex.injection.module

import android.app.Activity
import dagger.Module

@Module
class ActivityModule(val activity: Activity)
