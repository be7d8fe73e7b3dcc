package nz.qualario.model

import java.io.Serializable

/**
 * pointsAvailable is transient, so both Gson and Java serialization skip it.
 */
data class Reward(override var id: String, val name: String, val points: Int, @Transient val pointsAvailable:Int) : Serializable,  IdProvider
