/*
 * Binds RegionActivity rows into an INSERT OR REPLACE on region_activity. regionId is stored as
 * text, and the contentJson list of BannerHolder items is stored as a JSON array string encoded
 * with kotlinx.serialization.
 */
package app.home.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.model.entity.RegionActivity
import tw.com.quavazo.app24h.ui.categories.region.active.BannerHolder

class RegionActivityInsertAdapter(val serializers: CartSubItemSerializer) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `region_activity` (`region_id`,`content_json`) VALUES (?,?)"
    }

    override fun bind(p0: SQLiteStatement, p1: Any) {
        val regionactivity = p1 as RegionActivity
        p0.bindText(1, regionactivity.regionId)
        val converter = serializers.converter
        val list = regionactivity.contentJson
        // The cast throws ClassCastException unless the converter's value is a Json instance, and
        // that instance's settings then govern the encoding.
        val json: Json = converter.c as Json
        p0.bindText(2, json.encodeToString(ListSerializer(BannerHolder.serializer()), list))
    }
}
