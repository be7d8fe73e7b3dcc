/*
 * Carries a rating, optional feedback text and a required token; rating is not range-checked here.
 */
package nz.qualario.model

class FeedbackRequest
    (val rating: Int, val feedback: String?, val token: String)
