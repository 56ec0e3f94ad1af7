/*
 * Describes one user as a recipient of one message, keeping delivered and read status as flags
 * alongside optional timestamps.
 */
package io.velsavio.capture.datastore.model

import org.joda.time.DateTime

data class MessageRecipientEntity(val messageId: String,
                                  val userId: String,
                                  val name: String,
                                  val delivered: Boolean,
                                  val deliveredDate: DateTime?,
                                  val read: Boolean,
                                  val readDate: DateTime?)
