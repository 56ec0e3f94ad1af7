/*
 * Region id and name, read by Gson from keys with the same names.
 */
package io.velsavio.capture.network.model

data class AccountRegionRemote(
    val id: String,
    val name: String
)
