/*
 * Carries the id of the offer definition to claim; the field is var, so it can be reassigned.
 */
package nz.qualario.model

class ClaimOfferRequest
    (var offerDefinitionId: String)
