package com.tordaza.models.recording;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A snapshot of the clicked view and the click's position, carried between recording
 * components; ButtonClickListenerCreator reads it back in the order written here.
 */
public final class ButtonClickListener implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ButtonClickListenerCreator();

    public Bitmap bitmap;
    public int position;

    public ButtonClickListener() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(bitmap, flags);
        parcel.writeInt(position);
    }
}
