/*
 * Edit text that sends its text and its error messages through Util.translate, falling back to the
 * raw value when that throws. It can also limit pasting to digit-only plain text. A caller
 * registers an IPasteCallbackListener with setOnPasteListeners. Only while one is set does the
 * paste check in onTextContextMenuItem run, handing the clipboard string to the listener before
 * the normal paste goes ahead.
 */
package com.garrinor.customviews.languagecustom;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.garrinor.utils.Util;

public class CustomEditText extends AppCompatEditText {
    public IPasteCallbackListener pasteCallbackListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        if (pasteCallbackListener != null) {
            if (id == android.R.id.paste) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // only plain-text clipboard content made of digits may be pasted
                if (!clipboard.hasPrimaryClip() || !clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return false;
                }
                String pasteData = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                if (pasteData.isEmpty()) {
                    return false;
                }
                for (char ch : pasteData.toCharArray()) {
                    if (!Character.isDigit(ch)) {
                        return false;
                    }
                }
                pasteCallbackListener.onPaste(pasteData);
            }
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void setError(CharSequence error) {
        // A null error clears the error at once, without going through translation.
        if (error == null) {
            super.setError(null);
            return;
        }
        try {
            super.setError(Util.translate(getContext(), error.toString()));
        } catch (Exception e) {
            super.setError(error);
            e.printStackTrace();
        }
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        try {
            String textStr = text.toString();
            super.setText(Util.translate(getContext(), textStr), type);
        } catch (Exception e) {
            super.setText(text, type);
            e.printStackTrace();
        }
    }

    public void setOnPasteListeners(IPasteCallbackListener pasteListener) {
        pasteCallbackListener = pasteListener;
    }

    public interface IPasteCallbackListener {
        void onPaste(String pastedText);
    }
}
