/*
 * Represents a call's outcome as exactly one of three cases: a success with a possibly null body,
 * an error response that keeps its raw body, or a failure with no response.
 */
package nz.qualario.api

import okhttp3.ResponseBody

sealed class ApiResult<T> {
    class Success<T> (val code: Int, val body: T?) : ApiResult<T>()
    class ResponseError<T> (val code: Int, val body: ResponseBody) : ApiResult<T>() {
        override fun toString() = "response code: $code"
    }
    class NetworkError<T> (val error: Throwable) : ApiResult<T>()
}
