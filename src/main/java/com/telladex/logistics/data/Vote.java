/*
 * Holds one item linked to an object id, with a source name, a description, a skip target given as
 * a name and an int id, a read flag and a vote_to value. It extends Base and appends these fields
 * to the parcel stream after Base's data.
 */
package com.telladex.logistics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Vote extends Base{
    private long object_id;
    private String source;
    private String desc;
    private String skip_source;
    private int skip_source_id;
    /**
     * Parcelled as one byte, 1 for true and 0 for false. Any non-zero byte reads back as true.
     */
    private boolean is_readed;
    private int vote_to;

    public long getObject_id() {
        return object_id;
    }

    public void setObject_id(long object_id) {
        this.object_id = object_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSkip_source() {
        return skip_source;
    }

    public void setSkip_source(String skip_source) {
        this.skip_source = skip_source;
    }

    public int getSkip_source_id() {
        return skip_source_id;
    }

    public void setSkip_source_id(int skip_source_id) {
        this.skip_source_id = skip_source_id;
    }

    public boolean isIs_readed() {
        return is_readed;
    }

    public void setIs_readed(boolean is_readed) {
        this.is_readed = is_readed;
    }

    public int getVote_to() {
        return vote_to;
    }

    public void setVote_to(int vote_to) {
        this.vote_to = vote_to;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order differs from the field declarations: source is written before object_id. The
     * Parcel constructor follows this exact order, so any change must be made on both sides
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.source);
        // object_id is a long but skip_source_id is an int, so they take different widths in the
        // stream. Changing one type means changing both the write and read calls.
        dest.writeLong(this.object_id);
        dest.writeString(this.desc);
        dest.writeString(this.skip_source);
        dest.writeInt(this.skip_source_id);
        dest.writeByte(this.is_readed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.vote_to);
    }

    public Vote() {
    }

    /**
     * Reads Base first through super(in), then the seven fields in the order writeToParcel put
     * them.
     */
    protected Vote(Parcel in) {
        super(in);
        this.source = in.readString();
        this.object_id = in.readLong();
        this.desc = in.readString();
        this.skip_source = in.readString();
        this.skip_source_id = in.readInt();
        this.is_readed = in.readByte() != 0;
        this.vote_to = in.readInt();
    }

    public static final Parcelable.Creator<Vote> CREATOR = new Parcelable.Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel source) {
            return new Vote(source);
        }

        @Override
        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };
}
