/*
 * Wraps a Retrofit response as an unchecked exception whose message reports the HTTP status code,
 * for example "Http response 404".
 */
package nz.qualario.api;

import retrofit2.Response;

public class MessageResponseException extends RuntimeException {

	private final Response mResponse;

	public MessageResponseException(Response response) {
		mResponse = response;
	}

	@Override
	public String getMessage() {
		return String.format("Http response %d", mResponse.code());
	}

	public Response getResponse() {
		return mResponse;
	}
}
