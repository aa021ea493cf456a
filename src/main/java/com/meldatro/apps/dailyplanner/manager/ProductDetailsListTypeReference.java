/*
 * Subclasses TypeReference so Jackson keeps ArrayList<ProductDetailsData> as the target type when
 * it reads a JSON array.
 */
package com.meldatro.apps.dailyplanner.manager;

import com.meldatro.apps.dailyplanner.data.ProductDetailsData;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

public final class ProductDetailsListTypeReference extends TypeReference<ArrayList<ProductDetailsData>> {
}
