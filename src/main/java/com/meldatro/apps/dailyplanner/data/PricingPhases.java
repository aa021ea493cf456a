/*
 * Wraps the list of PricingPhase objects that OfferDetails nests under JSON key pricingPhaseList.
 * The wrapper is Parcelable, so the whole list can be written and rebuilt in one writeParcelable
 * call.
 */
package com.meldatro.apps.dailyplanner.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(
   ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class PricingPhases implements Parcelable {
   public static final Creator CREATOR = new Creator();
   @JsonProperty("pricingPhaseList")
   private ArrayList<PricingPhase> pricingPhaseList = new ArrayList<>();

   public PricingPhases() {
   }

   public final ArrayList<PricingPhase> getPricingPhaseList() {
      return this.pricingPhaseList;
   }

   public final void setPricingPhaseList(ArrayList<PricingPhase> pricingPhaseList) {
      this.pricingPhaseList = pricingPhaseList;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // writeTypedList stores the element count and then each element's own fields without class
      // names, so the reader must supply PricingPhase.CREATOR.
      parcel.writeTypedList(this.pricingPhaseList);
   }

   public PricingPhases(Parcel parcel) {
      ArrayList<PricingPhase> list = parcel.createTypedArrayList(PricingPhase.CREATOR);
      // A null list is written as count -1, for which createTypedArrayList returns null, so the
      // list is replaced with an empty one and is never null after unparcelling.
      this.pricingPhaseList = list != null ? list : new ArrayList<>();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final class Creator implements android.os.Parcelable.Creator<PricingPhases> {
      @Override
      public PricingPhases createFromParcel(Parcel parcel) {
         return new PricingPhases(parcel);
      }

      @Override
      public PricingPhases[] newArray(int size) {
         return new PricingPhases[size];
      }

      public Creator() {
      }
   }
}
