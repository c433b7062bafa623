/*
 * Lists the kinds of validation failure, with NO_ERROR marking a check that passed.
 */
package com.core.data.models

enum class ValidationError {
   MOBILE_ERROR,
   NAME_ERROR,
   EMAIL_ERROR,
   NO_ERROR,
   CODE_ERROR,
   ORDER_ID_ERROR,
   OVERALL_ORDER_RATING_ERROR,
   FEEDBACK_COMMENT_ERROR,
   OTHER_TAG_ERROR
}
