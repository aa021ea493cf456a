/*
 * Holds one pricing phase: a display price string, a currency code, a long amount and a billing
 * period string. The fields are filled either by Jackson from the JSON keys named in the
 * annotations or from a Parcel. The Parcel layout is string, string, long, string. The constructor
 * must read in exactly that order, because a Parcel is read by position and a reorder would load
 * one field's data into another. PricingPhases writes and reads these objects as a typed list
 * through CREATOR.
 */
package com.meldatro.apps.dailyplanner.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class PricingPhase implements Parcelable {
    /**
     * PricingPhases passes this CREATOR to createTypedArrayList, so each element is rebuilt
     * through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator();
    @JsonProperty("formattedPrice")
    private String formattedPrice = "";
    @JsonProperty("priceCurrencyCode")
    private String priceCurrencyCode = "";
    @JsonProperty("priceAmountMicros")
    private long priceAmountMicros = 0L;
    @JsonProperty("billingPeriod")
    private String billingPeriod = "";

    public PricingPhase() {
    }

    public final String getBillingPeriod() {
        return this.billingPeriod;
    }

    public final void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public final String getFormattedPrice() {
        return this.formattedPrice;
    }

    public final void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public final long getPriceAmountMicros() {
        return this.priceAmountMicros;
    }

    public final void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public final String getPriceCurrencyCode() {
        return this.priceCurrencyCode;
    }

    public final void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.formattedPrice);
        parcel.writeString(this.priceCurrencyCode);
        parcel.writeLong(this.priceAmountMicros);
        parcel.writeString(this.billingPeriod);
    }

    public PricingPhase(Parcel parcel) {
        // readString returns null if null was written, so the string fields can be null after
        // unparcelling even though they start as empty strings.
        this.formattedPrice = parcel.readString();
        this.priceCurrencyCode = parcel.readString();
        // This must be read third, between the currency code and the billing period, to match the
        // writeLong position.
        this.priceAmountMicros = parcel.readLong();
        this.billingPeriod = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements android.os.Parcelable.Creator<PricingPhase> {
        @Override
        public PricingPhase createFromParcel(Parcel parcel) {
            // Each element is read at the Parcel's current position, so elements must be consumed
            // in the order they were written.
            return new PricingPhase(parcel);
        }

        @Override
        public PricingPhase[] newArray(int size) {
            return new PricingPhase[size];
        }

        public Creator() {
        }
    }
}
