package config

import appcontext.AppContextHolder
import com.idiom.qmxcy32bf01s.R
import java.util.Properties

/**
 * The ad settings the loaders read, from res/raw/ad_positions.properties: `ad_enabled`, and one
 * line per ad position giving its Toutiao code id.
 */
object AdConfig {
    private val table: Properties by lazy {
        Properties().apply {
            AppContextHolder.getContext().resources.openRawResource(R.raw.ad_positions).use { load(it.reader()) }
        }
    }

    fun isAdEnabled(): Boolean = table.getProperty("ad_enabled", "true").toBoolean()

    /** The code id of an ad position; null for a position the table doesn't list. */
    fun getCodeId(position: String): String? = table.getProperty(position)
}
