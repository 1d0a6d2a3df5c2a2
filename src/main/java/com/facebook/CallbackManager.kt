/*
 * Declares the contract for passing an activity result to a handler, a factory whose create
 * returns a new CallbackManagerImpl on each call, and a data class that bundles a request code,
 * result code and intent.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * CallbackManager负责处理转发来的onActivityResult结果。
 *
 *
 * Activity和Fragment的子类应实现onActivityResult[onActivityResult(int, int, Intent)]并将其转发到
 * CallbackManager实例。[Factory]类可以用来创建CallbackManager的实例。
 */
interface CallbackManager {
    /**
     * Callers pass the request code, result code and nullable intent from their own
     * onActivityResult straight through.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * 提供创建CallbackManager实例的方法的类。
     */
    object Factory {
        /**
         * 创建CallbackManager实例。
         *
         * @return CallbackManager实例。
         */
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }

    /**
     * 封装返回到onActivityResult的请求代码、结果代码和意图数据。
     */
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)
}
