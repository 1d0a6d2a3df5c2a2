/*
 * Dagger module holding the given Activity; it declares no providers.
 */
package com.calvenex.android.injection.module

import android.app.Activity
import dagger.Module

@Module
class ActivityModule(val activity: Activity)
