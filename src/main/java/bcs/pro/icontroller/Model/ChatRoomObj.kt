/*
 * Immutable chat room summary that links the latest message and interlocutor to an order's
 * category, title, address and logo, plus count, color, read and privacy flags.
 */
package bcs.pro.icontroller.Model

import java.util.Date

class ChatRoomObj(val messageDate: Date,
                  val interlocutorId: Int,
                  val userName: String,
                  val userAvatarUrl: String,
                  val message: String,
                  val orderId: Int,
                  val orderCategoryName: String,
                  val orderTitle: String,
                  val orderAddress: String,

                  val orderLogo: String,
                  val messageCount: Int,
                  val color: String,
                  val read: Boolean,
                  val isPrivate: Boolean)
