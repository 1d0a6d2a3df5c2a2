package com.calvenex.android.ui.addvehicles.data

/**
 * The kinds of vehicle, as the names stored on a vehicle and listed in R.array.vehicle_types (in
 * this order, the bike fourth); toString gives the same, since callers compare both.
 */
enum class VehicleType(val vehicleType: String) {
    CAR("Car"),
    SEDAN("Sedan"),
    SUV("SUV"),
    BIKE("Bike"),
    HATCHBACK("Hatchback"),
    TRAILER("Trailer"),
    TRUCK_5("Truck 5"),
    TRUCK_7("Truck 7"),
    TRUCK_10("Truck 10");

    /**
     * Returns the stored name rather than the constant name, e.g. TRUCK_5 gives "Truck 5".
     */
    override fun toString() = vehicleType
}
