/*
 * Immutable chat message holder without data-class equality, so two messages are equal only when
 * they are the same instance.
 */
package bcs.pro.icontroller.Model

import java.util.Date

class ChatMessageObj(val totalItems: Int,
                     val createDate: Date,
                     val userName: String,
                     val userAvatarUrl: String,
                     val message: String,
                     val isSystemMessage: Boolean,
                     val isMessageOwner: Boolean,
                     val userId: Int)
