/*
 * Dagger module that only holds the given Fragment and declares no providers.
 */
package com.selvivan.calvenex.injection.module

import androidx.fragment.app.Fragment
import dagger.Module

@Module
class FragmentModule(val fragment: Fragment)
