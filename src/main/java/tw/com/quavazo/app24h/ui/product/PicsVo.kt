/*
 * Carries one product gallery entry, either an image or a video link, plus optional frames, and is
 * both kotlinx-serializable and Parcelable, with the parcel layout written by hand.
 */
package tw.com.quavazo.app24h.ui.product

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.common.FrameVo

@Serializable
@SuppressLint("ParcelCreator")
data class PicsVo (
    val isYoutube: Boolean = false          /*是否是影片*/,
    val isVideo: Boolean = false              /*是否是影片*/,
    val imgUrl: String = ""                 /*商品圖片*/,
    val youtubeUrl: String = "",             /*影片網址*/
    val frameList: MutableList<FrameVo>? = null /*每頁每個商品所對應的frame*/
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PicsVo> = PicsVoCreator()
    }

    override fun describeContents(): Int = 0 // 若 Serializable 內容包含 FD 資源物件，要設定為 CONTENTS_FILE_DESCRIPTOR

    /**
     * The field order here is the parcel format, so the creator must read two ints, two strings,
     * then the frame block in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.isYoutube) 1 else 0)
        dest.writeInt(if (this.isVideo) 1 else 0)
        dest.writeString(this.imgUrl)
        dest.writeString(this.youtubeUrl)

        // A 1/0 flag comes before the frames so that a null list and an empty list stay distinct.
        if (this.frameList != null) {
            dest.writeInt(1)
            dest.writeInt(this.frameList!!.size)
            for (it in this.frameList!!) {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }
}
