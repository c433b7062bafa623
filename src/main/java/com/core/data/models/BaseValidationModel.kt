/*
 * Mutable result of one field check, starting unvalidated with message id zero.
 */
package com.core.data.models

class BaseValidationModel(
    var validationErrorType: ValidationError,
    var validationErrorMessageId: Int =  0,
    var isValidated: Boolean = false
)
