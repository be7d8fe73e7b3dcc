/*
 * Holds device and app details with every field nullable, so partial information fits; being a
 * data class, it compares and hashes by value.
 */
package nz.qualario.model

data class Device(val deviceIdentifier: String?,
                  val systemName: String?,
                  val systemVersion: String?,
                  val appVersion: String?,
                  val model: String?,
                  val notificationsEnabled: Boolean?,
                  val notificationToken: String?)
