/*
 * Holds a user's profile, verification, setup and subscription flags, estimated savings, optional
 * balance and memberships. It implements java.io.Serializable, so it can be written with Java
 * serialization.
 */
package nz.qualario.model

import java.io.Serializable
import java.util.Date

data class User(
    val id: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val birthday: Date?,
    val gender: String?,
    val isEmailVerified: Boolean,
    val balance: Balance?,
    val setupComplete: Boolean,
    val subscribed: Boolean,
    val estimatedSavings: Double,
    val subscriptionLevel: SubscriptionLevel? = null,
    val memberships: List<Membership>?
): Serializable
