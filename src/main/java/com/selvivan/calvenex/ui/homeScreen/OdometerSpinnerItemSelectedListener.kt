/*
 * Handles a vehicle being picked from a spinner in the odometer update sheet. It restyles the
 * spinner's shown item, looks up the vehicle by registration number and stores it in a shared
 * reference. It then fills the sheet's reading field and type icon from that vehicle. Any code
 * holding the same reference reads the latest selection.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import kotlin.jvm.internal.Ref

class OdometerSpinnerItemSelectedListener(
    private val fragment: VehiclesFragment,
    private val registrationNos: List<String>,
    private val vehicleRef: Ref.ObjectRef<Vehicle?>,
    private val sheetView: View
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (parent?.getChildAt(0) as? TextView)?.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.text_color_dark))
        // The typeface is loaded from assets again on every selection.
        val tf = Typeface.createFromAsset(fragment.activity!!.assets, "font/exo_regular.ttf")
        (parent?.getChildAt(0) as? TextView)?.typeface = tf

        // Position indexes registrationNos, so this list must be in the same order as the
        // spinner's items.
        val selectedRegistrationNo = registrationNos[position]
        vehicleRef.element = fragment.repository.getVehicle(selectedRegistrationNo)

        sheetView.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).inputType = InputType.TYPE_CLASS_NUMBER
        sheetView.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).setText(vehicleRef.element?.getOdometerReading().toString())
        // The !! throws if no vehicle was found or it has no type. A mapped type of 3 shows the
        // bike icon and any other value shows the generic vehicle icon.
        val vehicleType = fragment.getVehicleType(vehicleRef.element?.getVehicleType()!!)
        sheetView.findViewById<ImageView>(R.id.imageView6).setImageDrawable(
            if (vehicleType == 3)
                fragment.activity!!.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_bikewash
                    )
                }
            else fragment.activity!!.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_vehicle_type
                )
            }
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
