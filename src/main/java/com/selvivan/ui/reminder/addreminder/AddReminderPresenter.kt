/*
 * Builds a ReminderDetails from the reminder form values, stores it through the repository and
 * returns the repository's Long result; alarms are passed to the repository unchanged in the same
 * way. Both saves run synchronously on the calling thread. Vehicle registration numbers load on
 * computationScheduler and reach the view on uiScheduler, with failures routed to showError.
 * onDestroy disposes that subscription and detaches the view.
 */
package com.selvivan.ui.reminder.addreminder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class AddReminderPresenter(

    private val repository: CalvenexRepository, private val computationScheduler: Scheduler
    , private val uiScheduler: Scheduler
) : BasePresenter<AddReminderContract.View>(), AddReminderContract.Presenter {

    val viewContract: AddReminderContract.View?
        get() = view

    private var disposeBag = CompositeDisposable()

    override fun getVehicle(registrationNo: String): Vehicle {
        // The !! throws a NullPointerException when no vehicle matches the registration number.
        return repository.getVehicle(registrationNo)!!
    }

    override fun getVehicleRegNoList() {
        val disposable = repository.getAllVehiclesRegistrationNo()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { result -> viewContract?.onVehicleRegNoList(ArrayList(result)) },
                { viewContract!!.showError() })
        disposeBag.add(disposable)
    }

    override fun sendReminderDetails(vehicleRegNo: String,
                                     reminder_type : String,
                                     reminder_type_id : Int,
                                     reminder_subtype : String,
                                     reminder_subtype_id : Int,
                                     remember_by : String,
                                     remember_by_id : Int,
                                     reminder_date : String,
                                     odomter_value : String,
                                     reminder_note : String) : Long {
        val remainder = ReminderDetails()
        remainder.vehicleRegNo = vehicleRegNo
        remainder.reminderType = reminder_type
        remainder.reminderTypeId = reminder_type_id
        remainder.reminderSubType = reminder_subtype
        remainder.reminderSubTypeId = reminder_subtype_id
        remainder.rememberBy = remember_by
        remainder.rememberById = remember_by_id
        remainder.reminderDate = reminder_date
        // Only an empty string is replaced: "" becomes "0", while "1200" or " " is stored as
        // given.
        remainder.odometerValue = if (odomter_value.length == 0) "0" else odomter_value
        remainder.reminderNote = reminder_note

       // The returned value is whatever addReminderDetails gives back, passed to the caller
       // unchanged.
       val id =  repository.addReminderDetails(remainder)
        return id
    }

    override fun addReminderAlarm(
        reminderAlarms: ReminderAlarm
    ): Long {
        // The alarm object is handed over as is and the repository's Long is returned.
        val id = repository.addReminderAlarm(reminderAlarms)
        return id
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposes the registration-number subscription before the view is detached.
        disposeBag.clear()
        detachView()
    }


}
