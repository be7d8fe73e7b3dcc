/*
 * Carries a single Card value and has no other state or behavior.
 */
package nz.qualario.event

import nz.qualario.model.Card

class CardAddedEvent(val card: Card)
