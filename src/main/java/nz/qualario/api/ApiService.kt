/*
 * Declares the REST endpoints the app calls through Retrofit, grouped by resource, each returning
 * an RxJava Observable that emits the call's outcome. getDevice, getEmailSettings and
 * updateEmailSetting wrap it in Result, which carries network failures as values that toApiResult
 * can turn into ApiResult. Every other call uses Response, where HTTP errors arrive as responses
 * and network failures as Observable errors. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that implements this interface. Partial updates send a list of
 * PatchUpdate as a JSON Patch body, and the companion formats coordinates for the location query.
 */
package nz.qualario.api

import android.location.Location
import okhttp3.RequestBody
import okhttp3.ResponseBody
import nz.qualario.model.AccessToken
import nz.qualario.model.Card
import nz.qualario.model.Category
import nz.qualario.model.ClaimOfferRequest
import nz.qualario.model.CreateCardRequest
import nz.qualario.model.CreateOfferDefinitionBookmarkRequest
import nz.qualario.model.Device
import nz.qualario.model.EmailSettingsResponse
import nz.qualario.model.FeedbackRequest
import nz.qualario.model.FollowMerchantRequest
import nz.qualario.model.LogoutRequest
import nz.qualario.model.MemberOffer
import nz.qualario.model.Membership
import nz.qualario.model.Merchant
import nz.qualario.model.OfferDefinition
import nz.qualario.model.PaginatedResult
import nz.qualario.model.PatchUpdate
import nz.qualario.model.Region
import nz.qualario.model.RegisterRequest
import nz.qualario.model.ResetPasswordRequest
import nz.qualario.model.TagDefinition
import nz.qualario.model.Transaction
import nz.qualario.model.UpdateEmailSettingRequest
import nz.qualario.model.User
import nz.qualario.model.UserStatus
import retrofit2.Response
import retrofit2.adapter.rxjava.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

// Kotlin would declare List<PatchUpdate> bodies as List<? extends PatchUpdate>, which Retrofit refuses.
@JvmSuppressWildcards
interface ApiService {

    // user
    @GET("v5/users") fun getUserStatus(
        @Query("id") id: String
    ): Observable<Response<UserStatus>>

    /**
     * This POST creates a user from a RegisterRequest on the same path that getUserStatus reads
     * with an id query, and it returns the created User parsed.
     */
    @POST("v5/users") fun register(@Body request: RegisterRequest): Observable<Response<User>>

    @GET("v5/member/users/current?expand=memberships,categories&include=merchant,balance") fun getUser(): Observable<Response<User>>

    /**
     * The Content-Type header marks the body as a JSON Patch document, so the PatchUpdate list is
     * sent as patch operations on the membership named by both path ids.
     */
    @Headers("Content-Type: application/json-patch+json; charset=UTF-8")
    @PATCH("v5/member/merchants/{merchantId}/users/{userId}") fun updateMembership(
        @Path("merchantId") merchantId: String,
        @Path("userId") userId: String,
        @Body userUpdates: List<PatchUpdate>
    ): Observable<Response<ResponseBody>>

    /**
     * The body is sent as a single multipart part named image with no file name, and its content
     * type comes from the RequestBody the caller builds.
     */
    @Multipart
    @POST("v5/member/users/{userId}/profile-picture") fun setUserProfilePicture(
        @Path("userId") userId: String,
        @Part("image") file: RequestBody
    ): Observable<Response<ResponseBody>>

    /**
     * This sends the same JSON Patch body type as updateMembership, but it also adds
     * Cache-Control: no-cache and names only the user in the path.
     */
    @Headers("Content-Type: application/json-patch+json; charset=UTF-8", "Cache-Control: no-cache")
    @PATCH("v5/member/users/{id}") fun updateUser(
        @Path("id") id: String,
        @Body userUpdates: List<PatchUpdate>
    ): Observable<Response<ResponseBody>>

    // authentication
    @FormUrlEncoded
    @POST("token") fun login(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("username") userName: String,
        @Field("password") password: String
    ): Observable<Response<AccessToken>>

    /**
     * The body comes back as a raw ResponseBody, so callers mostly rely on the Response status
     * code.
     */
    @POST("v5/passwordresettokens") fun resetPassword(@Body request: ResetPasswordRequest): Observable<Response<ResponseBody>>

    @POST("v5/member/invalidtokens") fun logout(@Body request: LogoutRequest): Observable<Response<ResponseBody>>

    @POST("v5/member/feedback") fun feedback(@Body request: FeedbackRequest): Observable<Response<ResponseBody>>

