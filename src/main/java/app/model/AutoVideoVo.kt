/*
 * Holds one video entry with twelve constructor values and two ad lists that start empty, and
 * compares, hashes and prints by all fourteen. equals and hashCode read the same fourteen
 * properties, so equal instances always hash the same. picSrc, videoURL and desc are var, and both
 * ad lists can be filled after construction. Changing any of them changes the hash, so an instance
 * must not change while it is a key in a hash-based set or map.
 */
package app.model

class AutoVideoVo(
    val id: String,
    val name: String,
    var picSrc: String,
    var videoURL: String,
    val sort: Int,
    @JvmField
    val liveStartTime: String,
    @JvmField
    val liveEndTime: String,
    @JvmField
    val startTime: String,
    val endTime: String,
    @JvmField
    val isLive: Int,
    var desc: String?,
    val prodList: ArrayList<Any>?,
) {
    /**
     * Each instance gets its own empty list. Two lists are equal only when they hold equal
     * elements in the same order.
     */
    val imgAdsList: ArrayList<Any> = arrayListOf()
    val textAdsList: ArrayList<Any> = arrayListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AutoVideoVo) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.picSrc != other.picSrc) return false
        if (this.videoURL != other.videoURL) return false
        if (this.sort != other.sort) return false
        if (this.liveStartTime != other.liveStartTime) return false
        if (this.liveEndTime != other.liveEndTime) return false
        if (this.startTime != other.startTime) return false
        if (this.endTime != other.endTime) return false
        if (this.isLive != other.isLive) return false
        if (this.desc != other.desc) return false
        if (this.prodList != other.prodList) return false
        if (this.imgAdsList != other.imgAdsList) return false
        if (this.textAdsList != other.textAdsList) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step adds one field's hash and then multiplies by 31, giving h(id)*31^13 + ... +
        // h(textAdsList). The Ints sort and isLive hash to their own values.
        var result = id.hashCode() * 31
        result = (result + name.hashCode()) * 31
        result = (result + picSrc.hashCode()) * 31
        result = (result + videoURL.hashCode()) * 31

        result = (result + sort.hashCode()) * 31
        result = (result + liveStartTime.hashCode()) * 31
        result = (result + liveEndTime.hashCode()) * 31
        result = (result + startTime.hashCode()) * 31
        result = (result + endTime.hashCode()) * 31

        result = (result + isLive.hashCode()) * 31
        // A null desc or prodList adds 0. This matches equals, where two nulls compare equal.
        result = (result + (desc?.hashCode() ?: 0)) * 31
        result = (result + (prodList?.hashCode() ?: 0)) * 31
        result = (result + imgAdsList.hashCode()) * 31
        return result + textAdsList.hashCode()
    }

    override fun toString(): String {
        // Null fields print as null, and lists print through their own toString, so an untouched
        // imgAdsList appears as imgAdsList=[].
        return StringBuilder("AutoVideoVo(")
            .append("id=$id, ")
            .append("name=$name, ")
            .append("picSrc=$picSrc, ")
            .append("videoURL=$videoURL, ")
            .append("sort=$sort, ")
            .append("liveStartTime=$liveStartTime, ")
            .append("liveEndTime=$liveEndTime, ")
            .append("startTime=$startTime, ")
            .append("endTime=$endTime, ")
            .append("isLive=$isLive, ")
            .append("desc=$desc, ")
            .append("prodList=$prodList, ")
            .append("imgAdsList=$imgAdsList, ")
            .append("textAdsList=$textAdsList)")
            .toString()
    }
}
