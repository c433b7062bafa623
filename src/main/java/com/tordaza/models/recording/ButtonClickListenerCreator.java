/*
 * Rebuilds ButtonClickListener objects from a Parcel and allocates arrays of them.
 */
package com.tordaza.models.recording;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

final class ButtonClickListenerCreator implements Parcelable.Creator
{
    public ButtonClickListenerCreator() {}

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        // Fields are read back in write order, bitmap before position, because a Parcel is read
        // sequentially; reordering these reads would misread the data.
        buttonClickListener.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        buttonClickListener.position = parcel.readInt();
        return buttonClickListener;
    }

    @Override
    public Object[] newArray(int i)
    {
        return new ButtonClickListener[i];
    }
}
