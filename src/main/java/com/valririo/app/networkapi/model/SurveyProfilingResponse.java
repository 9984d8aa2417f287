/*
 * Holds a profiling response: Question entries, a success string, a total count and global user
 * counts from JSON, plus a surveyId with no JSON mapping. The object can cross components in a
 * Parcel, written and read in one shared order that differs from the declaration order.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SurveyProfilingResponse implements Parcelable
{

    @Expose
    @SerializedName("questions")
    private List<Question> questions = null;
    @Expose
    @SerializedName("success")
    private String success = null;
    @Expose
    @SerializedName("total_count")
    private Integer totalCount;
    @Expose
    @SerializedName("user_global_counts")
    private UserGlobalCounts userGlobalCounts;
    /**
     * Has no annotation and no setter; it defaults to 0 and otherwise keeps the value read from a
     * parcel.
     */
    private int surveyId;

    public SurveyProfilingResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each Question through writeValue, so Question must be a type Parcel can
        // write, such as a Parcelable; a null list is written as length -1.
        dest.writeList(this.questions);
        dest.writeValue(this.totalCount);
        dest.writeParcelable(this.userGlobalCounts, flags);
        dest.writeString(this.success);
        dest.writeInt(this.surveyId);
    }

    protected SurveyProfilingResponse(Parcel in) {
        // The list is created first because readList appends into an existing list; a null list
        // written as -1 reads back as this empty list, not as null.
        this.questions = new ArrayList<Question>();
        in.readList(this.questions, Question.class.getClassLoader());
        this.totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeParcelable records the class name, so readParcelable needs a class loader that can
        // find UserGlobalCounts; a null value round-trips as null.
        this.userGlobalCounts = in.readParcelable(UserGlobalCounts.class.getClassLoader());
        this.success = in.readString();
        this.surveyId = in.readInt();
    }

    public static final Parcelable.Creator<SurveyProfilingResponse> CREATOR = new Parcelable.Creator<SurveyProfilingResponse>() {
        @Override
        public SurveyProfilingResponse createFromParcel(Parcel source) {
            return new SurveyProfilingResponse(source);
        }

        @Override
        public SurveyProfilingResponse[] newArray(int size) {
            return new SurveyProfilingResponse[size];
        }
    };


    public List<Question> getQuestions() {
        return questions;
    }


    public String getSuccess() {
        return success;
    }

    public int getSurveyId() {
        return surveyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
