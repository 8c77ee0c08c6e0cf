/*
 * Carries one comment record: its source, the object it belongs to, its text, a preformatted time,
 * a title, a read flag and the target it replies to. Besides getters and setters it only
 * implements Parcelable. It writes the base class's data first and then its own fields, and the
 * Parcel constructor reads them back in the same order.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Comment extends Base implements Parcelable {
    private String source;
    private String object_id;
    private String content;
    private String pretty_time;
    private String title;
    private boolean is_readed;
    private String comment_to;
    private String comment_to_user;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Comment() {
    }

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_readed() {
        return is_readed;
    }

    public void setIs_readed(boolean is_readed) {
        this.is_readed = is_readed;
    }

    public String getComment_to() {
        return comment_to;
    }

    public void setComment_to(String comment_to) {
        this.comment_to = comment_to;
    }

    public String getComment_to_user() {
        return comment_to_user;
    }

    public void setComment_to_user(String comment_to_user) {
        this.comment_to_user = comment_to_user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.source);
        dest.writeString(this.object_id);
        dest.writeString(this.content);
        dest.writeString(this.pretty_time);
        dest.writeString(this.title);
        // is_readed is encoded as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.is_readed ? (byte) 1 : (byte) 0);
        dest.writeString(this.comment_to);
        dest.writeString(this.comment_to_user);
    }

    /**
     * Must mirror writeToParcel exactly, because reading one field out of order would shift every
     * later field. Null strings come back as null.
     */
    protected Comment(Parcel in) {
        super(in);
        this.source = in.readString();
        this.object_id = in.readString();
        this.content = in.readString();
        this.pretty_time = in.readString();
        this.title = in.readString();
        this.is_readed = in.readByte() != 0;
        this.comment_to = in.readString();
        this.comment_to_user = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a Comment and newArray to size arrays when it
     * unpacks several of them.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
