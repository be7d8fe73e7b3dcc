/*
 * Contract for any type that exposes a read-only string id.
 */
package nz.qualario.model

interface IdProvider
{
    val id: String
}
