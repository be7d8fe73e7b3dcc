/*
 * Holds a required cardType string; number, name and format are optional and default to null.
 */
package nz.qualario.model

class CreateCardRequest(val cardType: String, val cardNumber: String? = null, val cardName: String? = null, val cardFormat: CardFormat? = null)
