/*
 * Plain user profile, not a Realm object; the creation date and birthday are read-only strings.
 */
package bcs.pro.icontroller.Model

class UserInfoObj(
        var id: Int,
        var firstName: String,
        var userDescription: String,
        var phoneNumber: String,
        var phoneNumberPublic: String,
        var avatarUrl: String,
        var localeId: Int,
        var countryId: Int,
        val dateCreateUtc: String,
        val birthday: String
)
