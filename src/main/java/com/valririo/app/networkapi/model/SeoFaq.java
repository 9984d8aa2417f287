/*
 * Gson target for one question and answer pair of JSON strings.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class SeoFaq {

    @SerializedName("question")
    public String question;

    @SerializedName("answer")
    public String answer;
}
