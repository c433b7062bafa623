/*
 * Decides whether a card may be shown by running three checks in order: the maximum show count, a
 * daily time window and expiry. The first check that fails logs at INFO and returns false. A value
 * of -1 disables the count check or the expiry check. Window times are "H:M" strings encoded as
 * hour*100+minute and compared with the device's local clock. Expiry compares deletion seconds
 * with the passed-in millis divided by 1000.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.CardMeta
import com.moengage.core.LogLevel
import com.moengage.core.internal.logger.Logger
import java.util.Calendar

    internal class Evaluator(val logger: Logger) {
        fun canShowCard(card: CardMeta, currentTime: Long): Boolean {
            val displayControl = card.displayControl
            // A maxCount of -1 means no cap. For example, maxCount 5 with totalShowCount 5 blocks
            // the card.
            if (displayControl.maxCount != -1L
                && card.campaignState.totalShowCount >= displayControl.maxCount
            ) {
                logger.log(LogLevel.INFO) {
                    "$TAG canShowCard() : Cannot show card, already shown max times. Card-id: ${card.cardId}"
                }
                return false
            }
            val showTime = displayControl.showtime
            // The window check runs only when both strings are non-empty. A string without a
            // colon, or with non-numeric parts, throws out of canShowCard, since nothing here
            // catches it.
            if (showTime.endTime.isNotEmpty() && showTime.startTime.isNotEmpty()) {
                val startTime = showTime.startTime.split(":")
                val startHour = Integer.parseInt(startTime[0])
                val startMinute = Integer.parseInt(startTime[1])
                // For example, "09:30" becomes 930.
                val start = (startHour * 100 + startMinute).toLong()
                val endTime = showTime.endTime.split(":")
                val endHour = Integer.parseInt(endTime[0])
                val endMinute = Integer.parseInt(endTime[1])
                val end = (endHour * 100 + endMinute).toLong()
                // The window is checked against the device's local time at the moment of the call,
                // not against the currentTime argument.
                val calendar = Calendar.getInstance()
                val currentHour = calendar[Calendar.HOUR_OF_DAY]
                val currentMinute = calendar[Calendar.MINUTE]
                // The flag stays false when both times are 0 or when start equals end, so such
                // windows reject the card.
                var isValidTime = false
                if (end != -1L && start != -1L) {
                    if (start != 0L || end != 0L) {
                        if (end != start) {

                            // Decodes the hour and minute again. The zero guards give the same
                            // result as plain division and remainder.
                            val startHr = if (start != 0L) (start / 100).toInt() else 0
                            val start_min = if (start != 0L) (start % 100).toInt() else 0
                            val endHr = if (end != 0L) (end / 100).toInt() else 0
                            val end_mt = if (end != 0L) (end % 100).toInt() else 0
                            // A start hour later than the end hour means the window wraps past
                            // midnight. For 22:00 to 06:00, hour 23 or hour 3 passes, 22:xx
                            // passes, and in hour 6 only 06:00 passes.
                            isValidTime = if (startHr > endHr) {
                                /*
                                                                ---------|---------|---------|---------
                                                               start         currentHour         end

                                                               OR
                                                                ---------|---------|---------|---------
                                                               end        currenHour           start
                                                             */
                                when {
                                    startHr < currentHour || endHr > currentHour -> true
                                    startHr == currentHour -> {
                                        currentMinute >= start_min
                                    }
                                    else -> {
                                        endHr == currentHour && currentMinute <= end_mt
                                    }
                                }
                            } else if (startHr < endHr) {
                                // In a same-day window, the hours strictly between the two ends
                                // are fully valid, and the boundary hours also check minutes. For
                                // 09:30 to 17:15, 12:00 passes, while 09:10 and 17:20 fail.
                                when {
                                    startHr + 1 <= currentHour && currentHour < endHr -> true
                                    startHr == currentHour -> {
                                        currentMinute >= start_min
                                    }
                                    else -> {
                                        endHr == currentHour && currentMinute <= end_mt
                                    }
                                }
                            } else {
                                // When start and end share the hour, the minute must lie in the
                                // closed range. For 10:15 to 10:45, 10:30 passes.
                                currentHour == startHr && currentMinute >= start_min && currentMinute <= end_mt
                            }
                        }
                    }
                }
                if (!isValidTime) {
                    logger.log(LogLevel.INFO) {
                        "$TAG canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.cardId}"
                    }
                    return false
                }
            }
            val deletionTime = card.deletionTime
            // deletionTime is in seconds. For example, a deletionTime of 4600 against currentTime
            // 4,601,000 ms gives 4601, so the card counts as expired.
            if (deletionTime != -1L && deletionTime < currentTime / 1000) {
                logger.log(LogLevel.INFO) {
                    "$TAG canShowCard() : Card has expired. Card-id: ${card.cardId}"
                }
                return false
            }
            return true
        }

        private val TAG = "CardsCore_2.1.0_Evaluator"
    }
