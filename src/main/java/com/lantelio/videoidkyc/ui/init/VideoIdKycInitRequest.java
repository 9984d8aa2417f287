/*
 * Carries the launch parameters of the video KYC flow from the caller to VideoIdKycInitActivity as
 * a Parcelable intent extra. A Builder takes five values up front and optional ones through
 * chained setters, and build() copies its fields into a new request. writeToParcel and the Parcel
 * constructor move every field across the Intent in one fixed order. The getters return the stored
 * values unchanged.
 */
package com.lantelio.videoidkyc.ui.init;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantelio.base.ui.base.ModuleFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class VideoIdKycInitRequest implements Parcelable {

  private String clientCode;
  private String apiKey;
  private String purpose;
  private String requestId;
  private String hash;
  private String otpType;
  private String email;
  private String mobile;
  private String customerId;
  private String screenTitle;
  private String leadId;
  private Integer font;
  private String salt;
  private List<ModuleFactory> moduleFactoryList;
  private String aadharNumber;
  private String otpMode;
  private boolean isSdkShouldCloseOnError;

  /**
   * Used by the platform to rebuild the request from the intent's parcel.
   */
  public static final Parcelable.Creator<VideoIdKycInitRequest> CREATOR
    = new Parcelable.Creator<VideoIdKycInitRequest>() {
    public VideoIdKycInitRequest createFromParcel(Parcel in) {
      return new VideoIdKycInitRequest(in);
    }

    public VideoIdKycInitRequest[] newArray(int size) {
      return new VideoIdKycInitRequest[size];
    }
  };

  /**
   * Fields must be read in exactly the order writeToParcel writes them. A Parcel has no field
   * names, so swapping two reads would assign values to the wrong fields or misread the int and
   * the list.
   */
  private VideoIdKycInitRequest(Parcel in) {
    clientCode = in.readString();
    apiKey = in.readString();
    purpose = in.readString();
    requestId = in.readString();
    hash = in.readString();
    otpType = in.readString();
    email = in.readString();
    mobile = in.readString();
    screenTitle = in.readString();
    font = in.readInt();
    salt = in.readString();
    // Starts empty and is filled by readList, with elements loaded through ModuleFactory's class
    // loader. Each element must be a type Parcel.writeValue can write.
    moduleFactoryList = new ArrayList<>();
    in.readList(moduleFactoryList, ModuleFactory.class.getClassLoader());
    customerId = in.readString();
    leadId = in.readString();
    aadharNumber = in.readString();
    otpMode = in.readString();
    // The boolean travels as the string "true" or "false"; with Objects.equals, a null or any
    // other string reads back as false.
    isSdkShouldCloseOnError = Objects.equals(in.readString(), "true");
  }

  private VideoIdKycInitRequest(Builder builder) {
    clientCode = builder.clientCode;
    apiKey = builder.apiKey;
    purpose = builder.purpose;
    requestId = builder.requestId;
    hash = builder.hash;
    customerId = builder.customerId;
    otpType = builder.otpType;
    email = builder.email;
    mobile = builder.mobile;
    screenTitle = builder.screenTitle;
    font = builder.font;
    // The builder's list is assigned, not copied, so the request and its builder hold one list.
    moduleFactoryList = builder.moduleFactoryList;
    salt = builder.salt;
    leadId = builder.leadId;
    aadharNumber = builder.aadharNumber;
    otpMode = builder.otpMode;
    isSdkShouldCloseOnError = builder.isSdkShouldCloseOnError;
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(clientCode);
    dest.writeString(apiKey);
    dest.writeString(purpose);
    dest.writeString(requestId);
    dest.writeString(hash);
    dest.writeString(otpType);
    dest.writeString(email);
    dest.writeString(mobile);
    dest.writeString(screenTitle);
    // Unboxes font; the Builder defaults it to 0, so a request built without setting it writes 0.
    dest.writeInt(font);
    dest.writeString(salt);
    // writeList records each element's type, so readList can recreate it on the reading side.
    dest.writeList(moduleFactoryList);
    dest.writeString(customerId);
    dest.writeString(leadId);
    dest.writeString(aadharNumber);
    dest.writeString(otpMode);
    dest.writeString(String.valueOf(isSdkShouldCloseOnError));
  }

  public String getAadharNumber() {
    return aadharNumber;
  }

  public String getApiKey() {
    return apiKey;
  }

  public String getClientCode() {
    return clientCode;
  }

  public String getCustomerId() {
    return customerId;
  }

  public String getEmail() {
    return email;
  }

  public Integer getFont() {
    return font;
  }

  public String getHash() {
    return hash;
  }

  public String getLeadId() {
    return leadId;
  }

  public String getMobile() {
    return mobile;
  }

  public List<ModuleFactory> getModuleFactoryList() {
    return moduleFactoryList;
  }

  public String getOtpMode() {
    return otpMode;
  }

  public String getOtpType() {
    return otpType;
  }

  public String getPurpose() {
    return purpose;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getSalt() {
    return salt;
  }

  public String getScreenTitle() {
    return screenTitle;
  }

  public boolean isSdkShouldCloseOnError() {
    return isSdkShouldCloseOnError;
  }

  public final static class Builder {

    private String clientCode;
    private String apiKey;
    private String purpose;
    private String requestId;
    private String hash;
    private String otpType;
    private String email;
    private String mobile;
    private String customerId;
    private Integer font;
    private List<ModuleFactory> moduleFactoryList;
    private String screenTitle;
    private String maskedOcr;
    private String salt;
    private String leadId;
    private String aadharNumber;
    private String otpMode;
    private boolean isSdkShouldCloseOnError;

    /**
     * These five values are taken for every request. Font defaults to 0 and the module list starts
     * empty, while all other fields stay null or false until set.
     */
    public Builder(String clientCode, String apiKey, String purpose, String requestId,
      String hash) {
      this.clientCode = clientCode;
      this.apiKey = apiKey;
      this.purpose = purpose;
      this.requestId = requestId;
      this.hash = hash;

      this.font = 0; // default font
      this.moduleFactoryList = new ArrayList<>();
    }

    public Builder aadharNumber(String aadhaarNumber) {
      this.aadharNumber = aadhaarNumber;
      return this;
    }

    public VideoIdKycInitRequest build() {
      return new VideoIdKycInitRequest(this);
    }

    /**
     * When this is never called the flag stays false, and the request reports that the flow should
     * not close on error.
     */
    public Builder closeSDKOnError(boolean isSdkShouldCloseOnError) {
      this.isSdkShouldCloseOnError = isSdkShouldCloseOnError;
      return this;
    }

    public Builder customerId(String customerId) {
      this.customerId = customerId;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder font(Integer font) {
      this.font = font;
      return this;
    }

    public Builder leadId(String leadId) {
      this.leadId = leadId;
      return this;
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    /**
     * Appends rather than replaces, so repeated calls build an ordered module list, and that order
     * survives parcelling.
     */
    public Builder moduleFactory(ModuleFactory moduleFactory) {
      this.moduleFactoryList.add(moduleFactory);
      return this;
    }

    public Builder otpMode(String otpMode) {
      this.otpMode = otpMode;
      return this;
    }

    public Builder otpType(String otpType) {
      this.otpType = otpType;
      return this;
    }

    public Builder salt(String salt) {
      this.salt = salt;
      return this;
    }

    public Builder screenTitle(String screenTitle) {
      this.screenTitle = screenTitle;
      return this;
    }
  }
}
