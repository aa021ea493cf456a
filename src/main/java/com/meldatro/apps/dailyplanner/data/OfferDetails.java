/*
 * Describes one offer: a base plan id, an offer token and its nested PricingPhases. Jackson fills
 * it from JSON, and Parcelable lets it travel between Android components. The JSON key of the
 * nested object is pricingPhaseList, and PricingPhases uses that key again for its list, so the
 * phases sit at {"pricingPhaseList":{"pricingPhaseList":[...]}}. Parcelling writes the two strings
 * and then the nested object, and the Parcel constructor reads them back in that same order.
 */
package com.meldatro.apps.dailyplanner.data;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class OfferDetails implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator CREATOR = new Creator();
    @JsonProperty("basePlanId")
    private String basePlanId = "";
    @JsonProperty("offerIdToken")
    private String offerIdToken = "";
    @JsonProperty("pricingPhaseList")
    private PricingPhases pricingPhases;

    public OfferDetails() {
        this.pricingPhases = new PricingPhases();
    }

    public final String getBasePlanId() {
        return this.basePlanId;
    }

    public final String getOfferIdToken() {
        return this.offerIdToken;
    }

    public final PricingPhases getPricingPhases() {
        return this.pricingPhases;
    }
    public final void setBasePlanId(String basePlanId) {
        this.basePlanId = basePlanId;
    }

    public final void setOfferIdToken(String offerIdToken) {
        this.offerIdToken = offerIdToken;
    }

    public final void setPricingPhases(PricingPhases pricingPhases) {
        this.pricingPhases = pricingPhases;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.basePlanId);
        parcel.writeString(this.offerIdToken);
        // The nested object is written with its class name, so the reader needs a class loader
        // that can resolve PricingPhases.
        parcel.writeParcelable(this.pricingPhases, flags);
    }

    public OfferDetails(Parcel parcel) {
        this.pricingPhases = new PricingPhases();
        // The reads must keep the same order as writeToParcel, because a Parcel holds no field
        // names and a mismatch would read the wrong values.
        this.basePlanId = parcel.readString();
        this.offerIdToken = parcel.readString();
        PricingPhases readPhases;
        // The typed readParcelable overload exists from API 33 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPhases = parcel.readParcelable(PricingPhases.class.getClassLoader(), PricingPhases.class);
        } else {
            readPhases = parcel.readParcelable(PricingPhases.class.getClassLoader());
        }

        // A null read still leaves pricingPhases non-null, so callers can go straight to
        // getPricingPhaseList.
        this.pricingPhases = readPhases != null ? readPhases : new PricingPhases();
    }
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final class Creator implements android.os.Parcelable.Creator<OfferDetails> {
        @Override
        public OfferDetails createFromParcel(Parcel parcel) {
            return new OfferDetails(parcel);
        }

        @Override
        public OfferDetails[] newArray(int size) {
            return new OfferDetails[size];
        }

        public Creator() {
        }
    }
}
