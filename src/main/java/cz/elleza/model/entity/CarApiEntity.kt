/*
 * Holds a car record as parsed from JSON, where Gson's SerializedName maps the snake_case keys
 * onto properties, and converts it into the database entities DbCar, DbCarState and
 * DbCarTechDetail through extension functions. The same object is also passed between Android
 * components as a Parcelable. writeToParcel writes every constructor property in declaration
 * order, and CREATOR reads them back in exactly that order, so adding, removing or reordering a
 * property means changing both together. The derived properties actualState, ownerState and
 * primaryImg have no backing field. They pick one entry out of the states or images list each time
 * they are read.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.DbCarState
import cz.elleza.model.db.entities.DbCarTechDetail
import cz.elleza.utils.isNullOrEmpty
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.parcelableCreator

/**
 * Builds the DbCar row from positional arguments, so their order must follow DbCar's constructor.
 * Each equipment entry becomes a name-to-value pair, and a null name or value is turned into "". A
 * missing calculateConsumption is stored as false. The userId comes from the caller, not from this
 * entity.
 */
fun CarApiEntity.toDbCar(userId: Int): DbCar {
    return DbCar(
        this.id,
        userId,
        this.vehicleRegistrationPlate,
        this.name,
        this.equipments?.map { eq -> eq.name.orEmpty() to eq.value.orEmpty() },
        this.tacho,
        this.tachoUpdatedAt,
        this.vehicleRegistrationPlate,
        this.manufacturedAt,
        this.registeredAt,
        this.carManufacturer,
        this.carModel,
        this.carKind,
        this.active,
        this.carType,
        this.vinAttributes,
        this.insuranceTypes,
        this.ivaId,
        this.price,
        this.hasHomeService,
        this.valuationState,
        this.tankSize,
        this.calculateConsumption ?: false
    )
}

/**
 * Only active == 1 counts as active, so 0, 2 or any other value maps to false.
 */
fun CarApiState.toDbCarState() = DbCarState(
    this.id,
    this.carId,
    this.userId,
    this.relationType,
    this.startedAt,
    this.price,
    this.active == 1
)

/**
 * Copies only the technical fields, keyed by the same car id, so a car and its tech detail share
 * one id.
 */
fun CarApiEntity.toDbCarTechDetail() = DbCarTechDetail(
    this.id,
    this.vin,
    this.engineDisplacement,
    this.fuel,
    this.carBodyStyle,
    this.power,
    this.color,
    this.seats,
    this.doors,
    this.propulsion,
    this.transmission
)

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and a partial
 * car can be built. A car created without an id gets NEW_CAR_ID.
 */
