/*
 * Holds an error reply's status, content and detail strings, and classifies the error by exact,
 * case-sensitive matches on content or detail. Unlike the other models it has no base class, so
 * its Parcel form is just the three strings in order.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpError implements Parcelable {

    private String status;
    private String content;
    private String detail;

    public HttpError() {
    }

    public HttpError(String content) {
        this.content = content;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Each check calls equals on the literal, so a null content or detail gives false rather than
     * an exception.
     */
    public boolean isNotFound() {
        return "not found".equals(content);
    }

    public boolean isNotAuth() {
        return "not auth".equals(content);
    }

    /**
     * True when either the content is the login marker or the detail is the token marker. Both are
     * checked, so a reply with only the detail set still matches.
     */
    public boolean isNotAuthLogin() {
        return "not login".equals(content) || "Invalid token.".equals(detail);
    }

    public boolean isNotAuthJw() {
        return "not verify".equals(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.content);
        dest.writeString(this.detail);
    }

    protected HttpError(Parcel in) {
        this.status = in.readString();
        this.content = in.readString();
        this.detail = in.readString();
    }

    public static final Creator<HttpError> CREATOR = new Creator<HttpError>() {
        public HttpError createFromParcel(Parcel source) {
            return new HttpError(source);
        }

        public HttpError[] newArray(int size) {
            return new HttpError[size];
        }
    };
}
