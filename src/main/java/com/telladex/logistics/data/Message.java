/*
 * Holds one message record: display time, vote and comment counts, title, body, cover picture,
 * images, flags, and its nested comments and votes. It can be passed between Android components as
 * a Parcel. writeToParcel first lets Base write its own fields and then appends this class's
 * fields in a fixed order. The protected Parcel constructor reads them back in that same order.
 * CREATOR is the hook Android uses to rebuild the object from the parcel.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Message extends Base {

    private String pretty_time;
    /**
     * The vote and comment counts are kept as Strings, so any arithmetic on them needs parsing
     * first; they hold whatever the setter or parcel supplied.
     */
    private String vote_count;
    private String comments_count;
    private boolean is_voted;
    private boolean is_mine;
    private String title;
    private String content;
    private String cover_pic;
    /**
     * image_list_str and image_list are independent fields; nothing in this class derives one from
     * the other, so setting one leaves the other unchanged.
     */
    private String image_list_str;
    private boolean is_luck;
    private boolean is_anonymous;
    private List<String> image_list;
    private List<Comment> comments;
    private List<Vote> votes;

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public String getVote_count() {
        return vote_count;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public boolean is_voted() {
        return is_voted;
    }

    public void setIs_voted(boolean is_voted) {
        this.is_voted = is_voted;
    }

    public boolean is_mine() {
        return is_mine;
    }

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getImage_list_str() {
        return image_list_str;
    }

    public void setImage_list_str(String image_list_str) {
        this.image_list_str = image_list_str;
    }

    public boolean is_luck() {
        return is_luck;
    }

    public void setIs_luck(boolean is_luck) {
        this.is_luck = is_luck;
    }

    public boolean is_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(boolean is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base's fields go into the parcel first, so the Parcel constructor must call super(in)
        // before reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.pretty_time);
        dest.writeString(this.vote_count);
        dest.writeString(this.comments_count);
        // Each boolean is written as one byte, 1 for true and 0 for false; the constructor turns
        // any nonzero byte back into true.
        dest.writeByte(this.is_voted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_mine ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.cover_pic);
        dest.writeString(this.image_list_str);
        dest.writeByte(this.is_luck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_anonymous ? (byte) 1 : (byte) 0);
        // A null list is written as length -1, and the matching create call then returns null, so
        // a null list comes back null rather than empty.
        dest.writeStringList(this.image_list);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.votes);
    }

    public Message() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a field added to one method must
     * be added at the same position in the other, or every later read is misaligned.
     */
    protected Message(Parcel in) {
        super(in);
        this.pretty_time = in.readString();
        this.vote_count = in.readString();
        this.comments_count = in.readString();
        this.is_voted = in.readByte() != 0;
        this.is_mine = in.readByte() != 0;
        this.title = in.readString();
        this.content = in.readString();
        this.cover_pic = in.readString();
        this.image_list_str = in.readString();
        this.is_luck = in.readByte() != 0;
        this.is_anonymous = in.readByte() != 0;
        this.image_list = in.createStringArrayList();
        // The element types passed here must match those given to writeTypedList, because each
        // element is rebuilt through the given CREATOR.
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.votes = in.createTypedArrayList(Vote.CREATOR);
    }

    /**
     * Android looks up this public static field by name when it unmarshals a Message, for example
     * from an Intent extra; newArray lets it build typed arrays.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
