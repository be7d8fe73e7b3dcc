/*
 * Pairs an offer definition id with a user id; both are required non-null strings.
 */
package nz.qualario.model

class CreateOfferDefinitionBookmarkRequest
    (val offerDefinitionId: String, val userId: String)