    /**
     * No body is sent; the path id alone picks the notification to complete.
     */
    @POST("v5/member/pushnotifications/{id}") fun completeNotification(@Path("id") id: String): Observable<Response<ResponseBody>>

    // merchant
    @GET("v5/member/merchants")
    fun getMerchants(
            @Query("offerDefinitionId") offerDefinitionId: String? = null,
            @Query("offerId") offerId: String? = null,
            @Query("skip") skip: Int? = null,
            @Query("take") take: Int? = null,
            @Query("sort") sort: Sort? = null,
            @Query("direction") sortOrder: SortOrder? = null,
            @Query("q") query: String? = null,
            @Query("location") location: String? = null,
            @Query("regionId") regionId: String? = null,
            @Query("categoryId") categoryId: String? = null,
            @Query("showOnMap") showOnMap: Boolean? = true,
            @Query("userId") userId: String? = null,
            @Query("expand") expand: Expand? = null,
            @Query("expand") expands: Expands? = null,
            @Query("include") include: Include? = null,
            @Query("include") includes: Includes? = null
    ): Observable<Response<PaginatedResult<Merchant>>>

    /**
     * Retrofit leaves out null query parameters, and it appends both pairs when expand and expands
     * are both set, giving two expand entries. In getMerchants above, showOnMap defaults to true,
     * so it is always sent unless the caller passes null.
     */
    @GET("v5/member/merchants/{id}")
    fun getMerchant(
            @Path("id") merchantId: String,
            @Query("expand") expand: Expand? = null,
            @Query("expand") expands: Expands? = null,
            @Query("include") include: Include? = null,
            @Query("include") includes: Includes? = null
    ): Observable<Response<Merchant>>

    /**
     * Following a merchant creates a Membership, and the created Membership is returned parsed.
     */
    @POST("v5/member/memberships") fun followMerchant(@Body request: FollowMerchantRequest): Observable<Response<Membership>>

    // offer definition
    @GET("v5/member/offer-definitions")
    fun getOfferDefinitions(
            @Query("skip") skip: Int? = null,
            @Query("take") take: Int? = null,
            @Query("sort") sort: Sort? = null,
            @Query("q") query: String? = null,
            @Query("merchantId") merchantId: String? = null,
            @Query("location") location: String? = null,
            @Query("regionId") regionId: String? = null,
            @Query("categoryId") categoryId: String? = null,
            @Query("issued") issued: Boolean? = null,
            @Query("featured") featured: Boolean? = null,
            @Query("premium") premium: Boolean? = null,
            @Query("bookmarked") bookmarked: Boolean? = null,
            @Query("isAvailable") available: Boolean? = null,
            @Query("expand") expand: Expand? = null,
            @Query("expand") expands: Expands? = null,
            @Query("include") include: Include? = null,
            @Query("include") includes: Includes? = null
    ): Observable<Response<PaginatedResult<OfferDefinition>>>

    /**
     * This takes the same optional expand and include pairs as getMerchant, plus a location string
     * that format below can build.
     */
    @GET("v5/member/offer-definitions/{id}")
    fun getOfferDefinition(
            @Path("id") id: String,
            @Query("expand") expand: Expand? = null,
            @Query("expand") expands: Expands? = null,
            @Query("include") include: Include? = null,
            @Query("include") includes: Includes? = null,
            @Query("location") location: String? = null
    ): Observable<Response<OfferDefinition>>

    @POST("v5/member/offer-definition-bookmarks") fun createOfferDefinitionBookmark(@Body request: CreateOfferDefinitionBookmarkRequest): Observable<Response<ResponseBody>>

    /**
     * Bookmarks are created with a POST body but deleted by an id sent as a query parameter rather
     * than in the path.
     */
    @DELETE("v5/member/offer-definition-bookmarks") fun deleteOfferDefinitionBookmark(@Query("id") id: String): Observable<Response<ResponseBody>>

    // offer
    @GET("v5/member/offers")
    fun getOffers(
            @Query("skip") skip: Int? = null,
            @Query("take") take: Int? = null,
            @Query("sort") sort: Sort? = null,
            @Query("offerDefinitionId") offerDefinitionId: String? = null,
            @Query("expand") expand: Expand? = null,
            @Query("expand") expands: Expands? = null,
            @Query("include") include: Include? = null,
            @Query("include") includes: Includes? = null
    ): Observable<Response<PaginatedResult<MemberOffer>>>

    @GET("v5/member/offers/{id}") fun getOffer(@Path("id") id: String): Observable<Response<MemberOffer>>

    /**
     * Claiming creates and returns a MemberOffer, which redeemOffer below can then patch by its
     * id.
     */
    @POST("v5/member/offers") fun claimOffer(@Body request: ClaimOfferRequest): Observable<Response<MemberOffer>>

