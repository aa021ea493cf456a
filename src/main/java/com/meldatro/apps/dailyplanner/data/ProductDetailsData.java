/*
 * Jackson fills the private fields by their @JsonProperty names after calling the no-arg
 * constructor, skips unknown keys, and writes no null fields. writeToParcel and the Parcel
 * constructor carry the same five fields between components, and Creator is the entry point
 * Android uses to unparcel. Fields start as empty strings and an empty list, so a JSON object that
 * lacks a key leaves that default in place.
 */
package com.meldatro.apps.dailyplanner.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * One store product as saved in the billing preferences, keyed there by productId. The one-time
 * price is flat; subscriptions list their offers.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class ProductDetailsData implements Parcelable {
    /**
     * Android reads a static field named CREATOR to unparcel this type, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator CREATOR = new Creator();
    @JsonProperty("productId")
    private String productId = "";
    @JsonProperty("title")
    private String title = "";
    @JsonProperty("description")
    private String description = "";
    @JsonProperty("formattedPrice")
    private String formattedPrice = "";
    @JsonProperty("subscriptionOfferDetails")
    private ArrayList<OfferDetails> subscriptionOfferDetails = new ArrayList<>();

    public ProductDetailsData() {
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getFormattedPrice() {
        return this.formattedPrice;
    }

    public final void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object.
     */
    public final ArrayList<OfferDetails> getSubscriptionOfferDetails() {
        return this.subscriptionOfferDetails;
    }

    /**
     * A null list can be stored here. After a parcel round trip it comes back empty, because
     * writeTypedList marks it as null and the reader replaces that with an empty list.
     */
    public final void setSubscriptionOfferDetails(ArrayList<OfferDetails> subscriptionOfferDetails) {
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    /**
     * Write order must match the read order in ProductDetailsData(Parcel).
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.productId);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.formattedPrice);
        parcel.writeTypedList(this.subscriptionOfferDetails);
    }

    /**
     * A parcel holds no field names, so reading out of order would silently swap values such as
     * title and productId. A string set to null reads back as null and is not replaced.
     */
    public ProductDetailsData(Parcel parcel) {
        this.productId = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.formattedPrice = parcel.readString();
        ArrayList<OfferDetails> offers = parcel.createTypedArrayList(OfferDetails.CREATOR);
        // A null list is replaced by an empty one, so readers can iterate without a null check.
        this.subscriptionOfferDetails = offers != null ? offers : new ArrayList<>();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    public static final class Creator implements android.os.Parcelable.Creator<ProductDetailsData> {
        @Override
        public ProductDetailsData createFromParcel(Parcel parcel) {
            return new ProductDetailsData(parcel);
        }

        @Override
        public ProductDetailsData[] newArray(int size) {
            // Each slot starts as null.
            return new ProductDetailsData[size];
        }

        public Creator() {
        }
    }
}
