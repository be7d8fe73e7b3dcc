/*
 * Pairs a loading type with a start offset that defaults to zero.
 */
package nz.qualario.view.recycler

data class LoadingInfo @JvmOverloads constructor(val loadingType: LoadingType, val start: Int = 0)
