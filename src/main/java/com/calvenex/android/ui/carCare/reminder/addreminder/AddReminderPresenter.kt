/*
 * Connects the add-reminder screen to the repository. Alarm inserts, reminder inserts and vehicle
 * lookups run synchronously, and their results go straight back to the caller. The vehicle
 * registration list is loaded on the computation scheduler and delivered to the view on the UI
 * scheduler. That subscription is kept in disposeBag, which the ON_DESTROY handler clears before
 * detaching the view.
 */
package com.calvenex.android.ui.carCare.reminder.addreminder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * Presenter for [AddReminderContract].
 */


class AddReminderPresenter @Inject constructor(
    private val repository: CalvenexRepository,
    @param:Named("computation_scheduler") private val computationScheduler: Scheduler,
    @param:Named("ui_scheduler") private val uiScheduler: Scheduler
) : BasePresenter<AddReminderContract.View>(), AddReminderContract.Presenter {

    /**
     * Holds only the registration-list subscriptions so that a single clear on destroy disposes
     * all of them.
     */
    private var disposeBag = CompositeDisposable()

    override fun addReminderAlarm(reminderAlarms: ReminderAlarm): Long {
        return repository.addReminderAlarm(reminderAlarms)
    }

    override fun getVehicle(registrationNo: String): Vehicle {
        // The caller must pass a registration number the repository knows; a null result throws
        // NullPointerException here.
        return repository.getVehicle(registrationNo)!!
    }

    override fun getVehicleRegNoList() {
        // The emitted list is copied into a new ArrayList before it reaches the view.
        val disposable = repository.getAllVehiclesRegistrationNo()
                .subscribeOn(computationScheduler).observeOn(uiScheduler)
                .subscribe({ list -> view?.onVehicleRegNoList(ArrayList(list)) }, { throwable -> view!!.showError() })
        disposeBag.add(disposable);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the held subscriptions but leaves the bag usable, so a later
        // getVehicleRegNoList call can still add to it.
        disposeBag.clear()
        view = null
    }

    override fun sendReminderDetails(
        vehicleRegNo: String,
        reminder_type: String,
        reminderTypeId: Int,
        reminder_subtype: String,
        reminderSubTypeId: Int,
        remember_by: String,
        rememberById: Int,
        reminder_date: String,
        odomter_value: String,
        reminder_note: String
    ): Long {
        val reminderDetails: ReminderDetails = ReminderDetails()
        reminderDetails.vehicleRegNo = vehicleRegNo
        reminderDetails.reminderType = reminder_type
        reminderDetails.reminderTypeId = reminderTypeId
        reminderDetails.reminderSubType = reminder_subtype
        reminderDetails.reminderSubTypeId = reminderSubTypeId
        reminderDetails.rememberBy = remember_by
        reminderDetails.rememberById = rememberById
        reminderDetails.reminderDate = reminder_date
        // An empty odometer field is stored as "0", so "" becomes "0" and "12000" is kept as is.
        reminderDetails.odometerValue = if (odomter_value.isEmpty()) "0" else odomter_value
        reminderDetails.reminderNote = reminder_note
        // The record is built without an id, and the Long the repository returns is passed back to
        // the caller unchanged.
        return repository.addReminderDetails(reminderDetails)
    }
}
