/*
 * Immutable record of a dated, scored comment. The init block copies the five constructor
 * arguments into read-only properties, with point kept as a Float.
 */
package bcs.pro.icontroller.Model

import java.util.Date

class ScoresCommentObj(createDate: Date, userName: String, avatarUrl: String, comment: String, point: Float) {

    val createDate: Date
    val userName: String
    val avatarUrl: String
    val comment: String
    val point: Float

    init {
        this.createDate = createDate
        this.userName = userName
        this.avatarUrl = avatarUrl
        this.comment = comment
        this.point = point
    }
}
