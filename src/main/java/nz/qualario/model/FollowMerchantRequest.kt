/*
 * Carries the id of a merchant to follow; email permission defaults to true.
 */
package nz.qualario.model

class FollowMerchantRequest (val merchantId: String, val emailAllowed: Boolean = true)
