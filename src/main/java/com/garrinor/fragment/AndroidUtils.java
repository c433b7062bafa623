/*
 * Static helpers in one abstract class: building paths from string segments, a short vibration
 * effect, a FileSystemException factory, an empty method, and four wrappers that register
 * broadcast receivers with fixed export settings. The receiver wrappers keep no reference to what
 * they register. They only pass the receiver, the filter and the flags through to registerReceiver
 * on the given activity, so unregistering is left to whoever holds the receiver.
 */
package com.garrinor.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.VibrationEffect;

import androidx.fragment.app.FragmentActivity;

import com.garrinor.nextgen.activities.onboarding.NextGenVerifyOtpActivity;
import com.garrinor.nextgen.broadcastreceivers.FetchMessageBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.nio.file.FileSystemException;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class AndroidUtils {
    /**
     * Puts a parent-directory step in front of the segments; for {"a","b"} the result is ../a/b on
     * a system that uses / as its separator.
     */
    public static Path parentPath(String[] value) {
        return Paths.get("..", value);
    }

    public static VibrationEffect shortVibration() {
        // Lasts 200 ms; -1 is VibrationEffect.DEFAULT_AMPLITUDE, which leaves the strength to the
        // device.
        return VibrationEffect.createOneShot(200, -1);
    }

    /**
     * The string becomes the exception's file name; no reason and no cause are attached.
     */
    public static FileSystemException createFileSystemException(String baseValue) {
        return new FileSystemException(baseValue);
    }

    public static Path relativePath(String[] value) {
        return Paths.get("", value);
    }

    public static void noOp() {
    }

    /**
     * The app's own broadcasts are received only from this app (Context.RECEIVER_NOT_EXPORTED).
     * The SMS Retriever's broadcast comes from Play services, so that receiver is exported and
     * takes it only from a sender holding SmsRetriever.SEND_PERMISSION.
     */
    public static void registerSmsReceiver(FragmentActivity requireActivity, CodBottomSheet.SmsReceiver smsReceiver, IntentFilter intentFilter) {
        requireActivity.registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPaytmSmsReceiver(FragmentActivity requireActivity, PaytmWalletBottomSheet.SmsReceiver smsReceiver, IntentFilter intentFilter) {
        requireActivity.registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerOtpReceiver(NextGenVerifyOtpActivity nextGenVerifyOtpActivity, NextGenVerifyOtpActivity.OtpReadBroadCastReceiver otpReadBroadCastReceiver, IntentFilter intentFilter) {
        nextGenVerifyOtpActivity.registerReceiver(otpReadBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerFetchMessageReceiver(NextGenVerifyOtpActivity nextGenVerifyOtpActivity, FetchMessageBroadcastReceiver fetchMessageBroadcastReceiver, IntentFilter intentFilter) {
        // With a null scheduler, Android delivers onReceive on the app's main thread.
        nextGenVerifyOtpActivity.registerReceiver(fetchMessageBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
    }
}
