/*
 * Describes one survey as it arrives in JSON and as it passes between Android components in a
 * Parcel. Gson fills the private fields by reflection, and callers then read them through getters
 * only, since no setters exist. writeToParcel and the protected Parcel constructor walk the fields
 * in the same order. The SurveyTracking list is carried through its own CREATOR, so any change on
 * one side must be mirrored on the other.
 */
package com.valririo.app.networkapi.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Survey implements Parcelable {

	@Expose
	@SerializedName("redirect_url")
	private String redirectUrl;
	@Expose
	@SerializedName("commission")
	private Double commission;
	@Expose
	@SerializedName("survey_vendor_id")
	private Integer surveyVendorId;
	@Expose
	@SerializedName("survey_key")
	private String surveyKey;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("image_url")
	private String imageUrl = null;
	@Expose
	@SerializedName("total_count")
	private Integer totalCount;
	@Expose
	@SerializedName("vendor_name")
	private String vendor;
	@Expose
	@SerializedName("reference_no")
	private String referenceNo;
	@Expose
	@SerializedName("completed_at")
	private String completedAt;
	@Expose
	@SerializedName("status")
	private String status;

	private String surveyToken;
	@Expose
	@SerializedName("profiling_survey")
	private boolean profilingSurvey;
	private boolean secondaryProfiling;
	@Expose
	@SerializedName("tracking")
	private ArrayList<SurveyTracking> trackingList;

	public Survey() {
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.redirectUrl);
		// Boxed numbers go through writeValue, which tags the type, so a null commission, vendor
		// id or count comes back as null rather than 0.
		dest.writeValue(this.commission);
		dest.writeValue(this.surveyVendorId);
		dest.writeString(this.surveyKey);
		dest.writeString(this.name);
		dest.writeString(this.imageUrl);
		dest.writeValue(this.totalCount);
		dest.writeString(this.vendor);
		dest.writeString(this.referenceNo);
		dest.writeString(this.completedAt);
		dest.writeString(this.status);
		dest.writeString(this.surveyToken);
		dest.writeByte(this.profilingSurvey ? (byte) 1 : (byte) 0);
		dest.writeByte(this.secondaryProfiling ? (byte) 1 : (byte) 0);
		// writeTypedList writes each element through SurveyTracking.writeToParcel without a class
		// name, so the reader must supply SurveyTracking.CREATOR; a null list reads back as null.
		dest.writeTypedList(this.trackingList);
	}

	protected Survey(Parcel in) {
		this.redirectUrl = in.readString();
		// readValue needs a class loader for the type tag it reads, and the cast matches the boxed
		// type that writeValue wrote.
		this.commission = (Double) in.readValue(Double.class.getClassLoader());
		this.surveyVendorId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.surveyKey = in.readString();
		this.name = in.readString();
		this.imageUrl = in.readString();
		this.totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.vendor = in.readString();
		this.referenceNo = in.readString();
		this.completedAt = in.readString();
		this.status = in.readString();
		this.surveyToken = in.readString();
		this.profilingSurvey = in.readByte() != 0;
		this.secondaryProfiling = in.readByte() != 0;
		this.trackingList = in.createTypedArrayList(SurveyTracking.CREATOR);
	}

	public static final Parcelable.Creator<Survey> CREATOR = new Parcelable.Creator<Survey>() {
		@Override
		public Survey createFromParcel(Parcel source) {
			return new Survey(source);
		}

		@Override
		public Survey[] newArray(int size) {
			return new Survey[size];
		}
	};

	public Double getCommission() {
		return commission;
	}

	public String getCompletedAt() {
		return completedAt;
	}


	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}


	public String getRedirectUrl() {
		return redirectUrl;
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

	public String getSurveyToken() {
		return surveyToken;
	}


	public Integer getTotalCount() {
		return totalCount;
	}


	public ArrayList<SurveyTracking> getTrackingList() {
		return trackingList;
	}


	public String getVendor() {
		return vendor;
	}

	public boolean isProfilingSurvey() {
		return profilingSurvey;
	}


	public boolean isSecondaryProfiling() {
		return secondaryProfiling;
	}

	/**
	 * One entry of the tracking list, with a caption, help text and a status flag; Survey parcels
	 * it through the typed-list calls.
	 */
	public static class SurveyTracking implements Parcelable {
		@Expose
		@SerializedName("caption")
		private String caption = null;

		@Expose
		@SerializedName("help_content")
		private String helpContent = null;
		@Expose
		@SerializedName("status")
		private boolean status;

		public SurveyTracking() {
		}

		/**
		 * Writes caption, then status, then helpContent, which is not the declaration order; the
		 * constructor must read in this order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.caption);
			// Parcel.writeBoolean exists only from API 29 (Q), so status is written as an int,
			// the same layout writeBoolean uses, on every API level.
			dest.writeInt(this.status ? 1 : 0);
			dest.writeString(this.helpContent);
		}

		protected SurveyTracking(Parcel in) {
			this.caption = in.readString();
			// Reads the int written for status, and any nonzero value becomes true.
			this.status = in.readInt() != 0;
			this.helpContent = in.readString();
		}

		/**
		 * Survey passes this to createTypedArrayList, so it must stay a public static field.
		 */
		public static final Parcelable.Creator<SurveyTracking> CREATOR = new Parcelable.Creator<SurveyTracking>() {
			@Override
			public SurveyTracking createFromParcel(Parcel source) {
				return new SurveyTracking(source);
			}

			@Override
			public SurveyTracking[] newArray(int size) {
				return new SurveyTracking[size];
			}
		};


		public String getCaption() {
			return caption;
		}


		public String getHelpContent() {
			return helpContent;
		}


		public boolean isStatus() {
			return status;
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}

}
