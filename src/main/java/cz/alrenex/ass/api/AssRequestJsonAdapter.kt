/*
 * Converts AssRequest objects to and from JSON objects with Moshi. fromJson matches each property
 * name to an index in options and hands the value to one of four typed adapters. It records in a
 * bit mask which optional properties were present. It then builds the result through a
 * reflectively found defaults constructor, which is cached in constructorRef. toJson writes all
 * ten properties in a fixed order, and the same adapters serve both directions.
 */
package cz.alrenex.ass.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssRequest>() {

    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * means renumbering every branch in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "deviceModel",
        "appVersion",
        "deviceMake",
        "appName",
        "osVersion",
        "platform",
        "buildNumber",
        "bundleId",
        "note",
        "customData"
    )

    /**
     * One adapter serves all eight required String properties, on both the read and the write
     * side.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceModel"
    )

    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "buildNumber"
    )

    /**
     * Used only for note, which may be absent or JSON null without failing.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "note"
    )

    /**
     * Reads customData as a map with arbitrary values, and the value read may be null.
     */
    val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(),
        "customData"
    )

    /**
     * Volatile so that a constructor cached by one thread is seen by others; if two threads race,
     * the only cost is a repeated lookup.
     */
    @Volatile
    var constructorRef: Constructor<AssRequest>? = null
    override fun fromJson(reader: JsonReader): AssRequest {
        var deviceModel: String? = null
        var appVersion: String? = null
        var deviceMake: String? = null
        var appName: String? = null
        var osVersion: String? = null
        var platform: String? = null
        var buildNumber: Int? = null
        var bundleId: String? = null
        var note: String? = null
        var customData: Map<String, Any>? = null
        // Bits of optional parameters that were read are cleared so their defaults are not applied
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a name in options, or -1 for any name not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown properties are skipped together with their values, so extra JSON
                    // fields do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required property fails here at once, whereas an
                    // absent property is only reported after the whole object is read.
                    deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceModel",
                        "deviceModel",
                        reader
                    )
                }
                1 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appVersion",
                        "appVersion",
                        reader
                    )
                }
                2 -> {
                    deviceMake = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceMake",
                        "deviceMake",
                        reader
                    )
                }
                3 -> {
                    appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appName",
                        "appName",
                        reader
                    )
                }
                4 -> {
                    osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "osVersion",
                        "osVersion",
                        reader
                    )
                }
                5 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform",
                        "platform",
                        reader
                    )
                }
                6 -> {
                    buildNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buildNumber",
                        "buildNumber",
                        reader
                    )
                }
                7 -> {
                    bundleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bundleId",
                        "bundleId",
                        reader
                    )
                }
                8 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    // Clears bit 8, the position of note. For example, if only note is present,
                    // mask0 becomes 0xfffffeff; note then keeps the value read, while bit 9 stays
                    // set and customData gets its default.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    customData = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list must match AssRequest's generated defaults constructor: the ten
        // properties, then the int mask, then the marker. If AssRequest's properties change, this
        // lookup throws NoSuchMethodException.
        val localConstructor: Constructor<AssRequest> = this.constructorRef ?: AssRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Required properties are checked in declaration order, so only the first missing one is
        // reported.
        return localConstructor.newInstance(
            deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel", reader),
            appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            deviceMake ?: throw Util.missingProperty("deviceMake", "deviceMake", reader),
            appName ?: throw Util.missingProperty("appName", "appName", reader),
            osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
            platform ?: throw Util.missingProperty("platform", "platform", reader),
            buildNumber ?: throw Util.missingProperty("buildNumber", "buildNumber", reader),
            bundleId ?: throw Util.missingProperty("bundleId", "bundleId", reader),
            note,
            customData,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * The value is written without a null check on the properties, since the required ones are
     * non-null in AssRequest.
     */
    override fun toJson(writer: JsonWriter, value: AssRequest?) {
        // A null AssRequest is rejected; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("deviceMake")
        stringAdapter.toJson(writer, value.deviceMake)
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("buildNumber")
        intAdapter.toJson(writer, value.buildNumber)
        writer.name("bundleId")
        stringAdapter.toJson(writer, value.bundleId)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("customData")
        mapAdapter.toJson(writer, value.customData)
        writer.endObject()
    }

    /**
     * The string builder starts with a capacity of 32, which fits the fixed text of the adapter's
     * name.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AssRequest").append(')')
    }
}