data class CarApiEntity(
    val id: Int = NEW_CAR_ID,
    val vin: String? = null,
    @SerializedName("vehicle_registration_plate") val vehicleRegistrationPlate: String? = null,
    @SerializedName("engine_displacement") val engineDisplacement: Int? = null,
    val name: String? = null,
    @SerializedName("car_type") val carType: String? = null,
    val doors: Int? = null,
    val seats: Int? = null,
    val transmission: String? = null,
    val propulsion: String? = null,
    val tacho: Int? = null,
    @SerializedName("tacho_updated_at") val tachoUpdatedAt: Date? = null,
    val equipments: List<CarEquipment>? = null,
    @SerializedName("manufactured_at") val manufacturedAt: Date? = null,
    @SerializedName("registered_at") val registeredAt: Date? = null,
    @SerializedName("car_manufacturer") val carManufacturer: String? = null,
    @SerializedName("car_model") val carModel: String? = null,
    @SerializedName("car_kind") val carKind: String? = null,
    @SerializedName("car_body_style") val carBodyStyle: String? = null,
    val active: Int? = null,
    val color: String? = null,
    val fuel: String? = null,
    val power: Int? = null,
    val states: List<CarApiState>? = null,
    val images: List<CarApiImage>? = null,
    @SerializedName("vin_attributes") var vinAttributes: List<String>? = null,
    @SerializedName("iva_id") var ivaId: String? = null,
    @SerializedName("valuation_state") var valuationState: String? = null,
    @SerializedName("price") var price: Float? = null,
    @SerializedName("insurance_types") val insuranceTypes: List<String>? = null,
    @SerializedName("has_home_service") val hasHomeService: Boolean? = null,
    @SerializedName("tank_size") val tankSize: Float? = null,
    @SerializedName("calculate_consumption") val calculateConsumption: Boolean? = null
) : Parcelable {
    // Returns the first state whose active equals 1. It returns null when states is null or empty,
    // or when no entry is active. If two states are active, the earlier one in the list wins.
    @IgnoredOnParcel
    val actualState: CarApiState?
        get() {
            var actualOwnership: CarApiState? = null
            if (!states.isNullOrEmpty()) {
                actualOwnership = states?.filter { it.active == 1 }?.firstOrNull()
            }
            return actualOwnership
        }

    // Returns the first state whose relationType is exactly "owner" (case-sensitive), or null. It
    // can differ from actualState: for example, an owner entry with active 0 is still found here.
    @IgnoredOnParcel
    val ownerState: CarApiState?
        get() {
            var mainOwner: CarApiState? = null
            if (!states.isNullOrEmpty()) {
                mainOwner = states?.filter {
                    it.relationType == "owner"
                }?.firstOrNull()
            }
            return mainOwner
        }

    // Returns the first image flagged primary == true. Images whose primary is null or false are
    // skipped, so the result is null unless some image is explicitly primary.
    @IgnoredOnParcel
    val primaryImg: CarApiImage?
        get() {
            var image: CarApiImage? = null
            if (!images.isNullOrEmpty()) {
                image = images?.firstOrNull { it.primary == true }
            }
            return image
        }

    companion object {
        private const val NEW_CAR_ID = 1

        /**
         * Reads fields in the same order writeToParcel writes them. A nullable number or boolean
         * is stored as a presence int (0 means null) followed by the value, with a boolean value
         * encoded as 1 for true. A list is stored as a presence int, then its size, then each
         * element, read through that element's own creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CarApiEntity> = object : Parcelable.Creator<CarApiEntity> {
            override fun createFromParcel(parcel: Parcel) = CarApiEntity(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readSerializable() as Date?,
                if (parcel.readInt() != 0)
                    ArrayList<CarEquipment>().apply { repeat(parcel.readInt()) { add(parcelableCreator<CarEquipment>().createFromParcel(parcel)) } }
                else null,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0)
                    ArrayList<CarApiState>().apply { repeat(parcel.readInt()) { add(CarApiState.CREATOR.createFromParcel(parcel)) } }
                else null,
                if (parcel.readInt() != 0)
                    ArrayList<CarApiImage>().apply { repeat(parcel.readInt()) { add(CarApiImage.CREATOR.createFromParcel(parcel)) } }
                else null,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            // Used when an array of this type is unparcelled; every slot starts as null.
            override fun newArray(size: Int) =
                    arrayOfNulls<CarApiEntity?>(size)
        }
    }

    override fun describeContents() =
        0

    // Writes each property in constructor order. A nullable Int such as doors = 5 becomes the ints
    // 1, 5, and doors = null becomes a single 0, which is the layout CREATOR expects.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(vin)
            writeString(vehicleRegistrationPlate)
            if (engineDisplacement == null) writeInt(0) else {
                writeInt(1)
                writeInt(engineDisplacement)
            }
            writeString(name)
            writeString(carType)
            if (doors == null) writeInt(0) else {
                writeInt(1)
                writeInt(doors)
            }
            if (seats == null) writeInt(0) else {
                writeInt(1)
                writeInt(seats)
            }
            writeString(transmission)
            writeString(propulsion)
            if (tacho == null) writeInt(0) else {
                writeInt(1)
                writeInt(tacho)
            }
            writeSerializable(tachoUpdatedAt)
            // Writes a presence flag, then the count, then each CarEquipment, so that CREATOR can
            // rebuild the list with repeat(size). An empty list is written as 1, 0 and comes back
            // as an empty list rather than null.
            if (equipments == null) writeInt(0) else {
                writeInt(1)
                writeInt(equipments.size)
                equipments.forEach { it.writeToParcel(this, flags) }
            }
            writeSerializable(manufacturedAt)
            writeSerializable(registeredAt)
            writeString(carManufacturer)
            writeString(carModel)
            writeString(carKind)
            writeString(carBodyStyle)
            if (active == null) writeInt(0) else {
                writeInt(1)
                writeInt(active)
            }
            writeString(color)
            writeString(fuel)
            if (power == null) writeInt(0) else {
                writeInt(1)
                writeInt(power)
            }
            if (states == null) writeInt(0) else {
                writeInt(1)
                writeInt(states.size)
                states.forEach { it.writeToParcel(this, flags) }
            }
            if (images == null) writeInt(0) else {
                writeInt(1)
                writeInt(images.size)
                images.forEach { it.writeToParcel(this, flags) }
            }
            // writeStringList carries its own null marker, so no extra flag is written here.
            // CREATOR reads the value back with createStringArrayList.
            writeStringList(vinAttributes)
            writeString(ivaId)
            writeString(valuationState)
            if (price == null) writeInt(0) else {
                writeInt(1)
                writeFloat(price!!)
            }
            writeStringList(insuranceTypes)
            if (hasHomeService == null) writeInt(0) else {
                writeInt(1)
                // Booleans are written as an int, true as 1 and false as 0, and read back as
                // readInt() != 0.
                writeInt(if (hasHomeService) 1 else 0)
            }
            if (tankSize == null) writeInt(0) else {
                writeInt(1)
                writeFloat(tankSize)
            }
            if (calculateConsumption == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (calculateConsumption) 1 else 0)
            }
        }
    }
}
