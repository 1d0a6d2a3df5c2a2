/*
 * Adapts ManageVehicleActivity.handleError into a Function1 of Throwable, holding the activity as
 * receiver and forwarding each error to it.
 */
package com.calvenex.android.ui.manageVehicle

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ManageVehicleDeleteSharedAndOwnErrorHandler(p: ManageVehicleActivity) : FunctionReferenceImpl(1, p, ManageVehicleActivity::class.java, "handleError", "handleError(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Any?> {
    override fun invoke(it: Throwable) = (receiver as ManageVehicleActivity).handleError(it)
}
