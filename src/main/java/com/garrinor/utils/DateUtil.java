/*
 * Formats epoch times as display strings and builds lists of 15-minute order slots. formatDate
 * takes seconds; the other formatters take milliseconds and use the device's default time zone.
 * generateTimeSlots instead fixes its output to GMT+05:30 and returns AdvanceOrderTime.Data
 * entries.
 */
package com.garrinor.utils;

import android.annotation.SuppressLint;

import com.core.data.models.cart.AdvanceOrderTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    public static String formatDate(long timestamp) {
        // Converts seconds to milliseconds; the long cast keeps the multiplication in 64 bits. For
        // example, 1700000000 becomes 1700000000000.
        long timeStampInMillisecond = timestamp * (long) 1000;
        String dateString;
        try {
            dateString = new SimpleDateFormat("dd MMM yyyy").format(new Date(timeStampInMillisecond));

        } catch (Exception e) {
            // If formatting fails, the caller gets an empty string instead of an exception.
            dateString = "";
        }

        return dateString;
    }

    /** An order's date and time of day, from epoch milliseconds. */
    public static String formatTimestamp(long timestamp) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date(timestamp));
    }

    public static String formatTimeUpper(long timestamp) {
        // Uses a 12-hour clock with spaced separators, so 9:05 in the evening renders as "09 : 05
        // PM".
        return new SimpleDateFormat("hh : mm a").format(new Date(timestamp)).toUpperCase();
    }

    public static String formatTimeLower(long timestamp) {
        // Gives the compact form in lower case, for example "09:05 pm".
        return new SimpleDateFormat("hh:mm a").format(new Date(timestamp)).toLowerCase();
    }

    public static ArrayList generateTimeSlots(long startTime, long endTime) {
        // 900000 ms is one 15-minute step.
        long interval = 900000;
        @SuppressLint("SimpleDateFormat")
        DateFormat df = new SimpleDateFormat("hh : mm a");
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        AdvanceOrderTime advanceOrderTime = new AdvanceOrderTime();
        advanceOrderTime.data = new ArrayList<>();

        // The end time is included: start 0 and end 3600000 give five slots (0, 15, 30, 45 and 60
        // minutes). If start is after end, the returned list is empty.
        while (startTime <= endTime) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

            calendar.setTimeInMillis(startTime);
            AdvanceOrderTime.Data data = advanceOrderTime.new Data();
            String timeSlot = df.format(new Date(startTime));
            data.day = timeSlot;
            // The slot keeps its time in epoch seconds next to the formatted label.
            data.conVertedTime = startTime / 1000;
            advanceOrderTime.data.add(data);
            startTime = startTime + interval;
        }

        return advanceOrderTime.data;
    }
}
