/*
 * Text view that runs every text it shows through Util.translate and keeps the text as passed in
 * originalText, so callers can read the pre-translation string back through getOriginalText.
 */
package com.garrinor.customviews.languagecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrinor.utils.Util;

public class CustomTextView extends AppCompatTextView {
    public String originalText;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // translates the key and fills the %1$s, %2$s, ... placeholders with the given values
    public final void setFormattedText(String key, String... values){
        // For example, a translation "%1$s of %2$s" with values "3" and null becomes "3 of ". The
        // result then goes through the overridden setText, so it is translated again and stored as
        // originalText.
        try {
            String translatedString = Util.translate(getContext(), key);
            int i=1;
                for(String nos :values){
                    translatedString = translatedString.replace("%"+String.valueOf(i)+"$s",nos==null?"":nos);
                    i++;
                }
            setText(translatedString);
            Log.i("Hindi t","updated text");
        } catch (Exception e) {
            setText(key);
            e.printStackTrace();
        }
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        try {
            String textStr = text.toString();
            originalText = text.toString();
            super.setText(Util.translate(getContext(), textStr), type);
        } catch (Exception e) {
            super.setText(text, type);
            e.printStackTrace();
        }
    }

    public String getOriginalText() {
        // This returns an empty string until any text has been set.
        return originalText != null ? originalText : "";
    }

}
