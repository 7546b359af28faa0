package com.rennonex.android.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A state of the state list, as the server sends it and as the states table keeps it (the name in
 * the title column), keyed by stateId. Whether the service reaches the state is not stored.
 */
@Entity(tableName = "states")
public class ParseSearchState {

    @SerializedName("Title")
    @ColumnInfo(name = "title")
    private String state;
    @SerializedName("StateId")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "stateId")
    private String stateId = "";
    @SerializedName("IsServiceAvailable")
    @Ignore
    private Boolean isServiceAvailable;

    public ParseSearchState() {
    }

    @Ignore
    public ParseSearchState(String state, String stateId) {
        this.state = state;
        this.stateId = stateId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Boolean getIsServiceAvailable() {
        return isServiceAvailable;
    }
}
