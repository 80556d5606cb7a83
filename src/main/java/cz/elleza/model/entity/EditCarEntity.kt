/*
 * Holds a car's editable fields and carries them across Android parcels by hand. writeToParcel
 * writes the fields in a fixed order, and CREATOR calls the private constructor, which reads them
 * back in that same order. Each nullable object or Int is preceded by an Int flag: 0 means null, 1
 * means a value follows. Lists are written as a size followed by their items. technicalDetails and
 * images are never null, so they are written without a flag.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class EditCarEntity(
    var manufacturer: CarManufacturer? = null,
    var model: CarModel? = null,
    var carType: String? = null,
    var kind: CarKind? = null,
    var name: String? = null,
    var speedometer: Int? = null,
    val vehicleRegistrationPlate: String? = null,
    var manufactDate: Date? = null,
    var firstRegDate: Date? = null,
    var acquisDate: Date? = null,
    var acquisPrice: Int? = null,
    val technicalDetails: CarTechDetails = CarTechDetails(),
    val equipments: List<CarEquipment>? = null,
    val images: List<CarEditableImage> = mutableListOf()
) : Parcelable {

    /**
     * Reads run in exactly the order writeToParcel writes, so a field added, removed or moved on
     * one side but not the other shifts every later read onto the wrong bytes.
     */
    private constructor(parcel: Parcel) : this(
        manufacturer = if (parcel.readInt() == 0) null else CarManufacturer.CREATOR.createFromParcel(parcel),
        model = if (parcel.readInt() == 0) null else CarModel.CREATOR.createFromParcel(parcel),
        carType = parcel.readString(),
        kind = if (parcel.readInt() == 0) null else CarKind.CREATOR.createFromParcel(parcel),
        name = parcel.readString(),
        speedometer = if (parcel.readInt() == 0) null else parcel.readInt(),
        vehicleRegistrationPlate = parcel.readString(),
        manufactDate = parcel.readSerializable() as Date?,
        firstRegDate = parcel.readSerializable() as Date?,
        acquisDate = parcel.readSerializable() as Date?,
        acquisPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
        technicalDetails = parcelableCreator<CarTechDetails>().createFromParcel(parcel),
        equipments = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
            ArrayList<CarEquipment>(count).also {
                // equipments is read as a flag, then a count, then the items. A null list comes
                // back null, while an empty list (flag 1, count 0) comes back as an empty
                // ArrayList.
                for (index in 0 until count) {
                    it.add(parcelableCreator<CarEquipment>().createFromParcel(parcel))
                }
            }
        },
        images = parcel.readInt().let { count ->
            ArrayList<CarEditableImage>(count).also {
                // images has no null flag, only a count. Two images are read as the Int 2 followed
                // by two image payloads.
                for (index in 0 until count) {
                    it.add(parcelableCreator<CarEditableImage>().createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * For example, a speedometer of 120 is written as 1 then 120, while null is written as a
     * single 0, which matches the one Int the reader consumes before deciding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (manufacturer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            manufacturer!!.writeToParcel(parcel, flags)
        }
        if (model == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            model!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(carType)
        if (kind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            kind!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        if (speedometer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(speedometer!!)
        }
        parcel.writeString(vehicleRegistrationPlate)
        // Dates go through writeSerializable, which accepts null directly, so they need no
        // presence flag.
        parcel.writeSerializable(manufactDate)
        parcel.writeSerializable(firstRegDate)
        parcel.writeSerializable(acquisDate)
        if (acquisPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(acquisPrice!!)
        }
        // technicalDetails cannot be null, so it is written with no flag and always read back.
        technicalDetails.writeToParcel(parcel, flags)
        if (equipments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(equipments.size)
            for (equipment in equipments) {
                equipment.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(images.size)
        for (editableImage in images) {
            editableImage.writeToParcel(parcel, flags)
        }
    }

    /**
     * Android uses this companion to rebuild instances; newArray returns an array of nulls for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<EditCarEntity> {
        override fun createFromParcel(parcel: Parcel): EditCarEntity {
            return EditCarEntity(parcel)
        }

        override fun newArray(size: Int): Array<EditCarEntity?> {
            return arrayOfNulls(size)
        }
    }
}
