/*
 * Builds the default tyre list for a vehicle type. Each getTyres overload reduces its input to a
 * vehicleType string, and generateTyresBasedOnVehicle compares that string with each VehicleType
 * constant to pick one of the fixed position lists. Every call constructs fresh Tyre objects with
 * null tyreID and tagID, so a caller can fill in those mutable fields without changing another
 * caller's list. A string that matches no constant gets the car layout.
 */
package com.calvenex.android.ui.addvehicles.data

object TyresFactory {
    
    /**
     * Five positions; generateTruck5Tyres returns the same five in the same order.
     */
    private fun generateCarTyres() = listOf(
        Tyre(tyrePosition = TyrePosition.TYRE_1A),
        Tyre(tyrePosition = TyrePosition.TYRE_1B),
        Tyre(tyrePosition = TyrePosition.TYRE_2A),
        Tyre(tyrePosition = TyrePosition.TYRE_2B),
        Tyre(tyrePosition = TyrePosition.TYRE_3A)
    )

    private fun generateBikeTyres() = listOf(
        Tyre(tyrePosition = TyrePosition.TYRE_1A),
        Tyre(tyrePosition = TyrePosition.TYRE_2A),
    )

    /**
     * Twelve positions, the largest layout here.
     */
    private fun generateTrailerTyres() = listOf(
        Tyre(tyrePosition = TyrePosition.TYRE_1A),
        Tyre(tyrePosition = TyrePosition.TYRE_1B),
        Tyre(tyrePosition = TyrePosition.TYRE_2A),
        Tyre(tyrePosition = TyrePosition.TYRE_2B),
        Tyre(tyrePosition = TyrePosition.TYRE_2C),
        Tyre(tyrePosition = TyrePosition.TYRE_2D),
        Tyre(tyrePosition = TyrePosition.TYRE_3A),
        Tyre(tyrePosition = TyrePosition.TYRE_3B),
        Tyre(tyrePosition = TyrePosition.TYRE_3C),
        Tyre(tyrePosition = TyrePosition.TYRE_3D),
        Tyre(tyrePosition = TyrePosition.TYRE_4A),
        Tyre(tyrePosition = TyrePosition.TYRE_4B)
    )
    private fun generateTruck5Tyres() = listOf(
        Tyre(tyrePosition = TyrePosition.TYRE_1A),
        Tyre(tyrePosition = TyrePosition.TYRE_1B),
        Tyre(tyrePosition = TyrePosition.TYRE_2A),
        Tyre(tyrePosition = TyrePosition.TYRE_2B),
        Tyre(tyrePosition = TyrePosition.TYRE_3A)
    )

    /**
     * Seven positions: the five of the car layout plus TYRE_2C and TYRE_2D.
     */
    private fun generateTruck7Tyres() = listOf(
        Tyre(tyrePosition = TyrePosition.TYRE_1A),
        Tyre(tyrePosition = TyrePosition.TYRE_1B),
        Tyre(tyrePosition = TyrePosition.TYRE_2A),
        Tyre(tyrePosition = TyrePosition.TYRE_2B),
        Tyre(tyrePosition = TyrePosition.TYRE_2C),
        Tyre(tyrePosition = TyrePosition.TYRE_2D),
        Tyre(tyrePosition = TyrePosition.TYRE_3A)
    )

    /**
     * Ten positions: the trailer layout without TYRE_2C and TYRE_2D.
     */
    private fun generateTruck10Tyres() = listOf(
        Tyre(tyrePosition = TyrePosition.TYRE_1A),
        Tyre(tyrePosition = TyrePosition.TYRE_1B),
        Tyre(tyrePosition = TyrePosition.TYRE_2A),
        Tyre(tyrePosition = TyrePosition.TYRE_2B),
        Tyre(tyrePosition = TyrePosition.TYRE_3A),
        Tyre(tyrePosition = TyrePosition.TYRE_3B),
        Tyre(tyrePosition = TyrePosition.TYRE_3C),
        Tyre(tyrePosition = TyrePosition.TYRE_3D),
        Tyre(tyrePosition = TyrePosition.TYRE_4A),
        Tyre(tyrePosition = TyrePosition.TYRE_4B)
    )
    
    /**
     * Branches are tried in order with exact, case-sensitive string equality, so a value differing
     * only in case or spacing falls through to else.
     */
    private fun generateTyresBasedOnVehicle(vehicleType:String):List<Tyre> = when (vehicleType) {
        VehicleType.CAR.vehicleType -> {
            generateCarTyres()
        }
        VehicleType.BIKE.vehicleType -> {
            generateBikeTyres()
        }
        VehicleType.TRAILER.vehicleType -> {
            generateTrailerTyres()
        }
        VehicleType.TRUCK_5.vehicleType -> {
            generateTruck5Tyres()
        }
        VehicleType.TRUCK_7.vehicleType -> {
            generateTruck7Tyres()
        }
        VehicleType.TRUCK_10.vehicleType -> {
            generateTruck10Tyres()
        }
        else -> {
            // An unrecognised type gets the five car positions rather than an error or an empty
            // list.
            generateCarTyres()
        }
    }

    fun getTyres(vehicleType: VehicleType) : List<Tyre> {
        return this.generateTyresBasedOnVehicle(vehicleType.vehicleType)
    }

    /**
     * Takes a raw string, so any value not equal to some VehicleType.vehicleType silently yields
     * the car layout.
     */
    fun getTyres(vehicleType: String) : List<Tyre> = this.generateTyresBasedOnVehicle(vehicleType)


}
