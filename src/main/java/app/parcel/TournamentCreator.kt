/*
 * Recreates Tournament objects by passing the Parcel to Tournament's constructor; newArray
 * allocates null-filled arrays of the given size.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.Tournament

internal object TournamentCreator : Parcelable.Creator<Tournament> {
  override fun createFromParcel(parcel: Parcel): Tournament = Tournament(parcel)

  override fun newArray(size: Int): Array<Tournament?> = arrayOfNulls(size)
}
