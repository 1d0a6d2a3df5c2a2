package com.selvivan.calvenex.injection.module

import dagger.Module

/**
 * This is a Dagger module for our Services. It currently provides nothing.
 */
@Module
class ServiceModule
