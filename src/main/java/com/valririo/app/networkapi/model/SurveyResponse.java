/*
 * Models one JSON response from a survey endpoint, which Gson fills through the @SerializedName
 * keys. One response can carry a list of surveys, a single survey with its id, a callback result,
 * dashboard commission totals and the current profile, so callers read whichever parts that call
 * filled. Fields are private and set by reflection; the getters here and in the inner classes are
 * the way to read them.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyResponse {

    @SerializedName("genders")
    @Expose
    private List<String> genders = null;
    @SerializedName("surveys")
    @Expose
    private List<Survey> surveys = null;
    @SerializedName("callback")
    @Expose
    private CallBack callBack = null;
    /**
     * The implicit no-arg constructor runs these initializers, so an absent key leaves counts at 0
     * and references at null.
     */
    @SerializedName("total_count")
    @Expose
    private int totalCount = 0;
    @SerializedName("survey_id")
    @Expose
    private int surveyId = 0;
    @SerializedName("survey")
    @Expose
    private Survey survey = null;
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("is_profiled_completed")
    @Expose
    private Boolean isProfiledCompleted;
    @SerializedName("survey_dashboard")
    @Expose
    private SurveyDashBoard surveyDashBoard;
    @SerializedName("current_profile")
    @Expose
    private SurveyProfile surveyProfile;
    @SerializedName("errors")
    @Expose
    private String errors = null;

    public CallBack getCallBack() {
        return callBack;
    }

    public Survey getSurvey() {
        return survey;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public List<Survey> getSurveys() {
        return surveys;
    }

    public String getVendorName() {
        return vendorName;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SurveyResponse; both
     * commission figures are kept as doubles.
     */
    public class SurveyDashBoard{
        @SerializedName("validated_commission")
        @Expose
        private double validatedCommission;
        @SerializedName("tracked_commission")
        @Expose
        private double trackedCommission;

        public double getTrackedCommission() {
            return trackedCommission;
        }

        public double getValidatedCommission() {
            return validatedCommission;
        }
    }

    public class CallBack{
        @SerializedName("commission")
        @Expose
        private double commission;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("survey_key")
        @Expose
        private String surveyKey;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("reference_no")
        @Expose
        private String referenceNo;

        public double getCommission() {
            return commission;
        }

        public String getName() {
            return name;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getStatus() {
            return status;
        }

        public String getSurveyKey() {
            return surveyKey;
        }
    }

}
