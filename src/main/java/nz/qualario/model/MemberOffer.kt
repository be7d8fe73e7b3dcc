/*
 * Pairs an offer id with an offerDefinitionId, with value equality.
 */
package nz.qualario.model

import java.io.Serializable

data class MemberOffer(val id: String, val offerDefinitionId: String) : Serializable
