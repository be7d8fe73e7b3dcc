/*
 * Converts Retrofit Result values to ApiResult and transforms them. Only Success runs the
 * transform, and both error cases are copied unchanged under the new type parameter.
 */
package nz.qualario.api

import retrofit2.adapter.rxjava.Result

fun <T, R> ApiResult<out T>.map(transform: (T?) -> R?): ApiResult<R> {
    return when (this) {
        is ApiResult.Success -> ApiResult.Success(code, transform(body))
        is ApiResult.ResponseError -> ApiResult.ResponseError(code, body)
        is ApiResult.NetworkError -> ApiResult.NetworkError(error)
    }
}

/**
 * Unlike map, the transform chooses the whole outcome, so a Success can turn into an error case.
 */
fun <T, R> ApiResult<out T>.flatMap(transform: (T?) -> ApiResult<R>): ApiResult<R> {
    return when (this) {
        is ApiResult.Success -> transform(body)
        is ApiResult.ResponseError -> ApiResult.ResponseError(code, body)
        is ApiResult.NetworkError -> ApiResult.NetworkError(error)
    }
}

/**
 * An error Result becomes NetworkError. Otherwise a 2xx response becomes Success, and any other
 * code becomes ResponseError with its error body, which the !! requires to be present.
 */
fun <T> Result<T>.toApiResult(): ApiResult<T> {
    return if (isError) {
        ApiResult.NetworkError(error()!!)
    } else {
        if (response()!!.isSuccessful()) ApiResult.Success(response()!!.code(), response()!!.body())
        else ApiResult.ResponseError(response()!!.code(), response()!!.errorBody()!!)
    }
}
