package com.raldenia.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All three counts are longs. Any key missing from the JSON reads as 0.
 */
public class UserRankResponse implements Serializable {

    @SerializedName("totalUser")
    private long totalUser;

    @SerializedName("currentBottomRank")
    private long currentBottomRank;

    @SerializedName("averageUsage")
    private long averageUsage;

    public long getTotalUser() {
        return totalUser;
    }

    public long getAverageUsage() {
        return averageUsage;
    }

    public long getCurrentBottomRank() {
        return currentBottomRank;
    }
}
