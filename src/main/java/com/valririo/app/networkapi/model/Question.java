/*
 * Holds one question with its options and the user's selected answer, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. The Parcel constructor reads fields in the
 * same order that writeToParcel writes them, so the two must change together. selectedAnswer is
 * the only field with a setter and has no @SerializedName, and it is written into the parcel so
 * the choice survives a transfer.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class Question implements Parcelable
{

    @SerializedName("question_id")
    @Expose
    private Integer questionId;
    @SerializedName("question_text")
    @Expose
    private String questionText;
    @SerializedName("question_type")
    @Expose
    private String questionType;
    @SerializedName("extra_info")
    @Expose
    private ExtraInfo extraInfo;
    /**
     * Null when the JSON has no options key; after unparceling it is always a list object, because
     * the constructor assigns a fresh ArrayList before readList fills it.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    @SerializedName("question_description")
    @Expose
    private String questionDescription;

    private String selectedAnswer;

    public Question() {
    }

    protected Question(Parcel in) {
        // readValue restores a boxed Integer, so a null question id comes back as null instead of
        // failing as a primitive read would.
        questionId = (Integer) in.readValue(Integer.class.getClassLoader());
        questionText = in.readString();
        questionType = in.readString();
        extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
        // readList appends into an existing list rather than returning one, so an empty list must
        // be created first.
        options = new ArrayList<Option>();
        in.readList(this.options, Option.class.getClassLoader());
        questionDescription = in.readString();
        selectedAnswer = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the Integer with its type, which lets a null id round-trip.
        dest.writeValue(questionId);
        dest.writeString(questionText);
        dest.writeString(questionType);
        dest.writeParcelable(extraInfo, flags);
        // writeList writes each option through writeValue, so every element must be of a type that
        // Parcel can write.
        dest.writeList(options);
        dest.writeString(questionDescription);
        dest.writeString(selectedAnswer);
    }
}
