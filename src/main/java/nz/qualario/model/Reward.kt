package nz.qualario.model

import java.io.Serializable

/**
 * userPoints is transient, so both Gson and Java serialization skip it.
 */
data class Reward(override var id: String, val name: String, val points: Int, @Transient val userPoints:Int) : Serializable,  IdProvider
