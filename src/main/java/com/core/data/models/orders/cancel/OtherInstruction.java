package com.core.data.models.orders.cancel;

/** An instruction of the cancellation policy; the app reads none of its fields. */
public class OtherInstruction {
}
