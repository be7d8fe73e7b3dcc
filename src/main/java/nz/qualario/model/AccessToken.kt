/*
 * Holds the token string that Gson reads from the JSON field access_token.
 */
package nz.qualario.model

import com.google.gson.annotations.SerializedName

data class AccessToken(
        @SerializedName("access_token")
        var accessToken: String
)
