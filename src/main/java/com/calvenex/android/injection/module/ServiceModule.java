/*
 * An empty Dagger module that declares no provider methods or bindings.
 */
package com.calvenex.android.injection.module;

@dagger.Module
public final class ServiceModule {
}
