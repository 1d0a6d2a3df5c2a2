package com.selvivan.calvenex.injection

import com.selvivan.calvenex.injection.annotations.ConfigPersistent
import com.selvivan.calvenex.injection.module.ActivityModule
import com.selvivan.calvenex.injection.module.FragmentModule
import com.selvivan.calvenex.injection.module.PresenterModule

import dagger.Subcomponent

/**
 * A dagger component that will live during the lifecycle of an Activity or Fragment but it won't
 * be destroyed during configuration changes.
 * Use the [ConfigPersistent] scope to annotate dependencies that need to survive
 * configuration changes (for example Presenters).
 */
@ConfigPersistent
@Subcomponent(modules = arrayOf(PresenterModule::class))
interface ConfigPersistentComponent {

    fun plus(activityModule: ActivityModule):ActivityComponent

    fun plus(fragmentModule: FragmentModule):FragmentComponent

}
