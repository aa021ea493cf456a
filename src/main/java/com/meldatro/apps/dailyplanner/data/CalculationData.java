/*
 * Holds a start time, an end time and two int colors, and can become JSON through Jackson
 * annotations and the shared JsonUtils mapper, or pass through Java serialization. A new instance
 * has both dates set to the moment it was built, a black background and white text.
 */
package com.meldatro.apps.dailyplanner.data;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import common.utils.JsonUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Unknown JSON keys are skipped when reading, and null dates are left out when writing.
 */
@JsonIgnoreProperties(
    ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class CalculationData implements Serializable, Cloneable {
    @JsonProperty("startTime")
    private Date startTime = new Date();
    @JsonProperty("endTime")
    private Date endTime = new Date();
    /**
     * The colors are packed ARGB ints from android.graphics.Color, so they can be passed straight
     * to Android view setters.
     */
    private int bgColor = Color.BLACK;
    private int textColor = Color.WHITE;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so a clone shares the same Date objects, and
        // changing one with setTime also changes the other.
        return super.clone();
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public final void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public final void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final String toJsonString() {
        JsonUtils mapper = JsonUtils.Companion.getInstance();
        // Throws NullPointerException here if the shared mapper was never created, rather than
        // failing inside toJson.
        Objects.requireNonNull(mapper);
        return mapper.toJson(this);
    }

    @Override
    public String toString() {
        return "CalculationData(bgColor=" + this.bgColor + ", textColor=" + this.textColor + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }

    /**
     * Builds fresh Date objects, so both times equal the moment of construction and start never
     * follows end.
     */
    public CalculationData() {
        this.startTime = new Date();
        this.endTime = new Date();
    }
}
