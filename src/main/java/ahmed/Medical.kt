/*
 * Holds one drug record as fourteen nullable strings and lets Android pass it between components
 * as a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * change together.
 */
package ahmed

import android.os.Parcel
import android.os.Parcelable

data class Medical(val name_en: String?, val act_en: String?, val form: String?, val conc: String?, val size: String?, val storage: String?,
                   val company_en: String?, val agent: String?, val otc_presc: String?, val control: String?, val market_company: String?, val price: String?, val type: String?, val route : String?) : Parcelable {
    /**
     * Reads must follow the write order exactly; a swapped pair would silently put values into the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name_en)
        parcel.writeString(act_en)
        parcel.writeString(form)
        parcel.writeString(conc)
        parcel.writeString(size)
        parcel.writeString(storage)
        parcel.writeString(company_en)
        parcel.writeString(agent)
        parcel.writeString(otc_presc)
        parcel.writeString(control)
        parcel.writeString(market_company)
        parcel.writeString(price)
        parcel.writeString(type)
        parcel.writeString(route)

    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Medical> {
        override fun createFromParcel(parcel: Parcel): Medical {
            return Medical(parcel)
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<Medical?> {
            return arrayOfNulls(size)
        }
    }

}
