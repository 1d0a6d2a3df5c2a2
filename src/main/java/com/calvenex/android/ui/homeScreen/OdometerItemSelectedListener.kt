/*
 * Reacts to a choice in the odometer update sheet's spinner. It styles the chosen item, looks up
 * the vehicle for that registration number, stores it in the shared ref, then fills the reading
 * field and icon from it. Code holding the same ref sees the vehicle chosen last.
 */
package com.calvenex.android.ui.homeScreen

import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.BottomSheetOdometerUpdateBinding
import kotlin.jvm.internal.Ref

class OdometerItemSelectedListener(
    private val fragment: VehiclesFragment,
    private val registrationNos: List<String>,
    private val vehicle: Ref.ObjectRef<Vehicle?>,
    private val bindingSheetOdometer: BottomSheetOdometerUpdateBinding
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Spinner chosen item color
        (parent?.getChildAt(0) as? TextView)?.setTextColor(
            ContextCompat.getColor(
                fragment.requireActivity(),
                R.color.text_color_dark
            )
        )
        // Spinner chosen item font
        val customFont: Typeface =
            Typeface.createFromAsset(
                fragment.activity!!.assets,
                "font/exo_regular.ttf"
            )
        (parent?.getChildAt(0) as? TextView)?.typeface = customFont

        // The position indexes straight into registrationNos, so the list must follow the
        // spinner's item order and length.
        val selectedRegistrationNo = registrationNos[position]

        // This replaces the ref's content on every selection.
        vehicle.element = fragment.repository.getVehicle(selectedRegistrationNo)

        // The field takes numbers only and starts with the stored reading, so the user edits from
        // the current value.
        bindingSheetOdometer.editTextOdometerUpdatedReading.inputType = EditorInfo.TYPE_CLASS_NUMBER
        bindingSheetOdometer.editTextOdometerUpdatedReading.setText(
            vehicle.element?.odometerReading.toString()
        )

        // The !! throws if no vehicle was found or its type is null.
        val vehicleType = fragment.getVehicleType(vehicle.element?.vehicleType!!)
        // Type 3 shows the bike icon
        bindingSheetOdometer.imageView6.setImageDrawable(
            if (vehicleType == 3) ContextCompat.getDrawable(
                fragment.activity!!,
                R.drawable.ic_bikewash
            ) else ContextCompat.getDrawable(fragment.activity!!, R.drawable.ic_vehicle_type)
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }

}
