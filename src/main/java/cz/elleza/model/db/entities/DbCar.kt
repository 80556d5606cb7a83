/*
 * Immutable car record that can travel through an Android Parcel, with a helper that copies it
 * with changed insurance, price or home service. The private Parcel constructor reads the fields
 * in exactly the order that writeToParcel writes them, so the two must always change together.
 * Each nullable number or boolean is preceded by a presence int: 0 means null and no value
 * follows, 1 means a value follows. Strings, dates and string lists rely on the Parcel's own null
 * handling. CREATOR sends unparcelling through Creator to the private constructor.
 */
package cz.elleza.model.db.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DbCar(
                 val id: Int,
                 val userId: Int,
                 val vehicleRegistrationPlate: String?,
                 val name: String?,
                 val equipments: List<Pair<String, String>>?,
                 val tacho: Int?,
                 val tachoUpdatedAt: Date?,
                 val registrationPlate: String?,
                 val manufacturedAt: Date?,
                 val registeredAt: Date?,
                 val carManufacturerId: String?,
                 val carModelId: String?,
                 val carKindId: String?,
                 val active: Int?,
                 val carType: String?,
                 val vinAttributes: List<String>?,
                 val insurance: List<String>?,
                 val ivaId: String?,
                 val price: Float?,
                 val hasHomeService: Boolean?,
                 val valuationState: String?,
                 val tankSize: Float?,
                 val calculateConsumption: Boolean?) : Parcelable {

  /**
   * Each nullable block reads its presence flag first. A flag of 0 gives null without reading a
   * value, and a flag of 1 goes on to read the value.
   */
  private constructor(source: Parcel) : this(
      source.readInt(),
      source.readInt(),
      source.readString(),
      source.readString(),
      if (source.readInt() == 0) null else source.readInt().let { size ->
        ArrayList<Pair<String, String>>(size).apply {
          for (i in 0 until size) {
            // Each pair is read back through Java serialization, and the cast to Pair<String,
            // String> does not check the element types.
            add(source.readSerializable() as Pair<String, String>)
          }
        }
      },
      if (source.readInt() == 0) null else source.readInt(),
      source.readSerializable() as Date?,
      source.readString(),
      source.readSerializable() as Date?,
      source.readSerializable() as Date?,
      source.readString(),
      source.readString(),
      source.readString(),
      if (source.readInt() == 0) null else source.readInt(),
      source.readString(),
      source.createStringArrayList(),
      source.createStringArrayList(),
      source.readString(),
      if (source.readInt() == 0) null else source.readFloat(),
      if (source.readInt() == 0) null else source.readInt() != 0,
      source.readString(),
      if (source.readInt() == 0) null else source.readFloat(),
      if (source.readInt() == 0) null else source.readInt() != 0)

  // Flags left as null keep the current insurance, price and home service values
  fun update(liabilityInsurance: Boolean? = null,
             crashInsurance: Boolean? = null,
             hasHomeService: Boolean? = null,
             price: Float? = null) = ArrayList<String>().run {
    // An explicit argument wins. Otherwise the current insurance list decides, and a null list
    // counts as not insured. For example, liabilityInsurance = null with insurance
    // ["liabilityInsurance"] keeps the entry.
    val withLiabilityInsurance = liabilityInsurance
        ?: this@DbCar.insurance?.contains("liabilityInsurance") ?: false
    if (withLiabilityInsurance) add("liabilityInsurance")
    val withCollisionCoverage = crashInsurance
        ?: this@DbCar.insurance?.contains("collisionCoverage") ?: false
    // Only these two names are carried over, so any other entry in the current insurance list is
    // dropped from the copy.
    if (withCollisionCoverage) add("collisionCoverage")

      // Here this is the newly built list, passed as insurance. Every other field is copied
      // unchanged, except price and hasHomeService when they are given.
      DbCar(id,
          userId,
          vehicleRegistrationPlate,
          name,
          equipments,
          tacho,
          tachoUpdatedAt,
          registrationPlate,
          manufacturedAt,
          registeredAt,
          carManufacturerId,
          carModelId,
          carKindId,
          active,
          carType,
          vinAttributes,
          this,
          ivaId,
          price ?: this@DbCar.price,
          hasHomeService ?: this@DbCar.hasHomeService,
          valuationState,
          tankSize,
          calculateConsumption)
    }

  /**
   * The write order must match the read order in the private constructor, because one mismatch
   * shifts every later field.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeInt(userId)
    out.writeString(vehicleRegistrationPlate)
    out.writeString(name)

    // Equipment is written as a flag, then the size, then each pair serialized. Two pairs give 1,
    // 2, pair, pair.
    if (equipments == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(equipments.size)
      equipments.forEach {
        out.writeSerializable(it)
      }
    }

    if (tacho == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(tacho)
    }

    out.writeSerializable(tachoUpdatedAt)
    out.writeString(registrationPlate)
    out.writeSerializable(manufacturedAt)
    out.writeSerializable(registeredAt)
    out.writeString(carManufacturerId)
    out.writeString(carModelId)
    out.writeString(carKindId)

    if (active == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(active)
    }

    out.writeString(carType)
    out.writeStringList(vinAttributes)
    out.writeStringList(insurance)
    out.writeString(ivaId)

    if (price == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeFloat(price)
    }

    if (hasHomeService == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // A boolean is stored as an int after its flag, so a present true becomes 1, 1.
      out.writeInt(if (hasHomeService) 1 else 0)
    }

    out.writeString(valuationState)

    if (tankSize == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeFloat(tankSize)
    }

    if (calculateConsumption == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (calculateConsumption) 1 else 0)
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * newArray returns an array of nulls that the caller fills in.
   */
  class Creator : Parcelable.Creator<DbCar> {
    override fun createFromParcel(parcel: Parcel): DbCar {
      return DbCar(parcel)
    }

    override fun newArray(size: Int): Array<DbCar?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by that
   * name.
   */
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DbCar> = Creator()
  }
}
