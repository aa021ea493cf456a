/*
 * Loads product details that were saved earlier as JSON strings under two preference keys, one for
 * in-app products and one for subscriptions. Each string becomes a HashMap from a string key to
 * ProductDetailsData. The results live in static maps that every caller shares through INSTANCE.
 * loadBillingInfo must run before getInventoryProductMap returns stored data, or the map stays
 * empty.
 */
package com.meldatro.apps.dailyplanner.manager;

import logging.AppLog;

import android.content.Context;

import common.utils.AppUtils;
import common.utils.JsonUtils;

import com.meldatro.apps.dailyplanner.data.ProductDetailsData;
import com.fasterxml.jackson.core.type.TypeReference;

import android.text.TextUtils;

import java.util.HashMap;

public final class BillingManager {
    public static final BillingManager INSTANCE = new BillingManager();
    /**
     * The map is static, so a reload through any reference replaces the data for all readers.
     */
    public static HashMap inventoryProductMap = new HashMap();
    public static HashMap subsInventoryProductMap = new HashMap();

    public final HashMap getInventoryProductMap() {
        return inventoryProductMap;
    }

    public final void loadBillingInfo(Context context) {
        AppUtils.Companion appUtil = AppUtils.Companion;
        String playStoreInAppBillingInfo = appUtil.getPreferenceString(context, "PLAY_STORE_IN_APP_BILLING_INFO", "");
        AppLog.Companion.debug("playStoreInAppBillingInfo : " + playStoreInAppBillingInfo);

        JsonUtils mapper;
        HashMap parsed;
        // An empty or missing preference keeps whatever map is already loaded instead of clearing
        // it.
        if (!TextUtils.isEmpty(playStoreInAppBillingInfo)) {
            mapper = JsonUtils.Companion.getInstance();
            if (mapper != null) {
                // The anonymous TypeReference subclass keeps the generic type at runtime, so
                // Jackson builds ProductDetailsData values rather than plain maps.
                TypeReference inAppType = new TypeReference<HashMap<String, ProductDetailsData>>() {};
                parsed = (HashMap)mapper.fromJson(playStoreInAppBillingInfo, inAppType);
            } else {
                // Without a mapper instance the map becomes null, so getInventoryProductMap can
                // then return null.
                parsed = null;
            }

            this.inventoryProductMap = (HashMap) parsed;
        }

        AppLog.Companion.debug("inventoryProductMap : " + this.inventoryProductMap);
        String playStoreSubsBillingInfo = appUtil.getPreferenceString(context, "PLAY_STORE_SUBS_BILLING_INFO", "");
        AppLog.Companion.debug("playStoreSubsBillingInfo : " + playStoreSubsBillingInfo);

        // Uses the same steps as the in-app block, with the subscription key and subscription map.
        if (!TextUtils.isEmpty(playStoreSubsBillingInfo)) {
            mapper = JsonUtils.Companion.getInstance();
            if (mapper != null) {
                TypeReference subsType = new TypeReference<HashMap<String, ProductDetailsData>>() {};
                parsed = (HashMap)mapper.fromJson(playStoreSubsBillingInfo, subsType);
            } else {
                parsed = null;
            }

            this.subsInventoryProductMap = (HashMap) parsed;
        }

        AppLog.Companion.debug("subsInventoryProductMap : " + this.subsInventoryProductMap);
    }
}
