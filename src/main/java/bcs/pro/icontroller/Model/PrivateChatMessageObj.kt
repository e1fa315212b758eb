/*
 * Read-only record of one private chat message, built in a single constructor call. Its init block
 * copies each of the nine arguments into the val of the same name. It has no methods and does no
 * validation, so values are kept exactly as passed.
 */
package bcs.pro.icontroller.Model

import java.util.Date

class PrivateChatMessageObj(totalItems: Int, createDate: Date, userId: Int, userName: String,
                            userAvatarUrl: String, messageId: Int, message: String,
                            owner: Boolean, read: Boolean) {

    val totalItems: Int
    val createDate: Date
    val userId: Int
    val userName: String
    val userAvatarUrl: String
    val messageId: Int
    val message: String
    val owner: Boolean
    val read: Boolean

    init {
        this.totalItems = totalItems
        this.createDate = createDate
        this.userId = userId
        this.userName = userName
        this.userAvatarUrl = userAvatarUrl
        this.messageId = messageId
        this.message = message
        this.owner = owner
        this.read = read
    }
}
