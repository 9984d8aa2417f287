/*
 * Holds a birth date, a gender code and two pin code fields, filled by Gson from JSON and movable
 * between components in a Parcel. writeToParcel and the protected constructor write and read the
 * four fields in the same order.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyProfile implements Parcelable {

	@Expose
	@SerializedName("birth_date")
	private String birthDate;
	@Expose
	@SerializedName("gender")
	private int gender;
	@Expose
	@SerializedName("pincode")
	private String pincode;
	@Expose
	@SerializedName("pincode_id")
	private String pincode_id;

	public SurveyProfile() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.birthDate);
		// gender is a primitive int, so an absent key and a 0 sent by the server both read as 0.
		dest.writeInt(this.gender);
		dest.writeString(this.pincode);
		dest.writeString(this.pincode_id);
	}

	/**
	 * Reads the values back in write order; swapping the last two string reads would silently
	 * exchange pincode and pincode_id.
	 */
	protected SurveyProfile(Parcel in) {
		this.birthDate = in.readString();
		this.gender = in.readInt();
		this.pincode = in.readString();
		this.pincode_id = in.readString();
	}

	public static final Parcelable.Creator<SurveyProfile> CREATOR = new Parcelable.Creator<SurveyProfile>() {
		@Override
		public SurveyProfile createFromParcel(Parcel source) {
			return new SurveyProfile(source);
		}

		@Override
		public SurveyProfile[] newArray(int size) {
			return new SurveyProfile[size];
		}
	};


	public String getBirthDate() {
		return birthDate;
	}


	public int getGender() {
		return gender;
	}


	public String getPincode() {
		return pincode;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
