/*
 * Holds one notification as a read-only snapshot. The constructor takes 36 positional arguments,
 * and the init block copies each one into the val of the same name, so nothing changes after
 * construction. There are no methods or checks, so values such as empty strings or zero ids are
 * kept as given. dateCreate and date arrive as Date objects, while startTime and endTime stay
 * plain strings.
 */
package bcs.pro.icontroller.Model

import java.util.Date

/**
 * Arguments are positional, and many neighbours share a type, such as latitude and longitude or
 * the run of Int values from state to localeId. Swapping two of them still compiles and quietly
 * stores the wrong data, so callers should use named arguments.
 */
class NotificationObj(notificationId: Int, message: String, dateCreate: Date, type: Int, canAccept: Boolean,
                      latitude: Double, longitude: Double, acceptedWorkersCount: Int, ownerAvatarUrl: String, description: String,
                      categoryId: Int, workerCount: Int, distance: Int, currencyShortName: String, endTime: String,
                      price: Double, orderId: Int, userName: String, categoryName: String, canLeave: Boolean,
                      startTime: String, date: Date, imageUrl: String, address: String, hexColor: String,
                      isOwner: Boolean, title: String, state: Int, workerId: Int, countryId: Int, localeId: Int,
                      id: Int, avatarUrl: String, firstName: String, userId: Int, phoneNumber: String){

    /**
     * None of these vals has an initializer, so each must be assigned exactly once in init. Adding
     * a property here without an assignment there fails to compile.
     */
    val notificationId: Int
    val message: String
    val dateCreate: Date
    val type: Int
    val canAccept: Boolean
    val latitude: Double
    val longitude: Double
    val acceptedWorkersCount: Int
    val ownerAvatarUrl: String
    val description: String
    val categoryId: Int
    val workerCount: Int
    val distance: Int
    val currencyShortName: String
    val endTime: String
    val price: Double
    val orderId: Int
    val userName: String
    val categoryName: String
    val canLeave: Boolean
    val startTime: String
    val date: Date
    val imageUrl: String
    val address: String
    val hexColor: String
    val isOwner: Boolean
    val title: String
    val state: Int
    val workerId: Int
    val countryId: Int
    val localeId: Int
    val id: Int
    val avatarUrl: String
    val firstName: String
    val userId: Int
    val phoneNumber: String



    /**
     * The this prefix is required because each constructor parameter shadows the property of the
     * same name.
     */
    init {
        this.notificationId = notificationId
        this.message = message
        this.dateCreate = dateCreate
        this.type = type
        this.canAccept = canAccept
        this.latitude = latitude
        this.longitude = longitude
        this.acceptedWorkersCount = acceptedWorkersCount
        this.ownerAvatarUrl = ownerAvatarUrl
        this.description = description
        this.categoryId = categoryId
        this.workerCount = workerCount
        this.distance = distance
        this.currencyShortName = currencyShortName
        this.endTime = endTime
        this.price = price
        this.orderId = orderId
        this.userName = userName
        this.categoryName = categoryName
        this.canLeave = canLeave
        this.startTime = startTime
        this.date = date
        this.imageUrl = imageUrl
        this.address = address
        this.hexColor = hexColor
        this.isOwner = isOwner
        this.title = title
        this.state = state
        this.workerId = workerId
        this.countryId = countryId
        this.localeId = localeId
        this.id = id
        this.avatarUrl = avatarUrl
        this.firstName = firstName
        this.userId = userId
        this.phoneNumber = phoneNumber
    }
}
