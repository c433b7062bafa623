package com.core.preferances

/**
 * DELIVERY's name matches the "DELIVERY" string stored under order_type.
 */
enum class OrderTypeEnum {
    DELIVERY, // Order will be delivered to order placed user
    P, // Order will be picked up at the store (takeaway)
    DINEIN, // Order will be served at a specific dine-in table number
    CURBSIDE // Order will be delivered to user's car parked at the parking place
}
