/*
 * Rebuilds TournamentConfig from a Parcel through its Parcel constructor; the suppression lets
 * this code call members whose visibility would otherwise block it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.TournamentConfig

internal object TournamentConfigCreator : Parcelable.Creator<TournamentConfig> {
  override fun createFromParcel(parcel: Parcel): TournamentConfig = TournamentConfig(parcel)

  /**
   * Returns a null-filled array of the requested size.
   */
  override fun newArray(size: Int): Array<TournamentConfig?> = arrayOfNulls(size)
}