    /**
     * Redemption is a JSON Patch of the existing offer, and the patch list decides which fields
     * change.
     */
    @Headers("Content-Type: application/json-patch+json; charset=UTF-8", "Cache-Control: no-cache")
    @PATCH("v5/member/offers/{id}") fun redeemOffer(
            @Path("id") id: String,
            @Body patchUpdate: List<PatchUpdate>
    ): Observable<Response<ResponseBody>>

    // transaction
    @GET("v5/member/transactions")
    fun getTransactions(
            @Query("skip") skip: Int? = null,
            @Query("take") take: Int? = null,
            @Query("merchantId") merchantId: String? = null,
            @Query("type") type: String? = null,
            @Query("source") source: String? = null,
            @Query("direction") sortOrder: SortOrder? = null
    ): Observable<Response<PaginatedResult<Transaction>>>

    // category
    @GET("v5/member/categories?take=999") fun getCategories(): Observable<Response<PaginatedResult<Category>>>

    // card
    @GET("v5/member/cards") fun getCards(): Observable<Response<PaginatedResult<Card>>>

    /**
     * Cards follow a create, patch and delete pattern in which the id always goes in the path.
     */
    @POST("v5/member/cards") fun createCard(@Body request: CreateCardRequest): Observable<Response<Card>>

    /**
     * This uses the same JSON Patch headers as updateUser, applied to the card named by the id.
     */
    @Headers("Content-Type: application/json-patch+json; charset=UTF-8", "Cache-Control: no-cache")
    @PATCH("v5/member/cards/{id}") fun updateCard(
            @Path("id") id: String,
            @Body deviceUpdates: List<PatchUpdate>
    ): Observable<Response<ResponseBody>>

    /**
     * Deletion returns only the raw body, and success is judged from the Response code.
     */
    @DELETE("v5/member/cards/{id}") fun deleteCard(@Path("id") id: String): Observable<Response<ResponseBody>>

    // region
    @GET("v5/member/regions?take=999") fun getRegions(): Observable<Response<PaginatedResult<Region>>>

    // device
    @POST("v5/member/devices") fun registerDevice(@Body request: Device): Observable<Response<ResponseBody>>

    /**
     * This returns Result rather than Response, so a network failure comes through as a value
     * instead of an Observable error, and toApiResult can convert it.
     */
    @GET("v5/member/devices/{id}") fun getDevice(@Path("id") id: String): Observable<Result<Device>>

    /**
     * This uses the same JSON Patch headers as the other updates, applied to the device registered
     * earlier through registerDevice.
     */
    @Headers("Content-Type: application/json-patch+json; charset=UTF-8", "Cache-Control: no-cache")
    @PATCH("v5/member/devices/{id}") fun updateDevice(
            @Path("id") id: String,
            @Body deviceUpdates: List<PatchUpdate>
    ): Observable<Response<ResponseBody>>

    // email settings
    @GET("v6/member/email-subscription/current") fun getEmailSettings(): Observable<Result<EmailSettingsResponse>>

    /**
     * Unlike the other PATCH calls, this sends a single request object without the JSON Patch
     * header, so the converter's default content type applies. Like getEmailSettings, it returns
     * Result.
     */
    @PATCH("v6/member/email-subscription") fun updateEmailSetting(
            @Body request: UpdateEmailSettingRequest
    ): Observable<Result<ResponseBody>>

    /**
     * This patches the feedback named by the id, which the feedback POST above creates.
     */
    @Headers("Content-Type: application/json-patch+json; charset=UTF-8", "Cache-Control: no-cache")
    @PATCH("v5/member/feedback/{id}") fun updateFeedback(
            @Path("id") id: String,
            @Body deviceUpdates: List<PatchUpdate>
    ): Observable<Response<ResponseBody>>

    // tag definition
    @GET("v5/member/tag-definitions") fun getTagDefinitions(
            @Query("type") type: String,
            @Query("merchantId") merchantId: String,
            @Query("take") take: Int?
    ): Observable<Response<PaginatedResult<TagDefinition>>>

    /**
     * Helpers that build the text for the location query parameter.
     */
    companion object {
        // This joins the two numbers with Kotlin's Double formatting: format(-36.85, 174.76) gives
        // "-36.85,174.76". Magnitudes below 0.001 print in E notation, such as 1.0E-4.
        fun format(latitude: Double, longitude: Double) = "$latitude,$longitude"

        // A null location gives null, which Retrofit then leaves out of the query.
        fun format(location: Location?) = if (location != null) format(location.latitude, location.longitude) else null
    }
}
