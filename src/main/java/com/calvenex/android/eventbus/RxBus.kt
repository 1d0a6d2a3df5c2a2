/*
 * Keeps a process-wide event bus. Each integer subject id maps to one PublishSubject, created on
 * first use. Each caller-supplied lifecycle key maps to a CompositeDisposable that holds its
 * subscriptions. publish and subscribe both resolve the id through getSubject, so a sender and a
 * receiver share one subject whichever of them comes first. unregister, given the same key that
 * was used with subscribe, disposes all of that key's subscriptions together.
 */
package com.calvenex.android.eventbus

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.annotation.IntDef
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object RxBus {

    /**
     * Subject ids run from 0 to 39 with no gaps; a new id must also be added to the IntDef list
     * below, or lint will flag calls that pass it.
     */
    @Subject
    const val SUBJECT_CONFIGURED_TAG = 0
    @Subject
    const val SUBJECT_QRCODE_SCANNED = 1

    @Subject
    const val SUBJECT_ALERT_ISSUED = 2

    @Subject
    const val SUBJECT_TAGS_CONFIGURATIONS = 3

    @Subject
    const val SUBJECT_CAR_CARE_HISTORY_EVENTS = 4

    @Subject
    const val SUBJECT_VEHICLES_LIST = 5
    @Subject
    const val SUBJECT_SHOW_FAB_BUTTONS = 6

    @Subject
    const val SUBJECT_TAG_READING_TIMEOUT = 7
    @Subject
    const val SUBJECT_CAR_CARE_REMINDER_EVENTS = 8
    @Subject
    const val SUBJECT_CAR_CARE_REMINDER_ADDED_EXPENSE = 9
    @Subject
    const val SUBJECT_CAR_CARE_SHOW_CAR_CARE_ADD_BUTTON_HELP = 10
    @Subject
    const val SUBJECT_UPDATE_NOTIFICATION_COUNT = 11
    @Subject
    const val SUBJECT_SHOW_HELP_AGAIN = 12
    @Subject
    const val SUBJECT_VEHICLE_LIST_CHANGES = 13
    @Subject
    const val SUBJECT_ADD_VEHICLE = 14
    @Subject
    const val SUBJECT_UPDATE_VEHICLE = 15
    @Subject
    const val SUBJECT_TYRE_CONFIGURED = 16
    @Subject
    const val SUBJECT_LOGIN_SUCCESS = 17
    @Subject
    const val SUBJECT_VEHICLE_ODOMETER_UPDATED = 18
    @Subject
    const val SUBJECT_APP_FORGROUND_EVENT = 19
    @Subject
    const val SUBJECT_USER_LOGOUT = 20
    @Subject
    const val SUBJECT_VEHICLE_SHARED_STATUS_CHANGES = 21
    @Subject
    const val SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS = 22
    @Subject
    const val SUBJECT_BLE_CLOUD_DATA_TIMEOUT = 23
    @Subject
    const val SUBJECT_TAG_READING_RECEIVED1 = 24
    @Subject
    const val SUBJECT_TAG_READING_TIMEOUT_VEHICLE = 25
    @Subject
    const val SUBJECT_CHANGE_PRESSURE_TEMPERATURE_UNIT = 26
    @Subject
    const val SUBJECT_GET_CLOUD_TPMS_DATA = 27
    @Subject
    const val SUBJECT_GET_CONNECTED_TRACPOD_CURRENT_LOCATION = 28
    @Subject
    const val SUBJECT_GET_CONNECTED_OBD_CURRENT_LOCATION = 29
    @Subject
    const val SUBJECT_TAG_CHANGE = 30
    @Subject
    const val SUBJECT_TAG_CHANGE_RESET_VIEW = 31
    @Subject
    const val SUBJECT_SWAP_TIRES_SYNC_DATA =32
    @Subject
    const val SUBJECT_VEHICLE_DELETE_LIST_CHANGES = 33
    @Subject
    const val SUBJECT_HUD_SYNC_UPDATE_SUCCESS = 34
    @Subject
    const val SUBJECT_HUD_SYNC_REQUIRED_DIALOG = 35
    @Subject
    const val SUBJECT_UPDATE_SMARTTYRE_PURCHASE_TYPE = 36
    @Subject
    const val SUBJECT_REPLACE_CONNECTED_DEVICE = 37
    @Subject
    const val SUBJECT_PROFILE_IMAGE = 38
    @Subject
    const val SUBJECT_ALL_TYRE_CHANGE_SP = 39


    /**
     * Subjects are created lazily on first getSubject and live until removeSubject deletes them.
     */
    @JvmField
    val sSubjectMap = SparseArray<PublishSubject<Any>>()
    /**
     * Keyed by the lifecycle object's equals/hashCode, so unregister must get the same or an equal
     * object that subscribe got.
     */
    @JvmField
    val sSubscriptionsMap = HashMap<Any, CompositeDisposable>()

    /**
     * Returns the stored container or creates and stores a new one, so repeated subscribes under
     * one key collect in one container.
     */
    fun getCompositeDisposable(lifecycle: Any): CompositeDisposable {
        var compositeDisposable: CompositeDisposable? = sSubscriptionsMap[lifecycle]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            sSubscriptionsMap[lifecycle] = compositeDisposable
        }
        return compositeDisposable
    }

    /**
     * A miss creates and caches the subject, so even a publish with no listeners yet allocates it.
     */
    @SuppressLint("CheckResult")
    fun getSubject(@Subject subject: Int): PublishSubject<Any> {
        var publishSubject: PublishSubject<Any>? = sSubjectMap.get(subject)
        if (publishSubject == null) {
            publishSubject = PublishSubject.create<Any>()
            publishSubject!!.subscribeOn(AndroidSchedulers.mainThread())
            sSubjectMap.put(subject, publishSubject)
        }
        return publishSubject!!
    }

    /**
     * A PublishSubject hands the message only to observers subscribed at that moment; with none,
     * the message is dropped rather than kept for later subscribers.
     */
    fun publish(@Subject subject: Int, message: Any) {
        getSubject(subject).onNext(message)
    }

    fun subscribe(@Subject subject: Int, lifecycle: Any, action: Consumer<Any>) {
        val observable = getSubject(subject)

        // Each call adds one more consumer, so subscribing twice with the same id and key delivers
        // every message twice until unregister.
        val disposable: Disposable = observable.subscribe(action)
        getCompositeDisposable(lifecycle).add(disposable)
    }


    /**
     * Removing the entry and then clearing it disposes every subscription filed under the key. An
     * unknown key does nothing, and a later subscribe with the same key starts a fresh container.
     */
    fun unregister(lifecycle: Any) {
        val compositeDisposable = sSubscriptionsMap.remove(lifecycle)
        compositeDisposable?.clear()
    }

    /**
     * Only drops the cached subject. Existing subscribers stay attached to the old instance, while
     * the next getSubject for this id creates a new one, so later publishes no longer reach them.
     */
    fun removeSubject(@Subject subject: Int) {
        sSubjectMap.delete(subject)
    }

    @IntDef(SUBJECT_CONFIGURED_TAG,
        SUBJECT_QRCODE_SCANNED,
        SUBJECT_ALERT_ISSUED,
        SUBJECT_TAGS_CONFIGURATIONS,
        SUBJECT_CAR_CARE_HISTORY_EVENTS,
        SUBJECT_VEHICLES_LIST,
        SUBJECT_SHOW_FAB_BUTTONS,
        SUBJECT_TAG_READING_TIMEOUT,
        SUBJECT_CAR_CARE_REMINDER_EVENTS,
        SUBJECT_CAR_CARE_REMINDER_ADDED_EXPENSE,
        SUBJECT_CAR_CARE_SHOW_CAR_CARE_ADD_BUTTON_HELP,
        SUBJECT_UPDATE_NOTIFICATION_COUNT,
        SUBJECT_SHOW_HELP_AGAIN,
        SUBJECT_VEHICLE_LIST_CHANGES,
        SUBJECT_ADD_VEHICLE,
        SUBJECT_UPDATE_VEHICLE,
        SUBJECT_TYRE_CONFIGURED,
        SUBJECT_LOGIN_SUCCESS,
        SUBJECT_VEHICLE_ODOMETER_UPDATED,
        SUBJECT_APP_FORGROUND_EVENT,
        SUBJECT_USER_LOGOUT,
        SUBJECT_VEHICLE_SHARED_STATUS_CHANGES,
        SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS,
        SUBJECT_BLE_CLOUD_DATA_TIMEOUT,
        SUBJECT_TAG_READING_RECEIVED1,
        SUBJECT_TAG_READING_TIMEOUT_VEHICLE,
        SUBJECT_CHANGE_PRESSURE_TEMPERATURE_UNIT,
        SUBJECT_GET_CLOUD_TPMS_DATA,
        SUBJECT_GET_CONNECTED_TRACPOD_CURRENT_LOCATION,
        SUBJECT_GET_CONNECTED_OBD_CURRENT_LOCATION,
        SUBJECT_TAG_CHANGE,
        SUBJECT_TAG_CHANGE_RESET_VIEW,
        SUBJECT_SWAP_TIRES_SYNC_DATA,
        SUBJECT_VEHICLE_DELETE_LIST_CHANGES,
        SUBJECT_HUD_SYNC_UPDATE_SUCCESS,
        SUBJECT_HUD_SYNC_REQUIRED_DIALOG,
        SUBJECT_UPDATE_SMARTTYRE_PURCHASE_TYPE,
        SUBJECT_REPLACE_CONNECTED_DEVICE,
        SUBJECT_PROFILE_IMAGE,
        SUBJECT_ALL_TYRE_CHANGE_SP)
    /**
     * With SOURCE retention the check exists only at build time; nothing is enforced at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Subject
}
