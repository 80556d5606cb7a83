/*
 * Reads bundled JSON assets and parses them with one shared Moshi instance into travel tips, tech
 * support and tip point objects. Each parsed object is built lazily on first access and then
 * reused for the life of the interactor.
 */
package cz.elleza.model.interactor

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.elleza.model.entity.TechSupportList
import cz.elleza.model.entity.TipPoints
import cz.elleza.model.entity.TravelInfo
import java.io.BufferedReader
import java.io.InputStreamReader

open class AssetsInteractor(val ctx: Context) {

    companion object {
        /**
         * Adding the Kotlin reflection factory last lets Moshi's built-in adapters handle standard
         * types first.
         */
        val MOSHI: Moshi = Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()
    }

    val travelInfo by lazy {
        readJson("tips_travel.json", TravelInfo::class.java)
    }

    val techSupport by lazy {
        readJson("tech_support.json", TechSupportList::class.java)
    }

    val tipPoints by lazy {
        readJson("tips_points.json", TipPoints::class.java)
    }

    /**
     * The !! throws if the asset's JSON is the literal null.
     */
    private fun <T : Any> readJson(url: String, outputClass: Class<T>): T {
        val mresult = loadString(url)
        val adapter: JsonAdapter<T> = MOSHI.adapter(outputClass)
        return adapter.fromJson(mresult)!!
    }

    /**
     * Joins lines without their line breaks, so the two-line text "a\nb" comes back as "ab".
     */
    fun loadString(url: String): String {
        val iS = ctx.assets.open(url)
        val wholeString = StringBuilder()
        val buffR = BufferedReader(InputStreamReader(iS, "UTF-8"))

        var line = buffR.readLine()
        while (line != null) {
            wholeString.append(line)
            line = buffR.readLine()
        }

        buffR.close()

        return wholeString.toString()
    }

}
