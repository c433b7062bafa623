/*
 * Handles key events for the six OTP digit fields of NextGenVerifyOtpActivity. kind picks the
 * field, and target is cast on every call, so a target of the wrong type throws
 * ClassCastException. For kinds 1 to 5, a delete key-down on an empty field moves focus back to
 * the previous field and consumes the event. Any other key-down on a filled field clears it first,
 * so the new character replaces the old one. Unconsumed events return false, so the EditText still
 * applies the key itself. Any other kind casts target to HtmlViewEngine and returns whatever its e
 * method gives for keyCode and a non-null event.
 */
package com.garrinor.nextgen.activities.onboarding

import android.view.KeyEvent
import android.view.View
import com.moengage.inapp.internal.engine.HtmlViewEngine

/** Key listener shared by the OTP digit fields; [kind] selects the field, any other value delegates to [HtmlViewEngine]. */
class OtpKeyListener(private val target: Any, private val kind: Int) : View.OnKeyListener {
    /**
     * event can be null; kinds 0 to 5 then do nothing and return false.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            // Kind 0 is digitOne, which has no previous field. It clears the field on every
            // key-down whatever the keyCode, delete included, and always returns false so the
            // field then processes the key.
            0 -> {
                with(target as NextGenVerifyOtpActivity) {
                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if (digitOne?.text?.toString()?.isEmpty() == false) {
                                digitOne?.text?.clear()
                            }
                        }
                    }
                }; false
            }

            1 -> {
                with(target as NextGenVerifyOtpActivity) {

                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                // The chain is null-safe, so a missing digitTwo view counts as
                                // empty. A delete pressed while the second field is empty
                                // therefore moves focus to digitOne instead of editing digitTwo.
                                if (digitTwo?.text?.toString()
                                        .isNullOrEmpty()
                                ) {
                                    digitOne?.requestFocus(View.FOCUS_LEFT)
                                    // This return leaves onKey itself because with is inline, and
                                    // true stops digitTwo from handling this delete.
                                    return true
                                }
                            } else if (digitTwo?.text?.toString()
                                    ?.isEmpty() == false
                            ) {
                                // Clearing before the field handles the key makes typing
                                // overwrite. For example, a field holding 4 that gets a 7 key-down
                                // is emptied first and then receives the 7.
                                digitTwo?.text?.clear()
                            }
                        }
                    }
                }; false
            }

            // Kinds 2 to 5 repeat kind 1 one field further along: each watches its own field and
            // steps focus back one field, so kind 5 (digitSix) falls back to digitFive.
            2 -> {
                with(target as NextGenVerifyOtpActivity) {


                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN) {

                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                if (digitThree?.text?.toString()
                                        .isNullOrEmpty()
                                ) {
                                    digitTwo?.requestFocus(View.FOCUS_LEFT)
                                    return true
                                }
                            } else if (digitThree?.text?.toString()
                                    ?.isEmpty() == false
                            ) {
                                digitThree?.text?.clear()
                            }
                        }
                    }
                }; false
            }

            3 -> {
                with(target as NextGenVerifyOtpActivity) {

                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN) {

                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                if (digitFour?.text?.toString()
                                        .isNullOrEmpty()
                                ) {
                                    digitThree?.requestFocus(View.FOCUS_LEFT)
                                    return true
                                }
                            } else if (digitFour?.text?.toString()
                                    ?.isEmpty() == false
                            ) {
                                digitFour?.text?.clear()
                            }
                        }
                    }
                }; false
            }

            4 -> {
                with(target as NextGenVerifyOtpActivity) {

                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN) {

                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                if (digitFive?.text?.toString()
                                        .isNullOrEmpty()
                                ) {
                                    digitFour?.requestFocus(View.FOCUS_LEFT)
                                    return true
                                }
                            } else if (digitFive?.text?.toString()
                                    ?.isEmpty() == false
                            ) {
                                digitFive?.text?.clear()
                            }
                        }
                    }
                }; false
            }

            5 -> {
                with(target as NextGenVerifyOtpActivity) {

                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN) {

                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                if (digitSix?.text?.toString()
                                        .isNullOrEmpty()
                                ) {
                                    digitFive?.requestFocus(View.FOCUS_LEFT)
                                    return true
                                }
                            } else if (digitSix?.text?.toString()
                                    ?.isEmpty() == false
                            ) {
                                digitSix?.text?.clear()
                            }
                        }
                    }
                }; false
            }

            else -> HtmlViewEngine.e(target as HtmlViewEngine, keyCode, event!!)
        }
    }
}
