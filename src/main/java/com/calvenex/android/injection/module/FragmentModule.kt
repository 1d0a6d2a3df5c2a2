/*
 * Dagger module holding the given Fragment; it declares no providers.
 */
package com.calvenex.android.injection.module

import androidx.fragment.app.Fragment
import dagger.Module

@Module
class FragmentModule(val fragment: Fragment)
